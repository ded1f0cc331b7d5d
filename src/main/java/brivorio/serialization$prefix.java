package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** prefix [name sub]: the name of a metric's sub-value, "name.sub". */
public final class serialization$prefix extends AFunction {
public static final Var strVar = RT.var("clojure.core", "str");

public Object invoke(Object name, Object sub){
	// ("jobs", "count") gives "jobs.count". No dot is trimmed, so a name ending in one gives two.
	return ((IFn)strVar.getRawRoot()).invoke(name, ".", sub);
}
}
