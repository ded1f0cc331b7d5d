/*
 * Implements a Dropwizard metrics ScheduledReporter whose behaviour comes from Clojure functions
 * in the metrics-statsd.reporter namespace, looked up by name. The static block loads the Clojure
 * code when the class is initialised. Each public constructor first calls -init, which supplies
 * the superclass arguments and the value kept in state. Every overridable method checks its Var on
 * each call: if a function is bound, it is called with this as the first argument, and otherwise
 * the ScheduledReporter behaviour runs. The parent* methods give those functions a way back to the
 * superclass versions.
 */
package brivorio.reporter;

import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.ScheduledReporter;

import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

public class StatsDReporter extends ScheduledReporter {
    
    /**
     * Each Var is interned once, when the class is initialised, and created unbound if absent;
     * because isBound is checked on every call, a function defined in the namespace later takes
     * effect without reloading this class.
     */
    private static final Var initVar
            = Var.internPrivate("metrics-statsd.reporter", "-init");
    private static final Var mainVar
            = Var.internPrivate("metrics-statsd.reporter", "-main");
    private static final Var stopVar
            = Var.internPrivate("metrics-statsd.reporter", "-stop");
    private static final Var convertRateVar
            = Var.internPrivate("metrics-statsd.reporter", "-convertRate");
    private static final Var getDurationUnitVar
            = Var.internPrivate("metrics-statsd.reporter", "-getDurationUnit");
    private static final Var toStringVar
            = Var.internPrivate("metrics-statsd.reporter", "-toString");
    private static final Var startVar
            = Var.internPrivate("metrics-statsd.reporter", "-start");
    private static final Var closeVar
            = Var.internPrivate("metrics-statsd.reporter", "-close");
    private static final Var getRateUnitVar 
            = Var.internPrivate("metrics-statsd.reporter", "-getRateUnit");
    private static final Var cloneVar
            = Var.internPrivate("metrics-statsd.reporter", "-clone");
    private static final Var hashCodeVar
            = Var.internPrivate("metrics-statsd.reporter", "-hashCode");
    private static final Var convertDurationVar
            = Var.internPrivate("metrics-statsd.reporter", "-convertDuration");
    private static final Var reportVar
            = Var.internPrivate("metrics-statsd.reporter", "-report");
    private static final Var equalsVar
            = Var.internPrivate("metrics-statsd.reporter", "-equals");
    /**
     * The report overload with five maps prefers this specifically named function and falls back
     * to the shared -report Var only if it is unbound.
     */
    private static final Var reportSortedMapVar
            = Var.internPrivate("metrics-statsd.reporter", "-report-SortedMap-SortedMap-SortedMap-SortedMap-SortedMap");
    /**
     * The no-argument report prefers this function, again falling back to -report.
     */
    private static final Var reportVoidVar
            = Var.internPrivate("metrics-statsd.reporter", "-report-void");
    /**
     * Holds element 1 of the vector returned by -init; it is set once in the constructor, and the
     * Clojure functions reach it through the this argument they receive.
     */
    public final Object state;
    
    // Loads the Clojure namespace that implements these methods
    static{
        // loadWithClass declares IOException and ClassNotFoundException; they are rethrown
        // unchanged, as the class that gen-class writes does.
        try {
            // Loads the resource at this path through StatsDReporter's class loader, so the
            // functions are defined before any constructor looks up -init.
            Util.loadWithClass("/brivorio/reporter", StatsDReporter.class);
        }
        catch (Exception e) {
            // Rethrows the checked exception as it is, without wrapping it, so class
            // initialisation fails with the original cause.
            throw Util.sneakyThrow(e);
        }
    }
    
    public StatsDReporter(MetricRegistry registry, java.lang.String host) {
        // invokeInit runs before the superclass constructor because it is an argument expression;
        // it is static since no this exists yet.
        this(registry, host, invokeInit(registry, host));
    }
    
    public StatsDReporter(MetricRegistry registry, java.lang.String host, java.lang.Integer port, java.lang.Integer max_size, java.lang.Integer max_latency, MetricFilter filter, TimeUnit rate_unit, TimeUnit duration_unit) {
        // The boxed Integer and unit arguments go to -init unchanged, in this order, and only its
        // result reaches the superclass.
        this(registry, host, invokeInit(registry, host, port, max_size, max_latency, filter, rate_unit, duration_unit));
    }
    
    private StatsDReporter(MetricRegistry registry, java.lang.String host, Object _init) {
        // The init function must return a two-element vector: element 0 is a vector of [registry
        // name filter rateUnit durationUnit] passed to ScheduledReporter, element 1 becomes state.
        // The registry and host arguments here are ignored in favour of those values.
        super((MetricRegistry)RT.nth(RT.nth(_init, 0), 0), (java.lang.String)RT.nth(RT.nth(_init, 0), 1), (MetricFilter)RT.nth(RT.nth(_init, 0), 2), (TimeUnit)RT.nth(RT.nth(_init, 0), 3), (TimeUnit)RT.nth(RT.nth(_init, 0), 4));
        state = RT.nth(_init, 1);
    }
    
    private static Object invokeInit(MetricRegistry registry, java.lang.String host){
        // If -init is unbound, construction fails here with UnsupportedOperationException before
        // ScheduledReporter is built.
        IFn f = (IFn) (initVar.isBound() ? initVar.get() : null);
        if (f != null) {
            return f.invoke(registry, host);
        }
        else
            throw new UnsupportedOperationException("metrics-statsd.reporter/-init not defined");
    }
    
