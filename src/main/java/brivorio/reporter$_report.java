package brivorio;

import brivorio.reporter.StatsDReporter;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.RT;

/**
 * -report [this]: the parent's report, which takes the registry's five maps and calls
 * [this gauges counters histograms meters timers]: that puts the five maps on the metric stream
 * and returns once they are taken. With no stream, before start or after stop, it puts nothing.
 */
public final class reporter$_report extends AFunction {
public Object invoke(Object self){
	((StatsDReporter)self).parentReport();
	return null;
}

public Object invoke(Object self, Object gauges, Object counters, Object histograms, Object meters, Object timers){
	// The stream is read once. If stop closes it after this read, the puts go to a closed channel
	// and return at once.
	Object stream = RT.get(((IDeref)((StatsDReporter)self).state).deref(), reporter$_start.streamKeyword);
	if(stream != null)
		for(Object registryMap : new Object[]{gauges, counters, histograms, meters, timers})
			((IFn)communication$encoder_stream.putVar.getRawRoot()).invoke(stream, registryMap);
	return null;
}
}
