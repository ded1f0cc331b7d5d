/*
 * Checks the line codec both ways: one metric map is encoded into its text line, and six lines
 * packed into a single datagram are decoded back into six maps.
 */
package brivorio;

import static brivorio.Namespaces.fn;
import static brivorio.Namespaces.read;
import static brivorio.Namespaces.value;
import static org.junit.jupiter.api.Assertions.assertEquals;

import clojure.lang.RT;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class CodecTest {
/** A metric map's line, as communication's encode-xf writes it with metric-codec. */
static byte[] encode(String metric){
	// sequence runs the encode-xf transducer over a one-element vector, and first takes its single
	// output. This relies on a valid metric map giving exactly one byte array.
	return (byte[])RT.first(fn("clojure.core", "sequence").invoke(value("metrics-statsd.communication", "encode-xf"), RT.vector(read(metric))));
}

@Test
void everyTypeRoundTripsInOneDatagramWithDelimitersInNamesReplaced(){
	// The ':', '|' and '@' in the name each become '_', the timer type is written as "ms", and the
	// integer 3 is written as 3.0.
	assertEquals("db_q_x_y:3.0|ms\n", new String(encode("{:name \"db:q|x@y\" :value 3 :type :timer}"), StandardCharsets.UTF_8));
	ByteArrayOutputStream datagram = new ByteArrayOutputStream();
	// One metric of each of the six types is written into one buffer, so decoding must split the
	// datagram on its newlines.
	for(String metric : new String[]{"{:name \"a:b|c@d\" :value 1 :type :counter}", "{:name \"load\" :value 0.5 :type :gauge}",
			"{:name \"t\" :value 12 :type :timer}", "{:name \"h\" :value -2.5 :type :histogram}",
			"{:name \"m\" :value 4 :type :meter}", "{:name \"s\" :value 9 :type :set}"})
		datagram.writeBytes(encode(metric));
	// Decoding does not restore the input exactly: names keep their '_' replacements and every
	// value comes back as a double, for example 1 becoming 1.0.
	assertEquals(read("[{:name \"a_b_c_d\" :value 1.0 :type :counter} {:name \"load\" :value 0.5 :type :gauge}"
					+ " {:name \"t\" :value 12.0 :type :timer} {:name \"h\" :value -2.5 :type :histogram}"
					+ " {:name \"m\" :value 4.0 :type :meter} {:name \"s\" :value 9.0 :type :set}]"),
			fn("gloss.io", "decode-all").invoke(value("metrics-statsd.codec", "metric-codec"), ByteBuffer.wrap(datagram.toByteArray())));
}
}
