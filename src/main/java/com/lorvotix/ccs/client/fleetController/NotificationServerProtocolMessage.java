/*
 * Carries a notification id and an opaque data block, coded 9. The payload is one id byte followed
 * by the data bytes unchanged, and the string form prints the data through a helper.
 */
package com.lorvotix.ccs.client.fleetController;

import com.lorvotix.ccs.client.util.Util;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NotificationServerProtocolMessage extends ServerProtocolMessage {
	
	private int idNotification;
	private byte[] data;

	public NotificationServerProtocolMessage(byte[] body) {
		super(body);
	}

	public NotificationServerProtocolMessage(int idNotification, byte[] data) {
		this.idNotification = idNotification;
		this.data = data;
	}

	@Override
	public void createServerStringRepresentation(StringBuilder s) {
		s.insert(0, "NotificationServerProtocolMessage ");
		s.append(" idNotification: ");
		s.append(idNotification);
		s.append(" data: ");
		s.append(Util.printByteArray(data));
	}

	@Override
	public int getMessageCode() {
		return 9;
	}

	@Override
	public byte[] getServerPayLoad() {
		byte[] ret = new byte[data.length + 1];
		// Only the low eight bits of the id are sent, so ids above 255 wrap; for example, 300 goes
		// out as 44.
		ret[0] = (byte) (idNotification & 0x000000FF);
		System.arraycopy(data, 0, ret, 1, data.length);
		return ret;
	}
	
	@Override
	public void setServerPayLoad(byte[] body) {
		// id notification
		if (body.length > 0) {
			// Masking reads the byte as unsigned, giving an id from 0 to 255 rather than a
			// negative one.
			idNotification = (body[0] & 0x000000FF);
		}
		// data
		if (body.length > 1) {
			data = new byte[body.length - 1];
			System.arraycopy(body, 1, data, 0, data.length);
		} else {
			// A body of zero or one byte gives an empty data array rather than null.
			data = new byte[]{};
		}		
	}
}
