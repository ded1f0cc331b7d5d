package brivorio;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.Var;

/**
 * Run before the Serialize protocol is defined: gives the Serialize var an empty map as its root
 * when it has none, so that the merge after it has a map to merge into.
 */
public final class serialization$fn__5823 extends AFunction {
public Object invoke(){
	Var v = serialization__init.serializeVar;
	// A root that is already bound, as on a reload, is kept and not replaced.
	if(!v.hasRoot())
		v.bindRoot(PersistentArrayMap.EMPTY);
	return v;
}
}
