/*
 * Builds the constructor result of the reporter class: a vector whose first item holds the
 * arguments for the parent ScheduledReporter constructor and whose second is the state atom.
 */
package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * -init [registry host] and [registry host port max-size max-latency filter rate-unit
 * duration-unit]: the ScheduledReporter's arguments and the state, an atom of where and how the
 * client sends.
 */
public final class reporter$_init extends AFunction {
public static final Var atomVar = RT.var("clojure.core", "atom");
public static final Keyword hostKeyword = RT.keyword(null, "host");
public static final Keyword portKeyword = RT.keyword(null, "port");
public static final Keyword maxSizeKeyword = RT.keyword(null, "max-size");
public static final Keyword maxLatencyKeyword = RT.keyword(null, "max-latency");

/**
 * The two-argument form takes the same default vars for port, sizes, filter and units that
 * new-statsd-reporter falls back on.
 */
public Object invoke(Object registry, Object host){
	return invoke(registry, host, communication__init.defaultPortVar.getRawRoot(), communication__init.defaultMaxSizeVar.getRawRoot(),
			communication__init.defaultMaxLatencyVar.getRawRoot(), reporter__init.defaultFilterVar.getRawRoot(),
			reporter__init.defaultRateUnitVar.getRawRoot(), reporter__init.defaultDurationUnitVar.getRawRoot());
}

public Object invoke(Object registry, Object host, Object port, Object maxSize, Object maxLatency, Object filter, Object rateUnit, Object durationUnit){
	// The parent receives statsd-reporter as the reporter's name. Only host, port, max-size and
	// max-latency go into the atom, which -start reads to build the client and then extends with
	// :client and :stream.
	return RT.vector(RT.vector(registry, "statsd-reporter", filter, rateUnit, durationUnit),
			((IFn)atomVar.getRawRoot()).invoke(RT.map(hostKeyword, host, portKeyword, port, maxSizeKeyword, maxSize, maxLatencyKeyword, maxLatency)));
}
}
