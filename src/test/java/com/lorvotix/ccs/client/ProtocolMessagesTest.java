/*
 * Checks the byte layouts of the client protocol messages and the reading of server datagrams
 * through AmsProtocolFactory. Client PDUs are compared with hand-built arrays. Two server
 * datagrams are decoded field by field. Every server message type is then encoded, read back and
 * encoded again to the same bytes. Empty, unknown and wrong-side datagrams must give null.
 */
package com.lorvotix.ccs.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvotix.ccs.client.client.ClientsInRankClientProtocolMessage;
import com.lorvotix.ccs.client.client.CommandClientProtocolMessage;
import com.lorvotix.ccs.client.client.FlagClientProtocolMessage;
import com.lorvotix.ccs.client.client.LogoffClientProtocolMessage;
import com.lorvotix.ccs.client.client.PingClientProtocolMessage;
import com.lorvotix.ccs.client.client.PlotToChosenRankClientProtocolMessage;
import com.lorvotix.ccs.client.fleetController.ClientsInRankServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.FlagServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.LogoffServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.NotificationServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.OfferServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.PingServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.PlotServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.RanksAvailableServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.ServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.SpoilerOfferServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.StatusServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.SystemNotRunningServerProtocolMessage;

import java.util.Arrays;

import org.junit.Test;

public class ProtocolMessagesTest {

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        // The cast keeps the low 8 bits, so values above 127 can be written as positive ints.
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    @Test
    public void clientMessagesBecomeTheBytesTheFleetControllerReads() {
        // code, fleet id (2 bytes), serial (2 bytes), body
        assertArrayEquals(bytes(0x01, 0x01, 0x2C, 0x04, 0x03), new PingClientProtocolMessage(300, 1027).getPDU());
        assertArrayEquals(bytes(0x07, 0x00, 0x05, 0x00, 0x09), new LogoffClientProtocolMessage(5, 9).getPDU());
        // The flag follows the header as four bytes, high byte first.
        assertArrayEquals(bytes(0x08, 0x00, 0x05, 0x00, 0x09, 0, 0, 0, 54),
                new FlagClientProtocolMessage(5, 9, FlagClientProtocolMessage.FLAG_CALLBACK).getPDU());
        CommandClientProtocolMessage command = new CommandClientProtocolMessage(5, 9);
        command.setCommand(0x21);
        command.setData("12".getBytes());
        // Command byte 0x21 first, then the data's raw bytes.
        assertArrayEquals(bytes(0x05, 0x00, 0x05, 0x00, 0x09, 0x21, '1', '2'), command.getPDU());
        PlotToChosenRankClientProtocolMessage plot = new PlotToChosenRankClientProtocolMessage(5, 9);
        plot.setIdChosenRank("R7");
        assertArrayEquals(bytes(0x0C, 0x00, 0x05, 0x00, 0x09, 'R', '7'), plot.getPDU());
        ClientsInRankClientProtocolMessage clients = new ClientsInRankClientProtocolMessage(5, 9);
        clients.setNumClients((byte) 3);
        // Without a rank only the count byte follows the header; setting "R7" appends its two
        // bytes.
        assertArrayEquals(bytes(0x0E, 0x00, 0x05, 0x00, 0x09, 3), clients.getPDU());
        clients.setIdChosenRank("R7");
        assertArrayEquals(bytes(0x0E, 0x00, 0x05, 0x00, 0x09, 3, 'R', '7'), clients.getPDU());
    }

    @Test
    public void serverDatagramsAreReadBackAsTheirMessages() throws Exception {
        StatusServerProtocolMessage status = (StatusServerProtocolMessage)
                AmsProtocolFactory.getServerMessageObject(bytes(3, 'Z', '1', 17, '5', 17, 17));
        assertEquals("Z1", status.getZone());
        assertEquals("5", status.getPos());
        assertEquals("", status.getBidZone());
        OfferServerProtocolMessage offer = (OfferServerProtocolMessage)
                AmsProtocolFactory.getServerMessageObject(bytes(6, 0x01, 0x02, 0x00, 0x1E));
        assertEquals(0x0102, offer.getOfferId());
        assertEquals(30, offer.getElapsedSeconds());

        ServerProtocolMessage[] messages = {
                new PingServerProtocolMessage(2, 1700000000123L),
                new StatusServerProtocolMessage("12", "3", "B4"),
                new PlotServerProtocolMessage("FREE"),
                new SystemNotRunningServerProtocolMessage(true),
                new OfferServerProtocolMessage((short) 7, (short) 45),
                new SpoilerOfferServerProtocolMessage((short) 7, (short) 45, "Main Street 1"),
                new FlagServerProtocolMessage(66),
                new NotificationServerProtocolMessage(4, "hello".getBytes()),
                new LogoffServerProtocolMessage((byte) 2, "bye"),
                new RanksAvailableServerProtocolMessage((byte) 1, Arrays.asList("R1", "R2")),
                new ClientsInRankServerProtocolMessage("A12", (byte) 2, "R1"),
        };
        for (ServerProtocolMessage message : messages) {
            byte[] pdu = message.getPDU();
            // Every PDU starts with its message code.
            assertEquals(message.getMessageCode(), pdu[0]);
            ServerProtocolMessage read = AmsProtocolFactory.getServerMessageObject(pdu);
            assertEquals(message.getClass(), read.getClass());
            // Reading then re-encoding must give identical bytes; the class name labels any
            // failure.
            assertArrayEquals(message.getClass().getSimpleName(), pdu, read.getPDU());
        }
    }

    @Test
    public void unknownOrEmptyDatagramsGiveNoMessage() throws Exception {
        // Empty input and the unknown code 99 give null rather than an exception.
        assertNull(AmsProtocolFactory.getServerMessageObject(new byte[0]));
        assertNull(AmsProtocolFactory.getServerMessageObject(bytes(99, 1, 2)));
        // 0x03 is the server's status code and is not read as a client message.
        assertNull(AmsProtocolFactory.getClientMessageObject(bytes(0x03, 0, 1, 0, 1)));
    }
}
