/*
 * Called on the UdpClient thread once per decoded datagram, and never with null.
 */
package t2;

import com.lorvotix.ccs.client.fleetController.ServerProtocolMessage;

/**
 * Receives each message that the fleet controller sends over UDP.
 */
public interface UdpListener {
    void onMessageReceived(ServerProtocolMessage message);
}
