/*
 * Maps the first byte of a PDU to a message class and builds that class by reflection from the
 * remaining bytes. Client and server codes live in separate tables because the same code means
 * different messages in each direction: 0x05 is a command from the client but SystemNotRunning
 * from the server. Both public methods share getMessageObject. Reflection errors, including a
 * constructor that throws, reach the caller as checked exceptions.
 */
package com.lorvotix.ccs.client;

import com.lorvotix.ccs.client.client.ClientProtocolMessage;
import com.lorvotix.ccs.client.client.ClientsInRankClientProtocolMessage;
import com.lorvotix.ccs.client.client.CommandClientProtocolMessage;
import com.lorvotix.ccs.client.client.FlagClientProtocolMessage;
import com.lorvotix.ccs.client.client.LogoffClientProtocolMessage;
import com.lorvotix.ccs.client.client.PingClientProtocolMessage;
import com.lorvotix.ccs.client.client.PlotToChosenRankClientProtocolMessage;
import com.lorvotix.ccs.client.fleetController.AssignationChangedServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.AssignationZonesServerProtocolMessage;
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
import com.lorvotix.ccs.client.fleetController.UnloggedTerminalServerProtocolMessage;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a PDU (see {@link ProtocolMessage#getPDU()}) back into its message: the first byte picks
 * the class, whose byte[] constructor parses the rest. An empty PDU or an unknown code gives null.
 */
public class AmsProtocolFactory {

	/**
	 * Both tables are filled once in the static block and only read afterwards. A new message type
	 * needs an entry here and a public byte[] constructor.
	 */
	private static final Map<Integer, Class<? extends ClientProtocolMessage>> CLIENT_MESSAGES = new HashMap<>();
	private static final Map<Integer, Class<? extends ServerProtocolMessage>> SERVER_MESSAGES = new HashMap<>();

	static {
		CLIENT_MESSAGES.put(0x01, PingClientProtocolMessage.class);
		CLIENT_MESSAGES.put(0x05, CommandClientProtocolMessage.class);
		CLIENT_MESSAGES.put(0x07, LogoffClientProtocolMessage.class);
		CLIENT_MESSAGES.put(0x08, FlagClientProtocolMessage.class);
		CLIENT_MESSAGES.put(0x0C, PlotToChosenRankClientProtocolMessage.class);
		CLIENT_MESSAGES.put(0x0E, ClientsInRankClientProtocolMessage.class);

		// Server codes are written in decimal and client codes in hex; 0x0E and 14 are the same
		// value.
		SERVER_MESSAGES.put(1, PingServerProtocolMessage.class);
		SERVER_MESSAGES.put(3, StatusServerProtocolMessage.class);
		SERVER_MESSAGES.put(4, PlotServerProtocolMessage.class);
		SERVER_MESSAGES.put(5, SystemNotRunningServerProtocolMessage.class);
		SERVER_MESSAGES.put(6, OfferServerProtocolMessage.class);
		SERVER_MESSAGES.put(7, SpoilerOfferServerProtocolMessage.class);
		SERVER_MESSAGES.put(8, FlagServerProtocolMessage.class);
		SERVER_MESSAGES.put(9, NotificationServerProtocolMessage.class);
		SERVER_MESSAGES.put(10, AssignationChangedServerProtocolMessage.class);
		SERVER_MESSAGES.put(11, LogoffServerProtocolMessage.class);
		SERVER_MESSAGES.put(12, RanksAvailableServerProtocolMessage.class);
		SERVER_MESSAGES.put(13, AssignationZonesServerProtocolMessage.class);
		SERVER_MESSAGES.put(14, ClientsInRankServerProtocolMessage.class);
		SERVER_MESSAGES.put(21, UnloggedTerminalServerProtocolMessage.class);
	}

	/**
	 * The class is used only through its static methods, so it has no instances.
	 */
	private AmsProtocolFactory() {
	}

	public static ClientProtocolMessage getClientMessageObject(byte[] pdu)
			throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
		return getMessageObject(CLIENT_MESSAGES, pdu);
	}

	public static ServerProtocolMessage getServerMessageObject(byte[] pdu)
			throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
		return getMessageObject(SERVER_MESSAGES, pdu);
	}

	private static <T extends ProtocolMessage> T getMessageObject(Map<Integer, Class<? extends T>> messages, byte[] pdu)
			throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
		// pdu must not be null. A lone code byte with no payload still reaches the constructor,
		// which then gets an empty array.
		if (pdu.length == 0) {
			return null;
		}
		// Masking with 0xFF reads the byte as unsigned, so 0x80 to 0xFF look up keys 128 to 255
		// instead of negative keys; none of those are registered, so they give null.
		Class<? extends T> messageClass = messages.get(pdu[0] & 0xFF);
		if (messageClass == null) {
			return null;
		}
		// For example, {6, a, b} selects OfferServerProtocolMessage and passes it the copy {a, b}.
		// The copy leaves the caller's array untouched.
		byte[] payLoad = Arrays.copyOfRange(pdu, 1, pdu.length);
		// Casting to Object passes the array as the single constructor argument. A class without a
		// public byte[] constructor throws NoSuchMethodException, and an exception thrown inside
		// the constructor arrives wrapped in InvocationTargetException.
		return messageClass.getConstructor(byte[].class).newInstance((Object) payLoad);
	}
}
