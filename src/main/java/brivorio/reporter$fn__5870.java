package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Run in a transaction by reporter__init.load(): adds metrics-statsd.reporter to clojure.core/*loaded-libs*, so
 * that a later require of it only makes the alias.
 */
public final class reporter$fn__5870 extends AFunction {
public static final Var commuteVar = RT.var("clojure.core", "commute");
public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
public static final Var conjVar = RT.var("clojure.core", "conj");

public Object invoke(){
	// The symbol is conj'ed into the *loaded-libs* set under commute, so a second load of this
	// namespace leaves the set as it was.
	return ((IFn)commuteVar.getRawRoot()).invoke(loadedLibsVar.deref(), conjVar.getRawRoot(), reporter__init.nsSymbol);
}
}
