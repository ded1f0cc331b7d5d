package brivorio;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

import com.codahale.metrics.Gauge;

/** serialize for a Gauge: its value, under the gauge's own name. */
public final class serialization$fn__5854 extends AFunction {
public static final Keyword gaugeKeyword = RT.keyword(null, "gauge");

public Object invoke(Object gauge, Object name, Object convertRate, Object convertDuration){
	// The value goes out unconverted. A value that is not a finite number is later dropped by
	// validate-xf.
	return RT.vector(serialization$serialize_metered.metric(name, ((Gauge)gauge).getValue(), gaugeKeyword));
}
}
