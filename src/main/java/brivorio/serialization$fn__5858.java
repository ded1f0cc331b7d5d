/*
 * Hands a meter to serialize-metered with the name and the rate converter only; the duration
 * converter is not passed on.
 */
package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;

/** serialize for a Meter: serialize-metered. */
public final class serialization$fn__5858 extends AFunction {
public Object invoke(Object meter, Object name, Object convertRate, Object convertDuration){
	return ((IFn)serialization__init.serializeMeteredVar.getRawRoot()).invoke(meter, name, convertRate);
}
}
