/*
 * Loads the metrics-statsd.serialization namespace. The static initializer fills the static
 * fields, binds *ns* and the loader, runs load and pops the bindings. load binds the prefix
 * function and defines the Serialize protocol with one method, serialize, which has two arities:
 * (metric convert-rate convert-duration) and (metric name convert-rate convert-duration). It then
 * binds serialize-metered and extends Serialize to Counter, Gauge, Histogram, Meter, Timer and
 * Collections$UnmodifiableSortedMap, each with its own function object. extend reads the protocol
 * map from the Serialize var's root when it is called, so every extend must follow the
 * alter-var-root and -reset-methods steps.
 */
package brivorio;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class serialization__init
{
    public static Var inNsVar;

    /**
     * in-ns needs the thread binding of *ns* pushed in the static initializer. Later, intern reads
     * *ns* through nsVar.get(), so the serialize var lands in the namespace chosen here.
     */
    public static void load() {
        ((IFn) inNsVar.getRawRoot()).invoke(nsSymbol);
        new serialization$loading__6436__auto____5816().invoke();
        // runInTransaction declares Exception; it is rethrown unchanged, as compiled Clojure does.
        try {
            if (!nsSymbol.equals(coreSymbol)) {
                LockingTransaction.runInTransaction(new serialization$fn__5818());
            }
        }
        catch (Exception e) {
            throw clojure.lang.Util.sneakyThrow(e);
        }
        prefixVar.setMeta((IPersistentMap) serialization__init.prefixMeta);
        // prefix is bound before the protocol is defined, so it already has a root when the
        // protocol steps and the extend implementations run.
        prefixVar.bindRoot(new serialization$prefix());
        new serialization$fn__5823().invoke();
        // The protocol is defined in a fixed order. First :doc is set to nil on the Serialize
        // var's metadata, and assert-same-protocol checks the method symbols against vars already
        // present. Then the description (:on, :on-interface, :sigs, :var, :method-map,
        // :method-builders) is merged into the var's root. Finally -reset-methods rebuilds the
        // serialize function from the new builders. The builder map is keyed by the var that
        // intern creates in the current *ns*, so in-ns must already have switched *ns* to this
        // namespace.
        // Define the Serialize protocol
        ((IFn) alterMetaVar.getRawRoot()).invoke(serializeVar, assocVar.getRawRoot(), docKeyword, null);
        // This call goes through Var.invoke, which dereferences the var and honours thread
        // bindings, unlike the getRawRoot calls around it. assert-same-protocol only prints a
        // warning to *err* when a serialize var already exists and belongs to another protocol or
        // holds a plain function. It does not stop loading.
        assertSameProtocolVar.invoke(serializeVar, protocolSeq);
        ((IFn) alterVarRootVar.getRawRoot()).invoke(serializeVar, mergeVar.getRawRoot(),
                ((IFn) assocVar.getRawRoot()).invoke(protocolMap, sigsKeyword, sigsMap, varKeyword, serializeVar,
                        methodMapKeyword, methodMap, methodBuildersKeyword,
                        RT.mapUniqueKeys(new Object[] {
                                ((IFn) internVar.getRawRoot()).invoke(nsVar.get(),
                                        ((IFn) withMetaVar.getRawRoot()).invoke(serializeSymbolWithMeta,
                                                ((IFn) mergeVar.getRawRoot()).invoke(nameMap, RT.mapUniqueKeys(new Object[] {
                                                        protocolKeyword, serializeVar
                                                })))),
                                new serialization$fn__5826()
                        })));
        ((IFn) resetMethodsVar.getRawRoot()).invoke(serializeVar.getRawRoot());
        // serialize-metered is bound after -reset-methods and before the extend calls, so the
        // protocol function already exists when this root is set.
        serializeMeteredVar.setMeta((IPersistentMap) serialization__init.serializeMeteredMeta);
        serializeMeteredVar.bindRoot(new serialization$serialize_metered());
        // Extend Serialize to the metric types
        ((IFn) extendVar.getRawRoot()).invoke(counterClass, serializeVar.getRawRoot(), RT.mapUniqueKeys(new Object[] {
                serializeKeyword, new serialization$fn__5852()
        }));
        ((IFn) extendVar.getRawRoot()).invoke(gaugeClass, serializeVar.getRawRoot(), RT.mapUniqueKeys(new Object[] {
                serializeKeyword, new serialization$fn__5854()
        }));
        ((IFn) extendVar.getRawRoot()).invoke(histogramClass, serializeVar.getRawRoot(), RT.mapUniqueKeys(new Object[] {
                serializeKeyword, new serialization$fn__5856()
        }));
        ((IFn) extendVar.getRawRoot()).invoke(meterClass, serializeVar.getRawRoot(), RT.mapUniqueKeys(new Object[] {
                serializeKeyword, new serialization$fn__5858()
        }));
        ((IFn) extendVar.getRawRoot()).invoke(timerClass, serializeVar.getRawRoot(), RT.mapUniqueKeys(new Object[] {
                serializeKeyword, new serialization$fn__5860()
        }));
        ((IFn) extendVar.getRawRoot()).invoke(unmodifiableSortedMapClass, serializeVar.getRawRoot(), RT.mapUniqueKeys(new Object[] {
                serializeKeyword, new serialization$fn__5862()
        }));
    }

    static {
        // As in the other loader: constants first, then load inside the pushed bindings.
        initConstants();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("brivorio.serialization__init").getClassLoader());
        try {
            load();
        }
        finally {
            // The pop runs even if load throws, so *ns* is restored for this thread.
            Var.popThreadBindings();
        }
    }

    public static void initConstants() {
        // The vars come from RT.var, which finds or creates each namespace and interns the named
        // var. The class lookups below throw at this point if the metric classes or the protocol
        // interface are missing from the classpath.
        inNsVar = (Var) RT.var("clojure.core", "in-ns");

        nsSymbol = Symbol.intern(null, "metrics-statsd.serialization");

        coreSymbol = Symbol.intern(null, "clojure.core");

        prefixVar = (Var) RT.var("metrics-statsd.serialization", "prefix");

        // prefix takes two parameters, (name sub).
        prefixMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "name"), Symbol.intern(null, "sub"))
                })), RT.keyword(null, "line"), Integer.valueOf(5), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/serialization.clj"});

        serializeClass = RT.classForName("brivorio.serialization.Serialize");

        alterMetaVar = (Var) RT.var("clojure.core", "alter-meta!");

        serializeVar = (Var) RT.var("metrics-statsd.serialization", "Serialize");

        assocVar = (Var) RT.var("clojure.core", "assoc");

        docKeyword = (Keyword) RT.keyword(null, "doc");

        assertSameProtocolVar = (Var) RT.var("clojure.core", "assert-same-protocol");

        // The single protocol method symbol carries the same :arglists as in sigsMap, nameMap and
        // serializeSymbolWithMeta. Adding an arity means changing all four copies alike, or the
        // protocol's :sigs and the interned var's metadata disagree.
        protocolSeq = (ISeq) PersistentList.create(Arrays.asList(new Object[] {
                Symbol.intern(null, "serialize").withMeta((IPersistentMap) RT.map(new Object[] {
                        RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration")),
                        Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "name"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration"))
                }))
                }))
        }));

        alterVarRootVar = (Var) RT.var("clojure.core", "alter-var-root");

        mergeVar = (Var) RT.var("clojure.core", "merge");

        // Base of the protocol map: :on names the interface as a symbol, :on-interface holds the
        // loaded Class. load adds :sigs, :var, :method-map and :method-builders with assoc before
        // merging the result into the var's root.
        protocolMap = (AFn) RT.map(new Object[] {
                RT.keyword(null, "on"), Symbol.intern(null, "brivorio.serialization.Serialize"), RT.keyword(null, "on-interface"),
                RT.classForName("brivorio.serialization.Serialize")});

        sigsKeyword = (Keyword) RT.keyword(null, "sigs");

        // :sigs is keyed by the method keyword, and each entry holds :name, :arglists and :doc,
        // the last set to nil.
        sigsMap = (AFn) RT.map(new Object[] {
                RT.keyword(null, "serialize"),
                RT.map(new Object[] {
                        RT.keyword(null, "name"),
                        Symbol.intern(null, "serialize").withMeta((IPersistentMap) RT.map(new Object[] {
                                RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(
                                Arrays.asList(new Object[] {
                                        Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration")),
                                        Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "name"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration"))
                                }))
                        })), RT.keyword(null, "arglists"),
                        PersistentList.create(Arrays.asList(new Object[] {
                                Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration")),
                                Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "name"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration"))
                        })), RT.keyword(null, "doc"), null})});

        varKeyword = (Keyword) RT.keyword(null, "var");

        methodMapKeyword = (Keyword) RT.keyword(null, "method-map");

        serializeKeyword = (Keyword) RT.keyword(null, "serialize");

        // The method map sends the :serialize keyword to itself. The :serialize keys in the extend
        // maps in load must match this keyword, or extend will not find the method.
        methodMap = (AFn) RT.map(new Object[] {
                RT.keyword(null, "serialize"), RT.keyword(null, "serialize")
        });

        methodBuildersKeyword = (Keyword) RT.keyword(null, "method-builders");

        internVar = (Var) RT.var("clojure.core", "intern");

        // This is *ns* itself. load calls get() on it, which returns the current thread binding,
        // here the namespace that in-ns selected.
        nsVar = (Var) RT.var("clojure.core", "*ns*");

        withMetaVar = (Var) RT.var("clojure.core", "with-meta");

        // load replaces this symbol's metadata through with-meta with nameMap merged with
        // {:protocol Serialize-var}. intern copies the symbol's metadata onto the var, so the
        // serialize var ends up with :name, :arglists, :doc nil and :protocol.
        serializeSymbolWithMeta = (AFn) Symbol.intern(null, "serialize").withMeta((IPersistentMap) RT.map(new Object[] {
                RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration")),
                Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "name"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration"))
        }))
        }));

        nameMap = (AFn) RT.map(new Object[] {
                RT.keyword(null, "name"),
                Symbol.intern(null, "serialize").withMeta((IPersistentMap) RT.map(new Object[] {
                        RT.keyword(null, "doc"), null, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration")),
                        Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "name"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration"))
                }))
                })), RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration")),
                        Tuple.create(Symbol.intern(null, "metric"), Symbol.intern(null, "name"), Symbol.intern(null, "convert-rate"), Symbol.intern(null, "convert-duration"))
                })), RT.keyword(null, "doc"), null});

        // The :protocol key links the interned method var back to the Serialize var.
        protocolKeyword = (Keyword) RT.keyword(null, "protocol");

        resetMethodsVar = (Var) RT.var("clojure.core", "-reset-methods");

        serializeProtocolSymbol = Symbol.intern(null, "Serialize");

        serializeMeteredVar = (Var) RT.var("metrics-statsd.serialization", "serialize-metered");

        // serialize-metered takes (meter name convert-rate), with meter hinted as Metered through
        // :tag metadata.
        serializeMeteredMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {
                        Tuple.create(Symbol.intern(null, "meter").withMeta((IPersistentMap) RT.map(new Object[] {RT.keyword(null, "tag"), Symbol.intern(null, "Metered")})),
                                Symbol.intern(null, "name"), Symbol.intern(null, "convert-rate"))
                })), RT.keyword(null, "line"), Integer.valueOf(13), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"),
                "brivorio/serialization.clj"});

        // extend takes a class, the protocol value and a map from method keyword to function, and
        // adds that class's implementations to the protocol.
        extendVar = (Var) RT.var("clojure.core", "extend");

        counterClass = RT.classForName("com.codahale.metrics.Counter");

        gaugeClass = RT.classForName("com.codahale.metrics.Gauge");

        histogramClass = RT.classForName("com.codahale.metrics.Histogram");

        meterClass = RT.classForName("com.codahale.metrics.Meter");

        timerClass = RT.classForName("com.codahale.metrics.Timer");

        // Class.forName needs the binary name with $ for a nested class, here the JDK's
        // unmodifiable sorted map wrapper.
        unmodifiableSortedMapClass = RT.classForName("java.util.Collections$UnmodifiableSortedMap");
    } // end of initConstants()


    /**
     * initConstants writes these shared public static fields once per class initialization, and
     * load reads them.
     */
    public static AFn nsSymbol;
    public static AFn coreSymbol;
    public static Var prefixVar;
    public static AFn prefixMeta;
    public static Object serializeClass;
    public static Var alterMetaVar;
    public static Var serializeVar;
    public static Var assocVar;
    public static Keyword docKeyword;
    public static Var assertSameProtocolVar;
    public static ISeq protocolSeq;
    public static Var alterVarRootVar;
    public static Var mergeVar;
    public static AFn protocolMap;
    public static Keyword sigsKeyword;
    public static AFn sigsMap;
    public static Keyword varKeyword;
    public static Keyword methodMapKeyword;
    public static Keyword serializeKeyword;
    public static AFn methodMap;
    public static Keyword methodBuildersKeyword;
    public static Var internVar;
    public static Var nsVar;
    public static Var withMetaVar;
    public static AFn serializeSymbolWithMeta;
    public static AFn nameMap;
    public static Keyword protocolKeyword;
    public static Var resetMethodsVar;
    public static AFn serializeProtocolSymbol;
    public static Var serializeMeteredVar;
    public static AFn serializeMeteredMeta;
    public static Var extendVar;
    public static Object counterClass;
    public static Object gaugeClass;
    public static Object histogramClass;
    public static Object meterClass;
    public static Object timerClass;
    public static Object unmodifiableSortedMapClass;
}
