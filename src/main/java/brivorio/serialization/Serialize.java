package brivorio.serialization;

/**
 * The interface behind the protocol metrics-statsd.serialization/Serialize: one serialize method
 * for each arity of the protocol's, less the metric itself.
 */
public interface Serialize {
/**
 * For a value with no name of its own, such as a registry map.
 */
Object serialize(Object convertRate, Object convertDuration);
/**
 * For a single metric, named by the caller.
 */
Object serialize(Object name, Object convertRate, Object convertDuration);
}
