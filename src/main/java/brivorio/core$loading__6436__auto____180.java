package brivorio;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The ns form of metrics-statsd.core, run right after in-ns:
 * refers clojure.core, then loads communication and reporter.
 * This project's namespaces are found under brivorio/, so they are loaded by that path.
 */
public final class core$loading__6436__auto____180 extends AFunction {
public static final Var referVar = RT.var("clojure.core", "refer");
public static final Var loadVar = RT.var("clojure.core", "load");

public Object invoke(){
	// LOADER is bound to this class's loader, so the namespaces below are found through the loader
	// of this one.
	Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
	try{
		((IFn)referVar.getRawRoot()).invoke(core__init.coreNsSymbol);
		// load takes the paths in order, so communication is loaded before reporter.
		return ((IFn)loadVar.getRawRoot()).invoke("/brivorio/communication", "/brivorio/reporter");
	}
	finally{
		// The binding is popped in finally, so a failed load does not leave LOADER bound on this
		// thread.
		Var.popThreadBindings();
	}
}
}
