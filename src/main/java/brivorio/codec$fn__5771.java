package brivorio;

import clojure.lang.AFunction;

import java.util.regex.Pattern;

/**
 * metric-name's pre-encoder: the name with each match of invalid-characters replaced by "_",
 * since ":" and "|" delimit the fields of a line.
 */
public final class codec$fn__5771 extends AFunction {
public Object invoke(Object name){
	// Every match is replaced, not only the first, and a match of several characters becomes a
	// single "_".
	return ((Pattern)codec__init.invalidCharactersVar.getRawRoot()).matcher((CharSequence)name).replaceAll("_");
}
}
