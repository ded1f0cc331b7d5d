/*
 * Loads the metrics-statsd.reporter namespace into the running Clojure runtime. The static
 * initializer first fills every static field in initConstants, then binds the namespace and class
 * loader for the current thread, runs load, and pops those bindings. load switches into the
 * namespace and runs an STM transaction. It then gives each var its metadata and root value:
 * default host, filter, rate and duration units, an SLF4J logger, and function objects for info,
 * map->metrics, -init, -report, -start and -stop. load reads only fields that initConstants has
 * already set, so initConstants must run first.
 */
package brivorio;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import com.codahale.metrics.MetricFilter;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.slf4j.LoggerFactory;

public class reporter__init
{
    public static Var inNsVar;

    /**
     * in-ns sets *ns* with set!, which throws IllegalStateException unless *ns* has a thread
     * binding, so load is only safe inside the pushNSandLoader/popThreadBindings pair of the
     * static initializer.
     */
    public static void load() {
        ((IFn) inNsVar.getRawRoot()).invoke(nsSymbol);
        new reporter$loading__6436__auto____5814().invoke();
        // Skipped only when the namespace symbol equals clojure.core. For metrics-statsd.reporter
        // the two symbols always differ, so the transaction always runs.
        // runInTransaction declares Exception; it is rethrown unchanged, as compiled Clojure does.
        try {
            if (!nsSymbol.equals(coreSymbol)) {
                LockingTransaction.runInTransaction(new reporter$fn__5870());
            }
        }
        catch (Exception e) {
            throw clojure.lang.Util.sneakyThrow(e);
        }
        // Each var gets setMeta before bindRoot, so any reader that sees the new root also sees
        // its :line/:column/:file metadata. setMeta replaces the var's metadata map rather than
        // merging into it.
        defaultHostVar.setMeta((IPersistentMap) reporter__init.defaultHostMeta);
        // bindRoot changes the value every thread sees unless that thread has its own binding.
        // Running load again replaces this root and each root below.
        defaultHostVar.bindRoot("127.0.0.1");
        defaultFilterVar.setMeta((IPersistentMap) reporter__init.defaultFilterMeta);
        // MetricFilter.ALL matches every metric, so by default nothing is filtered out.
        defaultFilterVar.bindRoot(MetricFilter.ALL);
        defaultRateUnitVar.setMeta((IPersistentMap) reporter__init.defaultRateUnitMeta);
        defaultRateUnitVar.bindRoot(TimeUnit.SECONDS);
        defaultDurationUnitVar.setMeta((IPersistentMap) reporter__init.defaultDurationUnitMeta);
        defaultDurationUnitVar.bindRoot(TimeUnit.MILLISECONDS);
        logVar.setMeta((IPersistentMap) reporter__init.logMeta);
        // Class.forName already ran on this class in initConstants, so a missing class stops
        // loading there, before any var here is bound. The field is typed Object, hence the cast.
        logVar.bindRoot(LoggerFactory.getLogger((Class) statsDReporterClass));
        infoVar.setMeta((IPersistentMap) reporter__init.infoMeta);
        // Each function var receives a fresh instance on every load, so references taken before a
        // reload keep the old function.
        infoVar.bindRoot(new reporter$info());
        mapToMetricsVar.setMeta((IPersistentMap) reporter__init.mapToMetricsMeta);
        mapToMetricsVar.bindRoot(new reporter$map__GT_metrics());
        initVar.setMeta((IPersistentMap) reporter__init.initMeta);
        initVar.bindRoot(new reporter$_init());
        reportVar.setMeta((IPersistentMap) reporter__init.reportMeta);
        reportVar.bindRoot(new reporter$_report());
        startVar.setMeta((IPersistentMap) reporter__init.startMeta);
        startVar.bindRoot(new reporter$_start());
        stopVar.setMeta((IPersistentMap) reporter__init.stopMeta);
        stopVar.bindRoot(new reporter$_stop());
    }

    static {
        // initConstants must come first: load dereferences these static fields, and calling it
        // with them still null would throw NullPointerException.
        initConstants();
        // This pushes thread bindings for *ns* and the loader, taken from this class's own loader,
        // so classes that load looks up resolve through the same loader as this one.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("brivorio.reporter__init").getClassLoader());
        try {
            load();
        }
        finally {
            // The finally pops the bindings pushed above even when load throws, so the thread is
            // not left with *ns* bound to this namespace.
            Var.popThreadBindings();
        }
    }

