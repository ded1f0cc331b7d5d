package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

/**
 * server [], [port]: a UDP socket bound to the port. Returns a channel of the metric maps decoded
 * from each datagram; closing that channel stops the server and closes its socket.
 */
public final class communication$server extends AFunction {
public static final Var closedVar = RT.var("clojure.core.async.impl.protocols", "closed?");
public static final Var decodeAllVar = RT.var("gloss.io", "decode-all");

public Object invoke(){
	return invoke(communication__init.defaultPortVar.getRawRoot());
}

public Object invoke(Object port){
	DatagramSocket socket;
	try{
		// port is narrowed to int. A port already in use makes the constructor throw, and that
		// exception is rethrown unchecked.
		socket = new DatagramSocket(RT.intCast(port));
		// How long a receive waits before it looks whether the channel was closed.
		socket.setSoTimeout(100);
	}
	catch(IOException e){
		throw Util.sneakyThrow(e);
	}
	Object metrics = ((IFn)communication$encoder_stream.chanVar.getRawRoot()).invoke();
	((IFn)communication$encoder_stream.threadCallVar.getRawRoot()).invoke(new AFunction(){
		public Object invoke(){
			// 65536 bytes holds any UDP payload. The one buffer is reused, and a datagram's
			// metrics are all put before the next receive overwrites it.
			byte[] buffer = new byte[65536];
			try(socket){
				// Since receive times out after 100 ms, this check runs at least that often while
				// no datagrams arrive.
				while(!RT.booleanCast(((IFn)closedVar.getRawRoot()).invoke(metrics))){
					// A fresh DatagramPacket is made each time because receive shrinks a packet's
					// length to the datagram it got.
					DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
					try{
						socket.receive(datagram);
					}
					catch(SocketTimeoutException e){
						continue;
					}
					Object decoded;
					try{
						// Only the received length is decoded, not leftover bytes from an earlier,
						// longer datagram.
						decoded = ((IFn)decodeAllVar.getRawRoot()).invoke(codec__init.metricCodecVar.getRawRoot(), ByteBuffer.wrap(buffer, 0, datagram.getLength()));
					}
					catch(Exception e){
						// A datagram that is not whole StatsD lines is dropped.
						continue;
					}
					// Each put waits for a reader. Once the channel is closed, puts return at once
					// and the loop ends at the next check.
					for(ISeq s = RT.seq(decoded); s != null; s = s.next())
						((IFn)communication$encoder_stream.putVar.getRawRoot()).invoke(metrics, s.first());
				}
			}
			catch(IOException e){
				throw Util.sneakyThrow(e);
			}
			return null;
		}
	});
	return metrics;
}
}
