package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * map->metrics [stream convert-rate convert-duration]: a stream of the metric maps that serialize
 * makes of each registry map taken from stream; it closes when stream closes.
 */
public final class reporter$map__GT_metrics extends AFunction {
public static final Var chanVar = RT.var("clojure.core.async", "chan");
public static final Var pipeVar = RT.var("clojure.core.async", "pipe");
public static final Var mapcatVar = RT.var("clojure.core", "mapcat");
public static final Var serializeVar = RT.var("metrics-statsd.serialization", "serialize");

public Object invoke(Object stream, Object convertRate, Object convertDuration){
	// A transducer needs a buffered channel, hence the buffer of 1. mapcat turns each registry map
	// into all of its metric maps.
	Object metrics = ((IFn)chanVar.getRawRoot()).invoke(1, ((IFn)mapcatVar.getRawRoot()).invoke(new AFunction(){
		public Object invoke(Object registryMap){
			return ((IFn)serializeVar.getRawRoot()).invoke(registryMap, convertRate, convertDuration);
		}
	}));
	// pipe returns metrics, and it closes metrics when stream closes.
	return ((IFn)pipeVar.getRawRoot()).invoke(stream, metrics);
}
}
