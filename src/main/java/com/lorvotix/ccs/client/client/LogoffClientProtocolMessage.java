package com.lorvotix.ccs.client.client;

import b7.b_2;
import b7.c_2;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper=true)
public class LogoffClientProtocolMessage extends ClientProtocolMessage {
	private static final b_2 LOGGER = c_2.c(LogoffClientProtocolMessage.class);
	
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

	@Override
	public void setClientPayLoad(byte[] clientPlayLoad) {}

}
