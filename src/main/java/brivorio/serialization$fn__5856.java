/*
 * Turns a histogram into eleven metric maps, each with its own suffix on the histogram's name: its
 * count typed as a counter, then ten snapshot statistics typed as histogram.
 */
package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import com.codahale.metrics.Histogram;
import com.codahale.metrics.Snapshot;

import java.util.ArrayList;
import java.util.List;

/** serialize for a Histogram: its count, then the values of its snapshot. */
public final class serialization$fn__5856 extends AFunction {
public static final Var identityVar = RT.var("clojure.core", "identity");
public static final Keyword histogramKeyword = RT.keyword(null, "histogram");

/** Adds the snapshot's max, mean, min, stddev and percentiles, each through convert, to metrics. */
static void snapshot(List<Object> metrics, Snapshot s, Object name, IFn convert, Keyword type){
	// subs and values are parallel arrays: the suffix at index i labels the value at the same
	// index, so both must change together. p50 is the median.
	String[] subs = {"max", "mean", "min", "stddev", "p50", "p75", "p95", "p98", "p99", "p999"};
	double[] values = {s.getMax(), s.getMean(), s.getMin(), s.getStdDev(), s.getMedian(), s.get75thPercentile(),
			s.get95thPercentile(), s.get98thPercentile(), s.get99thPercentile(), s.get999thPercentile()};
	for(int i = 0; i < subs.length; i++)
		metrics.add(serialization$serialize_metered.metric(name, subs[i], convert.invoke(values[i]), type));
}

public Object invoke(Object histogram, Object name, Object convertRate, Object convertDuration){
	Histogram h = (Histogram)histogram;
	List<Object> metrics = new ArrayList<>();
	metrics.add(serialization$serialize_metered.metric(name, "count", h.getCount(), serialization$serialize_metered.counterKeyword));
	// identity leaves histogram values unscaled, while the convert parameter of the snapshot
	// helper lets a caller pass a rate or duration converter instead.
	snapshot(metrics, h.getSnapshot(), name, (IFn)identityVar.getRawRoot(), histogramKeyword);
	return PersistentVector.create(metrics);
}
}
