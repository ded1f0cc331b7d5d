/*
 * Flattens a registry map of name to metric into one vector. It calls the serialize protocol
 * function on each entry's metric with that entry's name, then joins the results in the map's
 * iteration order.
 */
package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** serialize for a registry's sorted map of name to metric: every entry serialized under its name. */
public final class serialization$fn__5862 extends AFunction {
public static final Var serializeVar = RT.var("metrics-statsd.serialization", "serialize");

public Object invoke(Object registryMap, Object convertRate, Object convertDuration){
	List<Object> metrics = new ArrayList<>();
	// An empty map gives an empty vector. The protocol dispatches on each value's class, so a
	// Timer entry goes to the timer implementation.
	for(Map.Entry<?, ?> e : ((Map<?, ?>)registryMap).entrySet())
		metrics.addAll((Collection<?>)((IFn)serializeVar.getRawRoot()).invoke(e.getValue(), e.getKey(), convertRate, convertDuration));
	return PersistentVector.create(metrics);
}
}
