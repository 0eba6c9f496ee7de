/*
 * Represents a ping under message code 0x01 with an empty body, so its payload is only the fleet
 * id and serial header, and any bytes after that header are ignored on parsing.
 */
package com.lorvotix.ccs.client.client;

public class PingClientProtocolMessage extends ClientProtocolMessage {
	
	
	public PingClientProtocolMessage(int fleetId, int serial) {
		super(fleetId, serial);
	}

	public PingClientProtocolMessage(byte[] payLoad) {
		super(payLoad);
	}

	public PingClientProtocolMessage() {}

	@Override
	public void createClientStringRepresentation(StringBuilder sb) {
		sb.insert(0, "PingClientProtocolMessage ");
	}

	@Override
	public int getMessageCode() {
		return 0x01;
	}

	@Override
	public byte[] getClientPayLoad() {
		return new byte[0];
	}

	@Override
	public void setClientPayLoad(byte[] clientPlayLoad) {};

}
