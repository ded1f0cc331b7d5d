package brivorio;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * client [host], [host port], [host port max-length max-latency]: an encoder stream whose packets
 * a UDP socket sends to host:port. Returns the channel to put metric maps on; closing it sends
 * what is pending, then closes the socket.
 */
public final class communication$client extends AFunction {
public Object invoke(Object host){
	return invoke(host, communication__init.defaultPortVar.getRawRoot());
}

public Object invoke(Object host, Object port){
	return invoke(host, port, communication__init.defaultMaxSizeVar.getRawRoot(), communication__init.defaultMaxLatencyVar.getRawRoot());
}

public Object invoke(Object host, Object port, Object maxLength, Object maxLatency){
	// encoder-stream returns [in out]. in goes back to the caller, and out is drained by the
	// thread below.
	IPersistentVector stream = (IPersistentVector)((IFn)communication__init.encoderStreamVar.getRawRoot()).invoke(maxLength, maxLatency, host, port);
	Object packets = stream.nth(1);
	DatagramSocket socket;
	try{
		// The socket is unbound, so the system picks its local port; each packet carries its own
		// host and port.
		socket = new DatagramSocket();
	}
	catch(SocketException e){
		// The checked SocketException is rethrown as it is, without being wrapped.
		throw Util.sneakyThrow(e);
	}
	((IFn)communication$encoder_stream.threadCallVar.getRawRoot()).invoke(new AFunction(){
		public Object invoke(){
			// The socket closes once take returns nil, which happens only after in is closed and
			// the last packet has been taken.
			try(socket){
				for(Object p; (p = ((IFn)communication$encoder_stream.takeVar.getRawRoot()).invoke(packets)) != null;){
					byte[] message = (byte[])RT.get(p, communication$encoder_stream.messageKeyword);
					try{
						// The host is resolved for each packet. A name that fails to resolve
						// throws UnknownHostException, an IOException, so only that packet is
						// dropped.
						socket.send(new DatagramPacket(message, message.length,
								InetAddress.getByName((String)RT.get(p, communication$encoder_stream.hostKeyword)),
								RT.intCast(RT.get(p, communication$encoder_stream.portKeyword))));
					}
					catch(IOException e){
						// UDP is lossy: a packet that cannot be sent is dropped, and the next one tried.
					}
				}
			}
			return null;
		}
	});
	return stream.nth(0);
}
}
