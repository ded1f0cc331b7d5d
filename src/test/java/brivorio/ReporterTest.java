/*
 * Runs StatsDReporter against a real server channel. It checks that the metric filter is applied,
 * that report and the one-second schedule each send a full set, and that stop sends once more and
 * then nothing. It also checks building the reporter from a Clojure options map.
 */
package brivorio;

import static brivorio.Namespaces.drain;
import static brivorio.Namespaces.fn;
import static brivorio.Namespaces.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brivorio.reporter.StatsDReporter;

import clojure.lang.RT;

import com.codahale.metrics.MetricRegistry;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ReporterTest {
/**
 * The counter jobs is 3, hidden.jobs is 1, and latency is a timer with one 5 ms sample.
 */
static MetricRegistry registry(){
	MetricRegistry registry = new MetricRegistry();
	registry.counter("jobs").inc(3);
	registry.counter("hidden.jobs").inc();
	registry.timer("latency").update(5, TimeUnit.MILLISECONDS);
	return registry;
}

static Object server(int port){
	return fn("metrics-statsd.communication", "server").invoke(port);
}

@Test
void startedReporterSendsFilteredMetricsUntilStopped() throws Exception{
	int port = Namespaces.freePort();
	Object server = server(port);
	// The filter drops every name starting with "hidden". latency.max arriving as 5.0 confirms
	// durations are reported in milliseconds.
	StatsDReporter reporter = new StatsDReporter(registry(), "127.0.0.1", port, 200, 20,
			(name, metric) -> !name.startsWith("hidden"), TimeUnit.SECONDS, TimeUnit.MILLISECONDS);
	reporter.start(1, TimeUnit.SECONDS);
	// Calling report at once sends a set before the first scheduled period ends.
	reporter.report();
	List<Object> reported = drain(server, 300);
	assertTrue(reported.contains(read("{:name \"jobs.count\" :value 3.0 :type :counter}")), reported.toString());
	assertTrue(reported.contains(read("{:name \"latency.max\" :value 5.0 :type :timer}")), reported.toString());
	for(Object metric : reported)
		assertFalse(((String)RT.get(metric, read(":name"))).startsWith("hidden"), metric.toString());
	// 16 is the single count map for jobs plus the 15 maps a timer yields.
	assertEquals(16, reported.size());
	// Within the next quiet window the scheduled run sends one more full set of 16.
	assertEquals(reported.size(), drain(server, 700).size(), "the schedule reports every period");
	reporter.stop();
	assertEquals(reported.size(), drain(server, 1500).size(), "stop reports a last time, then nothing more");
	fn("clojure.core.async", "close!").invoke(server);
}

@Test
void newStatsdReporterTakesPortFromClojureOptions() throws Exception{
	int port = Namespaces.freePort();
	Object server = server(port);
	// The options map gives only the port and no filter, so hidden.jobs must appear.
	StatsDReporter reporter = (StatsDReporter)fn("metrics-statsd.core", "new-statsd-reporter").invoke(registry(), read("{:port " + port + "}"));
	reporter.start(1, TimeUnit.SECONDS);
	reporter.report();
	assertTrue(drain(server, 300).contains(read("{:name \"hidden.jobs.count\" :value 1.0 :type :counter}")));
	reporter.stop();
	fn("clojure.core.async", "close!").invoke(server);
}
}
