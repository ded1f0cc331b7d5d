package brivorio;

import brivorio.serialization.Serialize;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.MethodImplCache;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The method builder of Serialize's serialize: -reset-methods calls it with the method cache,
 * which holds the protocol as it stands after each extend. It returns the serialize function,
 * which calls the interface when the metric implements it, and otherwise the implementation
 * that extend registered for the metric's class or one of its supertypes.
 */
public final class serialization$fn__5826 extends AFunction {
public static final Var findProtocolMethodVar = RT.var("clojure.core", "find-protocol-method");

public Object invoke(Object cache){
	MethodImplCache methods = (MethodImplCache)cache;
	return new AFunction(){
		public Object invoke(Object metric, Object convertRate, Object convertDuration){
			// This is checked first, so a direct implementation wins over any extend and needs no
			// lookup.
			if(metric instanceof Serialize)
				return ((Serialize)metric).serialize(convertRate, convertDuration);
			return implementation(metric).invoke(metric, convertRate, convertDuration);
		}

		// This four-argument arity passes name through to the implementation.
		public Object invoke(Object metric, Object name, Object convertRate, Object convertDuration){
			if(metric instanceof Serialize)
				return ((Serialize)metric).serialize(name, convertRate, convertDuration);
			return implementation(metric).invoke(metric, name, convertRate, convertDuration);
		}

		IFn implementation(Object metric){
			// The lookup reads the protocol held in the cache this builder was given, on every
			// call.
			IFn f = (IFn)((IFn)findProtocolMethodVar.getRawRoot()).invoke(methods.protocol, methods.methodk, metric);
			// A nil metric reaches this message too, with its class shown as nil.
			if(f == null)
				throw new IllegalArgumentException("No implementation of method: " + methods.methodk
						+ " of protocol: #'metrics-statsd.serialization/Serialize found for class: "
						+ (metric == null ? "nil" : metric.getClass().getName()));
			return f;
		}
	};
}
}
