/*
 * Wraps a counter's count in a one-item vector of metric maps typed as a counter, matching the
 * vectors that the other metric kinds return.
 */
package brivorio;

import clojure.lang.AFunction;
import clojure.lang.RT;

import com.codahale.metrics.Counter;

/** serialize for a Counter: its count, as name.count. */
public final class serialization$fn__5852 extends AFunction {
public Object invoke(Object counter, Object name, Object convertRate, Object convertDuration){
	return RT.vector(serialization$serialize_metered.metric(name, "count", ((Counter)counter).getCount(), serialization$serialize_metered.counterKeyword));
}
}
