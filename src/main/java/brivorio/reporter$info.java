package brivorio;

import clojure.lang.AFunction;

import org.slf4j.Logger;

/** info [message]: logs the message at info level on log. */
public final class reporter$info extends AFunction {
public Object invoke(Object message){
	((Logger)reporter__init.logVar.getRawRoot()).info((String)message);
	return null;
}
}
