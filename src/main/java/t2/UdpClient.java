/*
 * Receive loop meant for its own thread: it opens a socket on a system-chosen port, copies each
 * datagram, decodes it with AmsProtocolFactory and passes known messages on.
 */
package t2;

import com.lorvotix.ccs.client.AmsProtocolFactory;
import com.lorvotix.ccs.client.fleetController.ServerProtocolMessage;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

/**
 * The UDP link to the fleet controller: owns the socket that client messages are sent from and
 * hands each received datagram, read as a server message, to the listener.
 */
public final class UdpClient implements Runnable {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(UdpClient.class);
    public final UdpListener listener;
    public DatagramSocket socket;
    public volatile boolean stopped;

    public UdpClient(UdpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The lock orders the socket's creation and its close with any other code that
            // synchronizes on this client to use the socket.
            synchronized (this) {
                socket = new DatagramSocket();
            }
            // One 2048-byte buffer serves every receive, so a longer datagram is cut to 2048
            // bytes.
            byte[] buffer = new byte[2048];
            while (!stopped) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                // receive blocks, so setting stopped ends the loop only after the next datagram
                // arrives or the socket fails.
                socket.receive(packet);
                // Copying only the received length keeps this PDU intact when the buffer is reused
                // for the next datagram.
                byte[] pdu = Arrays.copyOf(packet.getData(), packet.getLength());
                // A datagram that fails to decode is logged and skipped; only socket errors reach
                // the outer catch and end the loop.
                try {
                    ServerProtocolMessage message = AmsProtocolFactory.getServerMessageObject(pdu);
                    if (message != null) {
                        listener.onMessageReceived(message);
                    } else {
                        log.warn("Unknown datagram: " + Arrays.toString(pdu));
                    }
                } catch (Exception e) {
                    log.error("Cannot read datagram " + Arrays.toString(pdu), e);
                }
            }
        } catch (Exception e) {
            log.error("UDP link stopped", e);
        } finally {
            synchronized (this) {
                if (socket != null) {
                    socket.close();
                }
            }
        }
    }
}
