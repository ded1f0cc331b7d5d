/*
 * Builds the namespace's codec values when the class initializes: a compiled regex of characters,
 * and frames that encode one metric record of name, value and type. __init0 resolves every Var,
 * keyword and constant into the static fields. load then enters the namespace and binds each Var's
 * root and metadata in order, and each later frame reads the roots bound before it. The finished
 * codec writes a name ended by a colon, a float ended by a pipe and a type code, and ends each
 * record with a newline.
 */
package brivorio;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.regex.Pattern;

public class codec__init {
public static Var inNsVar;
public static AFn nsSymbol;
public static AFn coreNsSymbol;
public static Var invalidCharactersVar;
public static AFn invalidCharactersMeta;
public static Object invalidCharactersPattern;
public static Var metricNameVar;
public static AFn metricNameMeta;
public static Var compileFrameVar;
public static Var stringVar;
public static Keyword utf8Keyword;
public static Keyword delimitersKeyword;
public static AFn colonTuple;
public static Var identityVar;
public static Var metricValueVar;
public static AFn metricValueMeta;
public static Var delimitedFrameVar;
public static Var stringFloatVar;
public static Var metricTypeToKeyVar;
public static AFn metricTypeToKeyMeta;
public static AFn metricTypeToKeyValue;
public static Var keyToMetricTypeVar;
public static AFn keyToMetricTypeMeta;
public static Var mapInvertVar;
public static Var metricTypeVar;
public static AFn metricTypeMeta;
public static Var metricCodecVar;
public static AFn metricCodecMeta;
public static Var orderedMapVar;
public static Keyword nameKeyword;
public static Keyword valueKeyword;
public static Keyword typeKeyword;
static{
	// __init0 must run first, because load dereferences the fields it fills and would throw
	// NullPointerException on any field still null.
	__init0();
	// Pushes thread bindings for the namespace and this class's loader so that load runs against
	// them.
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("brivorio.codec__init").getClassLoader());
	try{
		load();
	}
	finally
		{
		// Pops the bindings pushed above even when load throws, which keeps the thread's binding
		// stack balanced.
		Var.popThreadBindings();
		}
	}

static public void load(){
{
  ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
  (new brivorio.codec$loading__6436__auto____5766()).invoke();
  // nsSymbol is never clojure.core here, so the transaction always runs.
  // runInTransaction declares Exception; it is rethrown unchanged, as compiled Clojure does.
  try{
   if(!nsSymbol.equals(coreNsSymbol))
    LockingTransaction.runInTransaction(new brivorio.codec$fn__5768());
  }
  catch(Exception e){
   throw clojure.lang.Util.sneakyThrow(e);
  }
  }
{
	Var v = codec__init.invalidCharactersVar;
	v.setMeta((IPersistentMap)invalidCharactersMeta);
	// Binds the pattern built in __init0, so the regex is compiled once, when the class
	// initializes.
	v.bindRoot(invalidCharactersPattern);
	}
{
	Var v = codec__init.metricNameVar;
	v.setMeta((IPersistentMap)metricNameMeta);
	// compile-frame takes a frame, a pre-encoder and a post-decoder. Here the name is UTF-8 text
	// ended by a colon, fn__5771 transforms it before encoding, and identity returns decoded text
	// unchanged.
	v.bindRoot(((IFn)compileFrameVar.getRawRoot()).invoke(((IFn)stringVar.getRawRoot()).invoke(utf8Keyword,brivorio.codec__init.delimitersKeyword,brivorio.codec__init.colonTuple),new brivorio.codec$fn__5771(),identityVar.getRawRoot()));
	}
{
	Var v = codec__init.metricValueVar;
	v.setMeta((IPersistentMap)metricValueMeta);
	// The value is a UTF-8 float string ended by a pipe, so an encoded name and value read as
	// name, colon, number, pipe.
	v.bindRoot(((IFn)delimitedFrameVar.getRawRoot()).invoke("|",((IFn)stringFloatVar.getRawRoot()).invoke(utf8Keyword)));
	}
{
	Var v = codec__init.metricTypeToKeyVar;
	v.setMeta((IPersistentMap)metricTypeToKeyMeta);
	// Each type keyword maps to its wire code, for example :timer to "ms" and :counter to "c". All
	// six codes are distinct, so the map inverts without loss.
	v.bindRoot(metricTypeToKeyValue);
	}
{
	Var v = codec__init.keyToMetricTypeVar;
	v.setMeta((IPersistentMap)keyToMetricTypeMeta);
	// This must follow the binding above because it inverts that map's current root, so "ms" maps
	// back to :timer. A code that is not in the map decodes to nil.
	v.bindRoot(((IFn)mapInvertVar.getRawRoot()).invoke(codec__init.metricTypeToKeyVar.getRawRoot()));
	}
{
	Var v = codec__init.metricTypeVar;
	v.setMeta((IPersistentMap)metricTypeMeta);
	// The type is UTF-8 text with no delimiter of its own. The map acts as pre-encoder, turning
	// :gauge into "g", and its inverse acts as post-decoder. Both roots are read now, so rebinding
	// either map later does not change this frame.
	v.bindRoot(((IFn)compileFrameVar.getRawRoot()).invoke(((IFn)stringVar.getRawRoot()).invoke(utf8Keyword),codec__init.metricTypeToKeyVar.getRawRoot(),codec__init.keyToMetricTypeVar.getRawRoot()));
	}
{
	Var v = codec__init.metricCodecVar;
	v.setMeta((IPersistentMap)metricCodecMeta);
	// ordered-map fixes the field order as name, value, type. The newline ends each record and
	// also bounds the undelimited type text. For example, {:name n, :value v, :type :set} encodes
	// as n, colon, v, pipe, s, newline.
	v.bindRoot(((IFn)delimitedFrameVar.getRawRoot()).invoke("\n",((IFn)orderedMapVar.getRawRoot()).invoke(nameKeyword,codec__init.metricNameVar.getRawRoot(),valueKeyword,codec__init.metricValueVar.getRawRoot(),typeKeyword,codec__init.metricTypeVar.getRawRoot())));
	}
}

