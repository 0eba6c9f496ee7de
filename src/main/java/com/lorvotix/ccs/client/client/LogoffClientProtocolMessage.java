/*
 * Represents a logoff request under message code 0x07 whose body is empty, so its whole payload is
 * just the four-byte fleet id and serial header.
 */
package com.lorvotix.ccs.client.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper=true)
public class LogoffClientProtocolMessage extends ClientProtocolMessage {
	private static final Logger LOGGER = LoggerFactory.getLogger(LogoffClientProtocolMessage.class);
	
	//construir un mensaje para enviar
	public LogoffClientProtocolMessage(int fleetId, int serial) {
		super(fleetId,serial);
	}

	public LogoffClientProtocolMessage(byte[] payLoad) {
		super(payLoad);
	}

	@Override
	public void createClientStringRepresentation(StringBuilder sb) {
		sb.insert(0, "LogoffClientProtocolMessage ");

	}

	@Override
	public int getMessageCode() {
		return 0x07;
	}

	@Override
	public byte[] getClientPayLoad() {
		return new byte[0];
	}

	/**
	 * With no body to decode, any bytes that follow the header are ignored.
	 */
	@Override
	public void setClientPayLoad(byte[] clientPlayLoad) {}

}
