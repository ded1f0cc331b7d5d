/*
 * Serializes a Timer into one flat vector of metric maps: the snapshot helper first appends the
 * snapshot's values, passed through convertDuration and tagged :timer, then the count and rate
 * maps from serialize-metered are added after them.
 */
package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import com.codahale.metrics.Timer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** serialize for a Timer: the values of its snapshot through convert-duration, then serialize-metered. */
public final class serialization$fn__5860 extends AFunction {
public static final Keyword timerKeyword = RT.keyword(null, "timer");

public Object invoke(Object timer, Object name, Object convertRate, Object convertDuration){
	List<Object> metrics = new ArrayList<>();
	// The snapshot values go in first, so every timer's output lists its duration statistics
	// before the metered count and rates.
	serialization$fn__5856.snapshot(metrics, ((Timer)timer).getSnapshot(), name, (IFn)convertDuration, timerKeyword);
	// serialize-metered returns a vector, so the Collection cast holds. It is looked up through
	// its var root on each call.
	metrics.addAll((Collection<?>)((IFn)serialization__init.serializeMeteredVar.getRawRoot()).invoke(timer, name, convertRate));
	return PersistentVector.create(metrics);
}
}
