/*
 * Connects the send path when the reporter starts: registry maps put on a new channel become
 * metric maps through map->metrics and are piped into a UDP client, and both ends go into the
 * state atom for -report and -stop.
 */
package brivorio;

import brivorio.reporter.StatsDReporter;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.TimeUnit;

/**
 * -start [this period unit]: makes a client from the state and a metric stream, joins map->metrics
 * of that stream to the client, keeps both in the state, then starts the schedule.
 */
public final class reporter$_start extends AFunction {
public static final Var clientVar = RT.var("metrics-statsd.communication", "client");
public static final Var swapVar = RT.var("clojure.core", "swap!");
public static final Var assocVar = RT.var("clojure.core", "assoc");
public static final Keyword clientKeyword = RT.keyword(null, "client");
public static final Keyword streamKeyword = RT.keyword(null, "stream");

public Object invoke(Object self, Object period, Object unit){
	StatsDReporter reporter = (StatsDReporter)self;
	((IFn)reporter__init.infoVar.getRawRoot()).invoke("Starting StatsD reporter");
	Object state = ((IDeref)reporter.state).deref();
	// The client reads host, port, max-size and max-latency as -init stored them.
	Object client = ((IFn)clientVar.getRawRoot()).invoke(RT.get(state, reporter$_init.hostKeyword), RT.get(state, reporter$_init.portKeyword),
			RT.get(state, reporter$_init.maxSizeKeyword), RT.get(state, reporter$_init.maxLatencyKeyword));
	// This channel is unbuffered, so each put by -report waits until map->metrics takes the map.
	Object stream = ((IFn)reporter$map__GT_metrics.chanVar.getRawRoot()).invoke();
	// The converters call this reporter, so serialize scales values by its rate and duration
	// units.
	Object metrics = ((IFn)reporter__init.mapToMetricsVar.getRawRoot()).invoke(stream,
			new AFunction(){
				public Object invoke(Object rate){
					return reporter.convertRate(RT.doubleCast(rate));
				}
			},
			new AFunction(){
				public Object invoke(Object duration){
					return reporter.convertDuration(RT.doubleCast(duration));
				}
			});
	((IFn)reporter$map__GT_metrics.pipeVar.getRawRoot()).invoke(metrics, client);
	((IFn)swapVar.getRawRoot()).invoke(reporter.state, assocVar.getRawRoot(), clientKeyword, client, streamKeyword, stream);
	// The schedule is started last, because a report run before the swap would find no stream and
	// put nothing.
	reporter.parentStart(RT.longCast(period), (TimeUnit)unit);
	return null;
}
}
