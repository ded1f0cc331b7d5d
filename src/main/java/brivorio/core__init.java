/*
 * Installs the new-statsd-reporter Var when the class initializes. __init0 resolves the Var and
 * builds its metadata, and load enters the namespace and binds the function object as its root.
 * The metadata describes a one-argument form that takes a registry and a two-argument form whose
 * option map destructures host, port, max-size, max-latency, filter, rate-unit and duration-unit.
 */
package brivorio;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class core__init {
public static Var inNsVar;
public static AFn nsSymbol;
public static AFn coreNsSymbol;
public static Var newStatsdReporterVar;
public static AFn newStatsdReporterMeta;
static{
	__init0();
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("brivorio.core__init").getClassLoader());
	try{
		load();
	}
	finally
		{
		// Runs even when load throws, popping the bindings pushed above so the thread's binding
		// stack stays balanced.
		Var.popThreadBindings();
		}
	}

static public void load(){
{
  ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
  (new brivorio.core$loading__6436__auto____180()).invoke();
  // runInTransaction declares Exception; it is rethrown unchanged, as compiled Clojure does.
  try{
   if(!nsSymbol.equals(coreNsSymbol))
    LockingTransaction.runInTransaction(new brivorio.core$fn__5889());
  }
  catch(Exception e){
   throw clojure.lang.Util.sneakyThrow(e);
  }
  }
{
	Var v = core__init.newStatsdReporterVar;
	v.setMeta((IPersistentMap)newStatsdReporterMeta);
	// The function object is installed only after the transaction above completes without
	// throwing.
	v.bindRoot(new brivorio.core$new_statsd_reporter());
	}
}

static public void __init0(){
	inNsVar = (Var)RT.var("clojure.core", "in-ns");
	nsSymbol = Symbol.intern(null,"metrics-statsd.core");
	coreNsSymbol = Symbol.intern(null,"clojure.core");
	newStatsdReporterVar = (Var)RT.var("metrics-statsd.core", "new-statsd-reporter");
	// The :or map gives each omitted option a default. Port, max-size and max-latency come from
	// comm/default-port, comm/default-max-size and comm/default-max-latency, and host, filter,
	// rate-unit and duration-unit come from reporter-qualified defaults.
	newStatsdReporterMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"registry")), Tuple.create(Symbol.intern(null,"registry"), RT.map(RT.keyword(null, "keys"),RT.vector(Symbol.intern(null,"host"), Symbol.intern(null,"port"), Symbol.intern(null,"max-size"), Symbol.intern(null,"max-latency"), Symbol.intern(null,"filter"), Symbol.intern(null,"rate-unit"), Symbol.intern(null,"duration-unit")),RT.keyword(null, "or"),RT.map(Symbol.intern(null,"host"), Symbol.intern("reporter", "default-host"),Symbol.intern(null,"port"), Symbol.intern("comm", "default-port"),Symbol.intern(null,"max-size"), Symbol.intern("comm", "default-max-size"),Symbol.intern(null,"max-latency"), Symbol.intern("comm", "default-max-latency"),Symbol.intern(null,"filter"), Symbol.intern("reporter", "default-filter"),Symbol.intern(null,"rate-unit"), Symbol.intern("reporter", "default-rate-unit"),Symbol.intern(null,"duration-unit"), Symbol.intern("reporter", "default-duration-unit"))))})),RT.keyword(null, "line"), 7,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/core.clj");
	}
}
