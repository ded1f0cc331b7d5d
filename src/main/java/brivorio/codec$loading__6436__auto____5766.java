package brivorio;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form of metrics-statsd.codec, run right after in-ns:
 * refers clojure.core, then requires gloss.core and clojure.set.
 */
public final class codec$loading__6436__auto____5766 extends AFunction {
public static final Var referVar = RT.var("clojure.core", "refer");
public static final Var requireVar = RT.var("clojure.core", "require");

public Object invoke(){
	// LOADER is bound to this class's loader, so the requires below resolve through the same
	// loader that loaded this namespace.
	Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
	try{
		((IFn)referVar.getRawRoot()).invoke(codec__init.coreNsSymbol);
		return ((IFn)requireVar.getRawRoot()).invoke(Symbol.intern(null, "gloss.core"), Symbol.intern(null, "clojure.set"));
	}
	finally{
		// The binding is popped in finally, so a failed require does not leave LOADER bound on
		// this thread.
		Var.popThreadBindings();
	}
}
}
