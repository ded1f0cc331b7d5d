package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;

import com.codahale.metrics.Metered;

/**
 * serialize-metered [meter name convert-rate]: the metric maps of a Metered's count and rates,
 * each named (prefix name sub), the rates passed through convert-rate.
 */
public final class serialization$serialize_metered extends AFunction {
public static final Keyword nameKeyword = RT.keyword(null, "name");
public static final Keyword valueKeyword = RT.keyword(null, "value");
public static final Keyword typeKeyword = RT.keyword(null, "type");
public static final Keyword counterKeyword = RT.keyword(null, "counter");
public static final Keyword meterKeyword = RT.keyword(null, "meter");

/** A metric map as the codec writes it; type is one of the codec's six types. */
static IPersistentMap metric(Object name, Object value, Keyword type){
	// The keys are written in this order: name, value, type.
	return RT.map(nameKeyword, name, valueKeyword, value, typeKeyword, type);
}

/** The metric map of one sub-value of the metric called name. */
static IPersistentMap metric(Object name, String sub, Object value, Keyword type){
	// prefix is read through its var on each call, so a redefinition applies at once.
	return metric(((IFn)serialization__init.prefixVar.getRawRoot()).invoke(name, sub), value, type);
}

public Object invoke(Object meter, Object name, Object convertRate){
	Metered m = (Metered)meter;
	IFn rate = (IFn)convertRate;
	// The count is typed counter and is not passed through convert-rate. The four rates are typed
	// meter and are converted. There are always five maps, in this order.
	return RT.vector(metric(name, "count", m.getCount(), counterKeyword),
			metric(name, "m1_rate", rate.invoke(m.getOneMinuteRate()), meterKeyword),
			metric(name, "m5_rate", rate.invoke(m.getFiveMinuteRate()), meterKeyword),
			metric(name, "m15_rate", rate.invoke(m.getFifteenMinuteRate()), meterKeyword),
			metric(name, "mean_rate", rate.invoke(m.getMeanRate()), meterKeyword));
}
}
