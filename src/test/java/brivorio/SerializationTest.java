/*
 * Serializes one registry map of each metric type with a per-minute rate conversion and a
 * nanosecond-to-millisecond duration conversion. It checks the names, values and types produced,
 * and checks that a value with no Serialize implementation is refused.
 */
package brivorio;

import static brivorio.Namespaces.fn;
import static brivorio.Namespaces.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.RT;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.MetricRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SerializationTest {
static final IFn serialize = fn("metrics-statsd.serialization", "serialize");
/**
 * Timer snapshot values are in nanoseconds, so a 5 ms sample is 5,000,000 / 1e6 = 5.0.
 */
static final IFn perMinute = (IFn)fn("clojure.core", "eval").invoke(read("(fn [r] (* r 60))"));
static final IFn inMillis = (IFn)fn("clojure.core", "eval").invoke(read("(fn [d] (/ d 1e6))"));

@Test
void registryOfEveryMetricTypeBecomesNamedValues(){
	MetricRegistry registry = new MetricRegistry();
	registry.counter("jobs").inc(3);
	registry.register("queue", (Gauge<Integer>)() -> 7);
	for(int i = 1; i <= 100; i++)
		registry.histogram("sizes").update(i);
	registry.meter("hits").mark(2);
	registry.timer("latency").update(5, TimeUnit.MILLISECONDS);

	Map<Object, Object> values = new HashMap<>();
	// Every serialized type must be one the client accepts, or the client would drop these
	// metrics.
	IPersistentSet types = (IPersistentSet)Namespaces.value("metrics-statsd.communication", "valid-metric-types");
	for(Object registryMap : new Object[]{registry.getCounters(), registry.getGauges(), registry.getHistograms(), registry.getMeters(), registry.getTimers()})
		for(Object metric : (List<?>)serialize.invoke(registryMap, perMinute, inMillis)){
			assertTrue(types.contains(RT.get(metric, read(":type"))), metric.toString());
			values.put(RT.get(metric, read(":name")), RT.get(metric, read(":value")));
		}

	assertEquals(3L, values.get("jobs.count"));
	// A gauge's value passes through unchanged, so it stays the Integer 7 and is not turned into a
	// Long or double.
	assertEquals(7, values.get("queue"));
	assertEquals(100L, values.get("sizes.count"));
	assertEquals(100.0, values.get("sizes.max"));
	// The tolerance of 1 allows for the snapshot's quantile estimate for the samples 1 to 100.
	assertEquals(50.0, (Double)values.get("sizes.p50"), 1.0);
	assertTrue(values.containsKey("sizes.p999"));
	assertEquals(2L, values.get("hits.count"));
	double meanRate = registry.meter("hits").getMeanRate();
	// meanRate is read after serialization, so it is no larger than the value that was scaled.
	// Scaled by 60, the serialized rate therefore exceeds 59 times it.
	assertTrue((Double)values.get("hits.mean_rate") > 59 * meanRate, "rates are scaled by convert-rate");
	// The one-minute rate is still 0.0 because the meter's moving averages have not ticked yet.
	assertEquals(0.0, values.get("hits.m1_rate"));
	assertEquals(5.0, values.get("latency.max"));
	assertEquals(1L, values.get("latency.count"));
	assertTrue(values.containsKey("latency.m15_rate"));
	// There are 33 distinct names: 1 counter, 1 gauge, 11 histogram values, 5 meter values and 15
	// timer values, the timer's being its snapshot values plus the five metered ones.
	assertEquals(1 + 1 + 11 + 5 + 15, values.size());
}

@Test
void valueOfAClassWithNoImplementationIsRefused(){
	// A String has no protocol implementation, so dispatch throws an IllegalArgumentException
	// whose message names java.lang.String.
	IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> serialize.invoke("jobs", perMinute, inMillis));
	assertTrue(e.getMessage().contains("java.lang.String"), e.getMessage());
}
}