static public void __init0(){
	inNsVar = (Var)RT.var("clojure.core", "in-ns");
	nsSymbol = Symbol.intern(null,"metrics-statsd.codec");
	coreNsSymbol = Symbol.intern(null,"clojure.core");
	invalidCharactersVar = (Var)RT.var("metrics-statsd.codec", "invalid-characters");
	invalidCharactersMeta = (AFn)RT.map(RT.keyword(null, "line"), 6,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/codec.clj");
	// Character class that matches a colon, a pipe or an at-sign.
	invalidCharactersPattern = Pattern.compile("[:\\|@]");
	metricNameVar = (Var)RT.var("metrics-statsd.codec", "metric-name");
	metricNameMeta = (AFn)RT.map(RT.keyword(null, "line"), 8,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/codec.clj");
	compileFrameVar = (Var)RT.var("gloss.core", "compile-frame");
	stringVar = (Var)RT.var("gloss.core", "string");
	utf8Keyword = (Keyword)RT.keyword(null, "utf-8");
	delimitersKeyword = (Keyword)RT.keyword(null, "delimiters");
	colonTuple = (AFn)Tuple.create(":");
	identityVar = (Var)RT.var("clojure.core", "identity");
	metricValueVar = (Var)RT.var("metrics-statsd.codec", "metric-value");
	metricValueMeta = (AFn)RT.map(RT.keyword(null, "line"), 14,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/codec.clj");
	delimitedFrameVar = (Var)RT.var("gloss.core", "delimited-frame");
	stringFloatVar = (Var)RT.var("gloss.core", "string-float");
	metricTypeToKeyVar = (Var)RT.var("metrics-statsd.codec", "metric-type->key");
	metricTypeToKeyMeta = (AFn)RT.map(RT.keyword(null, "line"), 18,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/codec.clj");
	metricTypeToKeyValue = (AFn)RT.map(RT.keyword(null, "gauge"), "g",RT.keyword(null, "counter"), "c",RT.keyword(null, "timer"), "ms",RT.keyword(null, "histogram"), "h",RT.keyword(null, "meter"), "m",RT.keyword(null, "set"), "s");
	keyToMetricTypeVar = (Var)RT.var("metrics-statsd.codec", "key->metric-type");
	keyToMetricTypeMeta = (AFn)RT.map(RT.keyword(null, "line"), 26,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/codec.clj");
	mapInvertVar = (Var)RT.var("clojure.set", "map-invert");
	metricTypeVar = (Var)RT.var("metrics-statsd.codec", "metric-type");
	metricTypeMeta = (AFn)RT.map(RT.keyword(null, "line"), 29,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/codec.clj");
	metricCodecVar = (Var)RT.var("metrics-statsd.codec", "metric-codec");
	metricCodecMeta = (AFn)RT.map(RT.keyword(null, "line"), 35,RT.keyword(null, "column"), 1,RT.keyword(null, "file"), "brivorio/codec.clj");
	orderedMapVar = (Var)RT.var("gloss.core", "ordered-map");
	nameKeyword = (Keyword)RT.keyword(null, "name");
	valueKeyword = (Keyword)RT.keyword(null, "value");
	typeKeyword = (Keyword)RT.keyword(null, "type");
	}
}
