/*
 * Joins the buffers that gloss.io encode returns for one metric into a single byte array, the unit
 * that the encoder stream packs whole into packets.
 */
package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/** encode-xf's function: one metric map encoded with metric-codec, as the bytes of its line. */
public final class communication$fn__5796 extends AFunction {
public static final Var encodeVar = RT.var("gloss.io", "encode");

public Object invoke(Object metric){
	ByteArrayOutputStream line = new ByteArrayOutputStream();
	for(ISeq s = RT.seq(((IFn)encodeVar.getRawRoot()).invoke(codec__init.metricCodecVar.getRawRoot(), metric)); s != null; s = s.next()){
		// A duplicate is read, so the position of the buffer that encode returned stays where it
		// was.
		ByteBuffer buffer = ((ByteBuffer)s.first()).duplicate();
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		line.write(bytes, 0, bytes.length);
	}
	return line.toByteArray();
}
}
