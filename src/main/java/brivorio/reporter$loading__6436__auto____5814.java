package brivorio;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form of metrics-statsd.reporter, run right after in-ns:
 * refers clojure.core, loads communication and serialization, then requires core.async.
 * This project's namespaces are found under brivorio/, so they are loaded by that path.
 */
public final class reporter$loading__6436__auto____5814 extends AFunction {
public static final Var referVar = RT.var("clojure.core", "refer");
public static final Var loadVar = RT.var("clojure.core", "load");
public static final Var requireVar = RT.var("clojure.core", "require");

public Object invoke(){
	// LOADER is bound to this class's loader, so load and require resolve through the loader of
	// this namespace.
	Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
	try{
		((IFn)referVar.getRawRoot()).invoke(reporter__init.coreSymbol);
		((IFn)loadVar.getRawRoot()).invoke("/brivorio/communication", "/brivorio/serialization");
		return ((IFn)requireVar.getRawRoot()).invoke(Symbol.intern(null, "clojure.core.async"));
	}
	finally{
		// The binding is popped in finally, so a failed load does not leave LOADER bound on this
		// thread.
		Var.popThreadBindings();
	}
}
}
