package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.ByteArrayOutputStream;

/**
 * encoder-stream [max-size max-latency host port]: returns [in out]. Metric maps put on in go
 * through (comp validate-xf encode-xf); out gives packets {:host :port :message bytes}, each a
 * run of whole lines of at most max-size bytes, let go when the next line would not fit or
 * max-latency milliseconds after its first line. Closing in lets the last packet go and closes
 * out.
 */
public final class communication$encoder_stream extends AFunction {
public static final Var chanVar = RT.var("clojure.core.async", "chan");
public static final Var compVar = RT.var("clojure.core", "comp");
public static final Var takeVar = RT.var("clojure.core.async", "<!!");
public static final Var putVar = RT.var("clojure.core.async", ">!!");
public static final Var altsVar = RT.var("clojure.core.async", "alts!!");
public static final Var timeoutVar = RT.var("clojure.core.async", "timeout");
public static final Var closeVar = RT.var("clojure.core.async", "close!");
public static final Var threadCallVar = RT.var("clojure.core.async", "thread-call");
public static final Keyword hostKeyword = RT.keyword(null, "host");
public static final Keyword portKeyword = RT.keyword(null, "port");
public static final Keyword messageKeyword = RT.keyword(null, "message");

public Object invoke(Object maxSize, Object maxLatency, Object host, Object port){
	// size is narrowed once here. A single line longer than size still goes out, alone in its own
	// packet.
	int size = RT.intCast(maxSize);
	// A transducer needs a buffered channel; this one holds a burst of metrics.
	Object in = ((IFn)chanVar.getRawRoot()).invoke(1024, ((IFn)compVar.getRawRoot()).invoke(communication__init.validateXfVar.getRawRoot(), communication__init.encodeXfVar.getRawRoot()));
	// out is unbuffered, so each packet put waits until the sender takes it.
	Object out = ((IFn)chanVar.getRawRoot()).invoke();
	((IFn)threadCallVar.getRawRoot()).invoke(new AFunction(){
		final ByteArrayOutputStream packet = new ByteArrayOutputStream();
		// Closes max-latency ms after the packet's first line; null while the packet is empty.
		Object timer;

		// Puts the packet and waits until it is taken. Then it empties the buffer and clears the
		// timer, so the next line starts a new latency window.
		void letGo(){
			((IFn)putVar.getRawRoot()).invoke(out, RT.map(hostKeyword, host, portKeyword, port, messageKeyword, packet.toByteArray()));
			packet.reset();
			timer = null;
		}

		public Object invoke(){
			for(;;){
				Object line;
				// With nothing pending there is no deadline, so the wait is on in alone.
				if(timer == null)
					line = ((IFn)takeVar.getRawRoot()).invoke(in);
				else{
					IPersistentVector got = (IPersistentVector)((IFn)altsVar.getRawRoot()).invoke(RT.vector(in, timer));
					// The timer closed before any line came, so max-latency has passed since the
					// packet's first line.
					if(got.nth(1) == timer){
						letGo();
						continue;
					}
					line = got.nth(0);
				}
				// in is closed and drained. What is pending goes out before out is closed.
				if(line == null){
					if(timer != null)
						letGo();
					return ((IFn)closeVar.getRawRoot()).invoke(out);
				}
				byte[] bytes = (byte[])line;
				// For example, with size 512, a packet holding 500 bytes and a 20-byte line: 520 >
				// 512, so the 500 bytes go out and the line starts the next packet.
				if(timer != null && packet.size() + bytes.length > size)
					letGo();
				// The timer starts with a packet's first line, not with each line, so a steady
				// trickle still goes out within max-latency.
				if(timer == null)
					timer = ((IFn)timeoutVar.getRawRoot()).invoke(maxLatency);
				packet.write(bytes, 0, bytes.length);
			}
		}
	});
	return RT.vector(in, out);
}
}
