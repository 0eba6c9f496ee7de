package t2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvotix.ccs.client.client.PingClientProtocolMessage;
import com.lorvotix.ccs.client.fleetController.LogoffServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.OfferServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.ServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.StatusServerProtocolMessage;

import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UdpClientTest {

    @Test
    public void clientMessageLeavesAsOneDatagramAndServerDatagramsReachTheListener() throws Exception {
        LinkedBlockingQueue<ServerProtocolMessage> received = new LinkedBlockingQueue<>();
        UdpClient client = new UdpClient(received::add);
        Thread thread = new Thread(client);
        thread.start();
        try (DatagramSocket peer = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))) {
            peer.setSoTimeout(3000);
            long end = System.currentTimeMillis() + 3000;
            while (client.socket == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            // as MainService.sendData sends it
            byte[] pdu = new PingClientProtocolMessage(3, 258).getPDU();
            client.socket.send(new DatagramPacket(pdu, pdu.length, peer.getLocalSocketAddress()));
            DatagramPacket in = new DatagramPacket(new byte[100], 100);
            peer.receive(in);
            assertArrayEquals(new byte[]{1, 0, 3, 1, 2}, java.util.Arrays.copyOf(in.getData(), in.getLength()));

            InetSocketAddress to = new InetSocketAddress(InetAddress.getLoopbackAddress(), client.socket.getLocalPort());
            byte[][] datagrams = {
                    {6, 0, 42, 0, 3},
                    {3, '1', '2', 17, '5', 17, 'B', '7', 17},
                    {11, 4}};
            for (byte[] d : datagrams) {
                peer.send(new DatagramPacket(d, d.length, to));
            }
            OfferServerProtocolMessage offer = (OfferServerProtocolMessage) received.poll(3, TimeUnit.SECONDS);
            assertEquals(42, offer.getOfferId());
            assertEquals(3, offer.getElapsedSeconds());
            StatusServerProtocolMessage status = (StatusServerProtocolMessage) received.poll(3, TimeUnit.SECONDS);
            assertEquals("12", status.getZone());
            assertEquals("5", status.getPos());
            assertEquals("B7", status.getBidZone());
            ServerProtocolMessage logoff = received.poll(3, TimeUnit.SECONDS);
            assertTrue(logoff instanceof LogoffServerProtocolMessage);
            assertEquals(4, ((LogoffServerProtocolMessage) logoff).getCode());
        } finally {
            client.stopped = true;
            client.socket.close();
            thread.join(2000);
        }
    }
}
