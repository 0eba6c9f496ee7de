/*
 * Carries a client count and an optional rank id under message code 0x0E, encoded as one count
 * byte followed by the id's UTF-8 bytes.
 */
package com.lorvotix.ccs.client.client;

import java.nio.charset.Charset;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class ClientsInRankClientProtocolMessage extends ClientProtocolMessage {
	
	private byte numClients;
	private String idChosenRank;
	
	public ClientsInRankClientProtocolMessage(int fleetId, int serial) {
		super(fleetId, serial);
	}

	public ClientsInRankClientProtocolMessage(byte[] payLoad) {
		super(payLoad);
	}

	@Override
	public void createClientStringRepresentation(StringBuilder sb) {
		sb.insert(0, "ClientsInRankClientProtocolMessage ");

	}

	@Override
	public int getMessageCode() {
		return 0x0E;
	}

	@Override
	public byte[] getClientPayLoad() {
		byte[] b ;
		// A null or empty id yields a body of just the count byte; otherwise count 3 with id "R1"
		// gives the three bytes 3, 'R', '1'.
		if(idChosenRank==null || "".equals(idChosenRank)) {
			b= new byte[1];
		} else {
			byte[] chosenRankId = idChosenRank.getBytes(Charset.forName("UTF-8"));
			b = new byte[ 1+chosenRankId.length ];
			System.arraycopy(chosenRankId,0,b, 1, chosenRankId.length);
		}
		
		b[0]= numClients;
		return b;
	}

	@Override
	public void setClientPayLoad(byte[] clientPlayLoad) {
		numClients = clientPlayLoad[0];
		
		// A one-byte body leaves idChosenRank as it was, and an empty body throws on the read of
		// index 0 above.
		if( clientPlayLoad.length>1 ) {
			byte[] chosenRank = new byte[ clientPlayLoad.length-1 ];
			System.arraycopy(clientPlayLoad, 1, chosenRank, 0, chosenRank.length);
			idChosenRank= new String(chosenRank, Charset.forName("UTF-8"));
		}

	}

	
	//getters y setters son implementados con las anotaciones
	
	

}
