/*
 * Defines the client defaults and the transducers that validate and encode metrics, and binds the
 * encoder-stream, client and server function objects when the class initializes. __init0 resolves
 * the Vars, including the codec's metric-type->key, and builds their metadata. load then enters
 * the namespace and binds the roots in order. The set of valid types comes from the codec's type
 * map, so that Var must already hold its map when this class loads. The arglists metadata records
 * encoder-stream's four arguments, client's one-, two- and four-argument forms, and server's zero-
 * and one-argument forms.
 */
package brivorio;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class communication__init {
public static Var inNsVar;
public static AFn nsSymbol;
public static AFn coreNsSymbol;
public static Var defaultPortVar;
public static AFn defaultPortMeta;
public static Var defaultMaxSizeVar;
public static AFn defaultMaxSizeMeta;
public static Var defaultMaxLatencyVar;
public static AFn defaultMaxLatencyMeta;
public static Var validMetricTypesVar;
public static AFn validMetricTypesMeta;
public static Var intoVar;
public static Var keysVar;
public static Var metricTypeToKeyVar;
public static Var validateXfVar;
public static AFn validateXfMeta;
public static Var filterVar;
public static Var encodeXfVar;
public static AFn encodeXfMeta;
public static Var mapVar;
public static Var encoderStreamVar;
public static AFn encoderStreamMeta;
public static Var clientVar;
public static AFn clientMeta;
public static Var serverVar;
public static AFn serverMeta;
static{
	// The fields must be filled before load reads them.
	__init0();
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("brivorio.communication__init").getClassLoader());
	try{
		load();
	}
	finally
		{
		// Runs even when load throws, so the bindings pushed above are always popped.
		Var.popThreadBindings();
		}
	}

static public void load(){
{
  ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
  (new brivorio.communication$loading__6436__auto____182()).invoke();
  // nsSymbol is never clojure.core here, so the transaction always runs.
  // runInTransaction declares Exception; it is rethrown unchanged, as compiled Clojure does.
  try{
   if(!nsSymbol.equals(coreNsSymbol))
    LockingTransaction.runInTransaction(new brivorio.communication$fn__5785());
  }
  catch(Exception e){
   throw clojure.lang.Util.sneakyThrow(e);
  }
  }
{
	Var v = communication__init.defaultPortVar;
	v.setMeta((IPersistentMap)defaultPortMeta);
	// intCast checks that the long fits in an int and returns an int, so the root is 8125 as an
	// Integer, not a Long.
	v.bindRoot(RT.intCast(8125L));
	}
{
	Var v = communication__init.defaultMaxSizeVar;
	v.setMeta((IPersistentMap)defaultMaxSizeMeta);
	// Uses the same narrowing as the port, so the root is the int 1432, which core's reporter
	// metadata names as the default for max-size.
	v.bindRoot(RT.intCast(1432L));
	}
{
	Var v = communication__init.defaultMaxLatencyVar;
	v.setMeta((IPersistentMap)defaultMaxLatencyMeta);
	// Bound as the int 20, the default that core's reporter metadata names for max-latency.
	v.bindRoot(RT.intCast(20L));
	}
{
	Var v = communication__init.validMetricTypesVar;
	v.setMeta((IPersistentMap)validMetricTypesMeta);
	// Collects the keys of the codec map into a set: #{:gauge :counter :timer :histogram :meter
	// :set}. The keys are read only once, so a type added to the codec map later is not treated as
	// valid.
	v.bindRoot(((IFn)intoVar.getRawRoot()).invoke(PersistentHashSet.EMPTY,((IFn)keysVar.getRawRoot()).invoke(metricTypeToKeyVar.getRawRoot())));
	}
{
	Var v = communication__init.validateXfVar;
	v.setMeta((IPersistentMap)validateXfMeta);
	// Called with only a predicate, filter returns a transducer, not a sequence, and fn__5788
	// decides which items pass.
	v.bindRoot(((IFn)filterVar.getRawRoot()).invoke(new brivorio.communication$fn__5788()));
	}
{
	Var v = communication__init.encodeXfVar;
	v.setMeta((IPersistentMap)encodeXfMeta);
	// Called with only a function, map also returns a transducer, which applies fn__5796 to each
	// item and can be composed after validate-xf.
	v.bindRoot(((IFn)mapVar.getRawRoot()).invoke(new brivorio.communication$fn__5796()));
	}
{
	Var v = communication__init.encoderStreamVar;
	v.setMeta((IPersistentMap)encoderStreamMeta);
	// Binding a function object only installs it; nothing runs until a caller invokes the Var.
	v.bindRoot(new brivorio.communication$encoder_stream());
	}
{
	Var v = communication__init.clientVar;
	v.setMeta((IPersistentMap)clientMeta);
	v.bindRoot(new brivorio.communication$client());
	}
{
	Var v = communication__init.serverVar;
	v.setMeta((IPersistentMap)serverMeta);
	v.bindRoot(new brivorio.communication$server());
	}
}