    private static Object invokeInit(MetricRegistry registry, java.lang.String host, java.lang.Integer port, java.lang.Integer max_size, java.lang.Integer max_latency, MetricFilter filter, TimeUnit rate_unit, TimeUnit duration_unit){
        IFn f = (IFn) (initVar.isBound() ? initVar.get() : null);
        if (f != null) {
            return f.invoke(registry, host, port, max_size, max_latency, filter, rate_unit, duration_unit);
        }
        else
            throw new UnsupportedOperationException("metrics-statsd.reporter/-init not defined");
    }
    
    public boolean equals(java.lang.Object other) {
        IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
        if (f != null) {
            // The cast unboxes through Boolean, so a non-Boolean result throws ClassCastException
            // and a nil result throws NullPointerException.
            return (boolean) f.invoke(this, other);
        }
        else
            return super.equals(other);
    }
    
    public double convertRate(double v) {
        IFn f = (IFn) (convertRateVar.isBound() ? convertRateVar.get() : null);
        if (f != null) {
            // Casting to Number accepts any numeric result; for example, a Clojure Long 5 comes
            // back as 5.0.
            return ((Number) f.invoke(this, v)).doubleValue();
        }
        else
            return super.convertRate(v);
    }
    
    public java.lang.String toString() {
        IFn f = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
        if (f != null) {
            return (java.lang.String) f.invoke(this);
        }
        else
            return super.toString();
    }
    
    public void start(long period, TimeUnit unit) {
        IFn f = (IFn) (startVar.isBound() ? startVar.get() : null);
        if (f != null) {
            // period is boxed with Numbers.num so the function receives a number object and not a
            // primitive long.
            f.invoke(this, Numbers.num(period), unit);
        }
        else
            super.start(period, unit);
    }
    
    public int hashCode() {
        IFn f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
        if (f != null) {
            // intValue keeps only the low 32 bits of a wider result, such as a Clojure Long hash.
            return ((Number) f.invoke(this)).intValue();
        }
        else
            return super.hashCode();
    }
    
    public java.lang.Object clone() {
        IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
        if (f != null) {
            // Whatever the function returns is passed back uncast, even if it is not a
            // StatsDReporter.
            return f.invoke(this);
        }
        else {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw Util.sneakyThrow(e);
            }
        }
    }
    
    public java.lang.String getDurationUnit() {
        IFn f = (IFn) (getDurationUnitVar.isBound() ? getDurationUnitVar.get() : null);
        if (f != null) {
            return (java.lang.String) f.invoke(this);
        }
        else
            return super.getDurationUnit();
    }
    
    public void report(SortedMap gauges, SortedMap counters, SortedMap histograms, SortedMap meters, SortedMap timers) {
        // A single -report function bound without the specific names serves both overloads, so it
        // must accept one argument (this) and also six (this plus the five maps).
        IFn f = (IFn) (reportSortedMapVar.isBound() ? reportSortedMapVar.get() : null);
        if (f == null)
            f = (IFn) (reportVar.isBound() ? reportVar.get() : null);
        if (f != null) {
            f.invoke(this, gauges, counters, histograms, meters, timers);
        }
        else
            // ScheduledReporter declares this method abstract
            throw new AbstractMethodError();
    }
    
    public double convertDuration(double v) {
        IFn f = (IFn) (convertDurationVar.isBound() ? convertDurationVar.get() : null);
        if (f != null) {
            return ((Number) f.invoke(this, v)).doubleValue();
        }
        else
            return super.convertDuration(v);
    }
    
    public void close() {
        IFn f = (IFn) (closeVar.isBound() ? closeVar.get() : null);
        if (f != null) {
            f.invoke(this);
        }
        else
            super.close();
    }
    
    public java.lang.String getRateUnit() {
        IFn f = (IFn) (getRateUnitVar.isBound() ? getRateUnitVar.get() : null);
        if (f != null) {
            return (java.lang.String) f.invoke(this);
        }
        else
            return super.getRateUnit();
    }
    
    public void report() {
        // With no function bound, ScheduledReporter.report() reads the registry's metrics through
        // the filter and calls the five-map report above, so dispatch comes back through this
        // class.
        IFn f = (IFn) (reportVoidVar.isBound() ? reportVoidVar.get() : null);
        if (f == null)
            f = (IFn) (reportVar.isBound() ? reportVar.get() : null);
        if (f != null) {
            f.invoke(this);
        }
        else
            super.report();
    }
    
    public void stop() {
        IFn f = (IFn) (stopVar.isBound() ? stopVar.get() : null);
        if (f != null) {
            f.invoke(this);
        }
        else
            super.stop();
    }
    
    /**
     * Calling start on this from -start would dispatch to -start again and recurse; this method
     * reaches ScheduledReporter.start directly.
     */
    public void parentStart(long period, TimeUnit unit) {
        super.start(period, unit);
    }
    
    /**
     * With no superclass body to call, this always throws, so -report must not depend on it.
     */
    public void parentReport(SortedMap gauges, SortedMap counters, SortedMap histograms, SortedMap meters, SortedMap timers) {
        // ScheduledReporter declares this method abstract
        throw new AbstractMethodError();
    }
    
    public void parentReport() {
        // Lets a -report-void or -report function run the superclass gathering step; that step
        // then calls the overridden five-map report.
        super.report();
    }
    
    public void parentStop() {
        // Lets -stop shut down the superclass executor without dispatching back to itself.
        super.stop();
    }
    
    public static void main(java.lang.String[] args) {
        IFn f = (IFn) (mainVar.isBound() ? mainVar.get() : null);
        if (f != null) {
            // applyTo spreads the arguments as separate parameters; for an empty array RT.seq
            // gives nil, so -main is called with no arguments.
            f.applyTo(RT.seq(args));
        }
        else
            throw new UnsupportedOperationException("metrics-statsd.reporter/-main not defined");
    }
}
