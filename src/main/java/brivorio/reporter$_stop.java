package brivorio;

import brivorio.reporter.StatsDReporter;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * -stop [this]: stops the schedule after a last report, then closes the metric stream. Its close
 * goes through map->metrics and the pipe to the client once what was reported is on it, and the
 * client sends that before it closes its socket. Both are dropped from the state.
 */
public final class reporter$_stop extends AFunction {
public static final Var dissocVar = RT.var("clojure.core", "dissoc");

public Object invoke(Object self){
	StatsDReporter reporter = (StatsDReporter)self;
	// The schedule is stopped first, so the stream is closed only after it has ended.
	reporter.parentStop();
	((IFn)reporter__init.infoVar.getRawRoot()).invoke("Stopping StatsD reporter");
	Object stream = RT.get(((IDeref)reporter.state).deref(), reporter$_start.streamKeyword);
	// stream is nil when start never ran or stop has already run; then only the dissoc below
	// happens.
	if(stream != null)
		((IFn)communication$encoder_stream.closeVar.getRawRoot()).invoke(stream);
	((IFn)reporter$_start.swapVar.getRawRoot()).invoke(reporter.state, dissocVar.getRawRoot(), reporter$_start.clientKeyword, reporter$_start.streamKeyword);
	return null;
}
}
