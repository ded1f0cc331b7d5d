package brivorio;

import brivorio.reporter.StatsDReporter;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;

import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;

import java.util.concurrent.TimeUnit;

/**
 * new-statsd-reporter [registry] and [registry {:keys [host port max-size max-latency filter
 * rate-unit duration-unit]}]: a StatsDReporter, each key left out taking its :or default. The
 * numbers, longs when written in a Clojure map, are narrowed to the Integer parameters.
 */
public final class core$new_statsd_reporter extends AFunction {
public static final Keyword hostKeyword = RT.keyword(null, "host");
public static final Keyword portKeyword = RT.keyword(null, "port");
public static final Keyword maxSizeKeyword = RT.keyword(null, "max-size");
public static final Keyword maxLatencyKeyword = RT.keyword(null, "max-latency");
public static final Keyword filterKeyword = RT.keyword(null, "filter");
public static final Keyword rateUnitKeyword = RT.keyword(null, "rate-unit");
public static final Keyword durationUnitKeyword = RT.keyword(null, "duration-unit");

public Object invoke(Object registry){
	// An empty map makes every option take its default.
	return invoke(registry, PersistentArrayMap.EMPTY);
}

public Object invoke(Object registry, Object opts){
	// A default is used only when the key is absent. A key present with nil passes nil through,
	// and intCast of nil throws. A number outside int range throws instead of wrapping.
	return new StatsDReporter((MetricRegistry)registry,
			(String)RT.get(opts, hostKeyword, reporter__init.defaultHostVar.getRawRoot()),
			RT.intCast(RT.get(opts, portKeyword, communication__init.defaultPortVar.getRawRoot())),
			RT.intCast(RT.get(opts, maxSizeKeyword, communication__init.defaultMaxSizeVar.getRawRoot())),
			RT.intCast(RT.get(opts, maxLatencyKeyword, communication__init.defaultMaxLatencyVar.getRawRoot())),
			(MetricFilter)RT.get(opts, filterKeyword, reporter__init.defaultFilterVar.getRawRoot()),
			(TimeUnit)RT.get(opts, rateUnitKeyword, reporter__init.defaultRateUnitVar.getRawRoot()),
			(TimeUnit)RT.get(opts, durationUnitKeyword, reporter__init.defaultDurationUnitVar.getRawRoot()));
}
}
