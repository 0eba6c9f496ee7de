/*
 * Encodes a one-byte command code followed by arbitrary data bytes as the body of message code
 * 0x05, and splits them apart again when parsing; the constants name some command codes.
 */
package com.lorvotix.ccs.client.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.lorvotix.ccs.client.util.Util;

@Deprecated
public class CommandClientProtocolMessage extends ClientProtocolMessage {
	private static final Logger LOGGER = LoggerFactory.getLogger(CommandClientProtocolMessage.class);

	public static final int COMMAND_FINALIZANDO=17;
	public static final int COMMAND_ENVIA_ZONA_DESTINO = 53;
	public static final int COMMAND_SOLICITA_SUBASTA = 48;

	
	
	private int command;
	private byte[] data;
	
	public CommandClientProtocolMessage(int fleetId, int serial) {
		super(fleetId, serial);
		this.data = new byte[0];
	}

	public CommandClientProtocolMessage(byte[] payLoad) {
		super(payLoad);
	}

	public CommandClientProtocolMessage() {}

	@Override
	public void createClientStringRepresentation(StringBuilder sb) {
		sb.insert(0, "CommandClientProtocolMessage ");
		sb.append(" command: ").append(String.format("%02x", command & 0xFF));
		sb.append(" data: "); Util.byteArrayToHex(sb, data);
	}

	@Override
	public int getMessageCode() {
		return 0x05;
	}

	@Override
	public byte[] getClientPayLoad() {
		byte[] b = new byte[data.length+1];
		
		// Only the low eight bits of command are sent, so 300 goes out as 44.
		b[0] = (byte) command;
		System.arraycopy(data, 0, b, 1, data.length);
		
		return b;
	}

	@Override
	public void setClientPayLoad(byte[] clientPlayLoad) {
		// The byte is sign-extended, so 0xC8 reads back as -56, while the string form masks with
		// 0xFF and still prints c8.
		this.command = clientPlayLoad[0];
		
		// Everything after the command byte becomes data, which is empty for a one-byte body; an
		// empty body throws on index 0 above.
		this.data = new byte[clientPlayLoad.length-1];
		System.arraycopy(clientPlayLoad, 1, data, 0, data.length);
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