    /**
     * Each RT.var call finds or creates the namespace and interns the var, so every var exists
     * unbound before load binds its root. Calling initConstants again returns the same Var
     * objects.
     */
    public static void initConstants() {
        inNsVar = (Var) RT.var("clojure.core", "in-ns");

        nsSymbol = Symbol.intern(null, "metrics-statsd.reporter");

        coreSymbol = Symbol.intern(null, "clojure.core");

        defaultHostVar = (Var) RT.var("metrics-statsd.reporter", "default-host");

        // Source position metadata with :line, :column and :file keys. The other maps below follow
        // the same pattern and add :arglists for functions.
        defaultHostMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "line"), Integer.valueOf(42), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        defaultFilterVar = (Var) RT.var("metrics-statsd.reporter", "default-filter");

        defaultFilterMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "line"), Integer.valueOf(43), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        defaultRateUnitVar = (Var) RT.var("metrics-statsd.reporter", "default-rate-unit");

        defaultRateUnitMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "line"), Integer.valueOf(44), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        defaultDurationUnitVar = (Var) RT.var("metrics-statsd.reporter", "default-duration-unit");

        defaultDurationUnitMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "line"), Integer.valueOf(45), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        logVar = (Var) RT.var("metrics-statsd.reporter", "log");

        logMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "line"), Integer.valueOf(47), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        statsDReporterClass = RT.classForName("brivorio.reporter.StatsDReporter");

        infoVar = (Var) RT.var("metrics-statsd.reporter", "info");

        // The message argument carries :tag String metadata, the Clojure type hint that records
        // the parameter's type for callers.
        infoMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "message").withMeta((IPersistentMap) RT.map(new Object[] {RT.keyword(null, "tag"), Symbol.intern(null, "String")})))
                })), RT.keyword(null, "line"), Integer.valueOf(49), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        mapToMetricsVar = (Var) RT.var("metrics-statsd.reporter", "map->metrics");

        mapToMetricsMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "stream"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration"))
                })), RT.keyword(null, "line"), Integer.valueOf(52), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        initVar = (Var) RT.var("metrics-statsd.reporter", "-init");

        // Two arities are declared: (registry host) and an eight-parameter form that also takes
        // port, max-size, max-latency, filter, rate-unit and duration-unit.
        initMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "registry"), Symbol.intern(null, "host")),
                        RT.vector(new Object[] {
                                Symbol.intern(null, "registry"), Symbol.intern(null, "host"), Symbol.intern(null, "port"), Symbol.intern(null, "max-size"), Symbol.intern(null, "max-latency"),
                                Symbol.intern(null, "filter"), Symbol.intern(null, "rate-unit"), Symbol.intern(null, "duration-unit")
                        })
                })), RT.keyword(null, "line"), Integer.valueOf(57), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        reportVar = (Var) RT.var("metrics-statsd.reporter", "-report");

        // Two arities: (this) alone and (this gauges counters histograms meters timers).
        reportMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "this")),
                        Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "gauges"), Symbol.intern(null, "counters"), Symbol.intern(null, "histograms"), Symbol.intern(null, "meters"),
                                Symbol.intern(null, "timers"))
                })), RT.keyword(null, "line"), Integer.valueOf(69), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        startVar = (Var) RT.var("metrics-statsd.reporter", "-start");

        startMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "period"), Symbol.intern(null, "unit"))
                })), RT.keyword(null, "line"), Integer.valueOf(80), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});

        stopVar = (Var) RT.var("metrics-statsd.reporter", "-stop");

        stopMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "this"))
                })), RT.keyword(null, "line"), Integer.valueOf(97), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/reporter.clj"});
    } // end of initConstants()


    /**
     * The static fields are public and shared by initConstants, which writes them, and load, which
     * reads them.
     */
    public static AFn nsSymbol;
    public static AFn coreSymbol;
    public static Var defaultHostVar;
    public static AFn defaultHostMeta;
    public static Var defaultFilterVar;
    public static AFn defaultFilterMeta;
    public static Var defaultRateUnitVar;
    public static AFn defaultRateUnitMeta;
    public static Var defaultDurationUnitVar;
    public static AFn defaultDurationUnitMeta;
    public static Var logVar;
    public static AFn logMeta;
    public static Object statsDReporterClass;
    public static Var infoVar;
    public static AFn infoMeta;
    public static Var mapToMetricsVar;
    public static AFn mapToMetricsMeta;
    public static Var initVar;
    public static AFn initMeta;
    public static Var reportVar;
    public static AFn reportMeta;
    public static Var startVar;
    public static AFn startMeta;
    public static Var stopVar;
    public static AFn stopMeta;
}