static public void __init0(){
	inNsVar = (Var)RT.var("clojure.core", "in-ns");
	nsSymbol = Symbol.intern(null,"metrics-statsd.communication");
	coreNsSymbol = Symbol.intern(null,"clojure.core");
	defaultPortVar = (Var)RT.var("metrics-statsd.communication", "default-port");
	defaultPortMeta = (AFn)RT.map(RT.keyword(null, "line"), 11,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/communication.clj");
	defaultMaxSizeVar = (Var)RT.var("metrics-statsd.communication", "default-max-size");
	defaultMaxSizeMeta = (AFn)RT.map(RT.keyword(null, "line"), 12,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/communication.clj");
	defaultMaxLatencyVar = (Var)RT.var("metrics-statsd.communication", "default-max-latency");
	defaultMaxLatencyMeta = (AFn)RT.map(RT.keyword(null, "line"), 13,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/communication.clj");
	validMetricTypesVar = (Var)RT.var("metrics-statsd.communication", "valid-metric-types");
	validMetricTypesMeta = (AFn)RT.map(RT.keyword(null, "line"), 15,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/communication.clj");
	intoVar = (Var)RT.var("clojure.core", "into");
	keysVar = (Var)RT.var("clojure.core", "keys");
	// RT.var interns this codec Var if it is absent, so the lookup succeeds before that namespace
	// loads, but load reads its root later.
	metricTypeToKeyVar = (Var)RT.var("metrics-statsd.codec", "metric-type->key");
	validateXfVar = (Var)RT.var("metrics-statsd.communication", "validate-xf");
	validateXfMeta = (AFn)RT.map(RT.keyword(null, "line"), 18,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/communication.clj");
	filterVar = (Var)RT.var("clojure.core", "filter");
	encodeXfVar = (Var)RT.var("metrics-statsd.communication", "encode-xf");
	encodeXfMeta = (AFn)RT.map(RT.keyword(null, "line"), 26,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/communication.clj");
	mapVar = (Var)RT.var("clojure.core", "map");
	encoderStreamVar = (Var)RT.var("metrics-statsd.communication", "encoder-stream");
	// The arglists are metadata for tools and docs only; they do not limit which arities the
	// function object accepts.
	encoderStreamMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"max-size"), Symbol.intern(null,"max-latency"), Symbol.intern(null,"host"), Symbol.intern(null,"port"))})),RT.keyword(null, "line"), 29,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/communication.clj");
	clientVar = (Var)RT.var("metrics-statsd.communication", "client");
	// The four-argument form names its third argument max-length, while encoder-stream names its
	// first max-size.
	clientMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"host")), Tuple.create(Symbol.intern(null,"host"), Symbol.intern(null,"port")), Tuple.create(Symbol.intern(null,"host"), Symbol.intern(null,"port"), Symbol.intern(null,"max-length"), Symbol.intern(null,"max-latency"))})),RT.keyword(null, "line"), 39,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/communication.clj");
	serverVar = (Var)RT.var("metrics-statsd.communication", "server");
	serverMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(), Tuple.create(Symbol.intern(null,"port"))})),RT.keyword(null, "line"), 51,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/communication.clj");
	}
}
