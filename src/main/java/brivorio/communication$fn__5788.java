package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * validate-xf's predicate: keeps a metric map only when metric-codec can write it: :name a string
 * that is not blank, :type one of valid-metric-types, :value a finite number.
 */
public final class communication$fn__5788 extends AFunction {
public static final Keyword nameKeyword = RT.keyword(null, "name");
public static final Keyword typeKeyword = RT.keyword(null, "type");
public static final Keyword valueKeyword = RT.keyword(null, "value");

public Object invoke(Object metric){
	Object name = RT.get(metric, nameKeyword);
	Object value = RT.get(metric, valueKeyword);
	// Each test guards the next one: isBlank runs only on a String, and doubleValue only on a
	// Number. A missing :name or :value is nil and fails its instanceof. NaN and the infinities
	// fail isFinite.
	return name instanceof String && !((String)name).isBlank()
			&& ((IPersistentSet)communication__init.validMetricTypesVar.getRawRoot()).contains(RT.get(metric, typeKeyword))
			&& value instanceof Number && Double.isFinite(((Number)value).doubleValue());
}
}
