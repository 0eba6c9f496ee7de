/*
 * Sends a chosen rank id as the whole body of message code 0x0C, encoded as UTF-8 with no length
 * prefix, so its length is whatever follows the four-byte header.
 */
package com.lorvotix.ccs.client.client;

import java.nio.charset.Charset;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class PlotToChosenRankClientProtocolMessage extends ClientProtocolMessage {
	
	private String idChosenRank;
	
	public PlotToChosenRankClientProtocolMessage(int fleetId, int serial) {
		super(fleetId, serial);
	}

	public PlotToChosenRankClientProtocolMessage(byte[] payLoad) {
		super(payLoad);
	}

	@Override
	public void createClientStringRepresentation(StringBuilder sb) {
		sb.insert(0, "PlotToChosenRankClientProtocolMessage ");
	}

	@Override
	public int getMessageCode() {
		return 0x0C;
	}

	@Override
	public byte[] getClientPayLoad() {
		// idChosenRank must be set before the payload is built, since a null id throws
		// NullPointerException here.
		return idChosenRank.getBytes(Charset.forName("UTF-8"));
	}

	@Override
	public void setClientPayLoad(byte[] clientPlayLoad) {
		// An empty body gives an empty string, not null.
		this.idChosenRank = new String(clientPlayLoad,Charset.forName("UTF-8"));
	}
	
	//idChosenRankm getters y setters son implementadas con las anotaciones

}
