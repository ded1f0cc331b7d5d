/*
 * Exercises the UDP path end to end. A client channel sends metric maps to a server channel, which
 * must drop invalid metrics and stray datagrams. encoder-stream packs encoded lines into packet
 * maps up to a byte limit or a latency. Closing an input channel must close its output channel or
 * socket.
 */
package brivorio;

import static brivorio.Namespaces.drain;
import static brivorio.Namespaces.fn;
import static brivorio.Namespaces.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.RT;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CommunicationTest {
/**
 * The core.async blocking put, blocking take and close, resolved once and shared by every test.
 */
static final IFn put = fn("clojure.core.async", ">!!");
static final IFn take = fn("clojure.core.async", "<!!");
static final IFn close = fn("clojure.core.async", "close!");

/**
 * Each packet from encoder-stream is a map whose :message holds the UTF-8 bytes of one or more
 * lines.
 */
static String message(Object packet){
	return new String((byte[])RT.get(packet, read(":message")), StandardCharsets.UTF_8);
}

@Test
void clientDeliversValidMetricsToServerAndDropsTheRest() throws Exception{
	int port = Namespaces.freePort();
	Object server = fn("metrics-statsd.communication", "server").invoke(port);
	Object client = fn("metrics-statsd.communication", "client").invoke("127.0.0.1", port, 100, 20);
	// A malformed datagram sent from an unrelated socket before any metric. The later name
	// assertion shows the server drops it rather than passing it on.
	try(DatagramSocket other = new DatagramSocket()){
		other.send(new DatagramPacket(new byte[]{'?', '\n'}, 2, InetAddress.getLoopbackAddress(), port));
	}
	for(int i = 0; i < 20; i++){
		put.invoke(client, read("{:name \"req.count\" :type :counter :value " + i + "}"));
		// Halfway through, six invalid metrics are mixed in: an empty name, a blank name, an
		// unknown type, a string value, NaN, and no name at all. None of them may reach the
		// server.
		if(i == 10)
			for(String invalid : new String[]{"{:name \"\" :type :counter :value 1}", "{:name \" \" :type :counter :value 1}",
					"{:name \"x\" :type :bogus :value 1}", "{:name \"x\" :type :gauge :value \"1\"}",
					"{:name \"x\" :type :gauge :value ##NaN}", "{:type :gauge :value 1}"})
				put.invoke(client, read(invalid));
	}
	close.invoke(client);
	Set<Object> values = new HashSet<>();
	// drain returns once nothing arrives for 1000 ms, after closing the client has let go of
	// whatever it still holds.
	for(Object metric : drain(server, 1000)){
		assertEquals("req.count", RT.get(metric, read(":name")));
		values.add(RT.get(metric, read(":value")));
	}
	// values is a set, so a size of 20 means each of the values 0 to 19 arrived at least once.
	// They arrive as doubles.
	assertEquals(20, values.size());
	assertTrue(values.contains(19.0));
	close.invoke(server);
	// Closing the server channel is only observable here by binding the same port again.
	assertTrue(portFreedWithin(port, 2000), "closing the server's channel closes its socket");
}

static boolean portFreedWithin(int port, long millis) throws InterruptedException{
	// Each round tries to bind the port and sleeps 50 ms if it is still taken. The probe socket is
	// closed by try-with-resources as soon as it binds. The method gives up with false after
	// millis.
	for(long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
		try(DatagramSocket again = new DatagramSocket(port)){
			return true;
		}
		catch(SocketException busy){
		}
	return false;
}

@Test
void encoderStreamPacksWholeLinesUpToMaxSize(){
	// The result is a vector of an input channel (nth 0) and an output channel (nth 1) of packet
	// maps. Each packet is checked against 40 bytes and must carry host "example" and port 8125.
	IPersistentVector stream = (IPersistentVector)fn("metrics-statsd.communication", "encoder-stream").invoke(40, 5000, "example", 8125L);
	ByteArrayOutputStream lines = new ByteArrayOutputStream();
	for(int i = 0; i < 12; i++){
		// The names cycle through m, mx, mxx and mxxx, so line lengths vary and packet boundaries
		// fall in different places.
		Object metric = read("{:name \"m" + "x".repeat(i % 4) + "\" :type :counter :value " + i + "}");
		// Each metric is encoded alone to build the expected text. Comparing it with all packets
		// joined shows no line was dropped, split or reordered.
		lines.writeBytes(CodecTest.encode(RT.printString(metric)));
		put.invoke(stream.nth(0), metric);
	}
	close.invoke(stream.nth(0));
	List<Object> packets = drain(stream.nth(1), 1000);
	StringBuilder all = new StringBuilder();
	for(int i = 0; i < packets.size(); i++){
		String message = message(packets.get(i));
		assertTrue(message.length() <= 40 && message.endsWith("\n"), message);
		// indexOf('\n') + 1 is the length of the next packet's first line, newline included. For
		// example, a 33-byte packet followed by an 11-byte line gives 44 > 40, so sending the
		// packet early was required.
		if(i + 1 < packets.size())
			assertTrue(message.length() + message(packets.get(i + 1)).indexOf('\n') + 1 > 40, "let go only when the next line would not fit");
		assertEquals(read("{:host \"example\" :port 8125}"), fn("clojure.core", "select-keys").invoke(packets.get(i), read("[:host :port]")));
		all.append(message);
	}
	assertEquals(lines.toString(StandardCharsets.UTF_8), all.toString());
	// alts!! against a 1000 ms timeout tells a closed output from an empty one. A closed channel
	// wins with nil, while a timeout would return the timeout channel as nth 1.
	IPersistentVector got = (IPersistentVector)fn("clojure.core.async", "alts!!").invoke(RT.vector(stream.nth(1), fn("clojure.core.async", "timeout").invoke(1000)));
	assertSame(stream.nth(1), got.nth(1), "closing the input closes the output");
	assertNull(got.nth(0));
}

@Test
void loneLineIsLetGoAfterMaxLatency(){
	// A 1432-byte limit that one short line cannot fill, so the line leaves only when the 200 ms
	// latency lapses.
	IPersistentVector stream = (IPersistentVector)fn("metrics-statsd.communication", "encoder-stream").invoke(1432, 200, "localhost", 8125);
	long start = System.nanoTime();
	put.invoke(stream.nth(0), read("{:name \"lone\" :type :gauge :value 2}"));
	assertEquals("lone:2.0|g\n", message(take.invoke(stream.nth(1))));
	// The lower bound is 150 ms rather than 200 ms, which leaves slack for timer and scheduling
	// jitter.
	assertTrue(System.nanoTime() - start >= 150_000_000L, "held until max-latency");
	close.invoke(stream.nth(0));
}
}
