/*
 * Frames every client-protocol message as a four-byte header, fleet id then serial at two bytes
 * each, followed by a body that each subclass encodes itself. getPayLoad converts the header
 * through Util, asks the subclass for its body with getClientPayLoad and joins both; setPayLoad
 * does the reverse, reading the header fields and handing the remaining bytes to setClientPayLoad.
 * The string form also writes the header fields first and then lets the subclass add its part.
 */
package com.lorvotix.ccs.client.client;

import com.lorvotix.ccs.client.ProtocolMessage;
import com.lorvotix.ccs.client.util.Util;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public abstract class ClientProtocolMessage extends ProtocolMessage {

	//libser_header
	private int fleetId; 
	private int serial;
	
	//contructor para enviar
	public ClientProtocolMessage(int fleetId, int serial) {
		this.fleetId = fleetId;
		this.serial = serial;
	}
	
	//contructor para parsear
	public ClientProtocolMessage(byte[] payLoad) {
		super(payLoad);
	}

	@Override
	public void createStringRepresentation(StringBuilder sb) {
		sb.append(" fleetId: ").append(Util.integerAsZeroFilledString(fleetId, 4));
		sb.append(" serial: ").append(Util.integerAsZeroFilledString(serial, 4));
		
		// Runs after the header fields are appended, so subclasses that prepend their class name
		// with insert(0, ...) get the name ahead of the header.
		createClientStringRepresentation(sb);
	}
	
	public abstract void createClientStringRepresentation(StringBuilder sb);
	public abstract byte[] getClientPayLoad();
	public abstract void setClientPayLoad(byte[] clientPlayLoad);

	@Override
	public byte[] getPayLoad() {
		//reconstruyo el payload del protocolo cliente
		byte[] fleetIdBA = Util.deprecatedIntToByteArray(fleetId, 2);
		byte[] serialBA = Util.deprecatedIntToByteArray(serial, 2);
		
		byte[] clientPlayLoad = getClientPayLoad();
		
		//construyo el payload completo
		byte[] payLoad = new byte[ fleetIdBA.length+serialBA.length+clientPlayLoad.length ];
		System.arraycopy(fleetIdBA,0,payLoad,0,fleetIdBA.length);
		System.arraycopy(serialBA,0,payLoad,fleetIdBA.length,serialBA.length);
		// The body starts at offset 4, so a three-byte body gives a seven-byte payload.
		System.arraycopy(clientPlayLoad,0,payLoad,fleetIdBA.length+serialBA.length,clientPlayLoad.length);
		
		return payLoad;
	}

	@Override
	public void setPayLoad(byte[] payLoad) {
		//desconstruyo el payload
		byte[] fleetIdBA = new byte[2];
		System.arraycopy(payLoad, 0, fleetIdBA, 0, 2);
		fleetId= Util.deprecatedByteArrayToInt(fleetIdBA);
		
		byte[] serieBA = new byte[2];
		System.arraycopy(payLoad, 2, serieBA, 0, 2);
		serial = Util.deprecatedByteArrayToInt(serieBA);
		
		//Borro 4 bytes del principio para los posteriores parsings
		byte[] clientPlayLoad = new byte[payLoad.length-4];
		System.arraycopy(payLoad, 4, clientPlayLoad, 0, clientPlayLoad.length);
		
		setClientPayLoad(clientPlayLoad);
	}
	
	
	

}
