package brivorio;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The ns form of metrics-statsd.serialization, run right after in-ns: refers clojure.core.
 * It uses the metrics classes only, which need no loading.
 */
public final class serialization$loading__6436__auto____5816 extends AFunction {
public static final Var referVar = RT.var("clojure.core", "refer");

public Object invoke(){
	// LOADER is bound to this class's loader while refer runs. It is popped in finally, even if
	// refer throws.
	Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
	try{
		return ((IFn)referVar.getRawRoot()).invoke(serialization__init.coreSymbol);
	}
	finally{
		Var.popThreadBindings();
	}
}
}
