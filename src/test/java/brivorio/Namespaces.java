package brivorio;

import clojure.java.api.Clojure;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/** Loads the library's namespaces as a Clojure caller does, and reads their vars for the tests. */
final class Namespaces {
static{
	// Loads the library's namespaces once per JVM, before any var is read.
	Clojure.var("clojure.core", "load").invoke("/brivorio/core");
}

static Object value(String ns, String name){
	return ((IDeref)Clojure.var(ns, name)).deref();
}

static IFn fn(String ns, String name){
	return (IFn)value(ns, name);
}

static Object read(String edn){
	return Clojure.read(edn);
}

/** What arrives on the channel until it closes, nothing comes for quietMillis, or 5 s have passed. */
static List<Object> drain(Object channel, long quietMillis){
	List<Object> taken = new ArrayList<>();
	for(long end = System.currentTimeMillis() + 5000;;){
		// Each wait is the lesser of quietMillis and the time left. max keeps it from going
		// negative near the deadline.
		Object timeout = fn("clojure.core.async", "timeout").invoke(Math.max(0, Math.min(quietMillis, end - System.currentTimeMillis())));
		IPersistentVector got = (IPersistentVector)fn("clojure.core.async", "alts!!").invoke(clojure.lang.RT.vector(channel, timeout));
		// nil means either the channel closed or the quiet time ran out, and both end the drain.
		if(got.nth(0) == null)
			return taken;
		taken.add(got.nth(0));
	}
}

static int freePort() throws SocketException{
	// Port 0 takes any free port. The socket is closed on return, so the port could be taken again
	// before the test binds it.
	try(DatagramSocket socket = new DatagramSocket(0)){
		return socket.getLocalPort();
	}
}
}
