/*
 * Sends a single integer flag as the body of message code 0x08, written as four bytes through
 * ByteBuffer; the constants are flag values a caller can pass in.
 */
package com.lorvotix.ccs.client.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.ByteBuffer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper=true)
public class FlagClientProtocolMessage extends ClientProtocolMessage {
	private static final Logger LOGGER = LoggerFactory.getLogger(FlagClientProtocolMessage.class);

	public static final int FLAG_GPS_DISABLED = 1;
	public static final int FLAG_GJB = 2;
	public static final int FLAG_NJB = 4;
	public static final int FLAG_CALLBACK = 54;
	public static final int FLAG_RETURN_JOB = 26;
	public static final int FLAG_RETURN_JOB_AUTO = 27;
	public static final int FLAG_AAJ = 66;
	
	private int flag;
	
	public FlagClientProtocolMessage(int fleetId, int serial, int flag) {
		super(fleetId, serial);
		this.flag = flag;
	}

	public FlagClientProtocolMessage(byte[] payLoad) {
		super(payLoad);
	}

	@Override
	public void createClientStringRepresentation(StringBuilder sb) {
		sb.insert(0, "CommandClientProtocolMessage ");
		sb.append(" flag: ").append(this.flag);
	}

	@Override
	public int getMessageCode() {
		return 0x08;
	}

	@Override
	public byte[] getClientPayLoad() {
		ByteBuffer bb = ByteBuffer.allocate(4);
		// ByteBuffer defaults to big-endian order, so flag 54 becomes the bytes 00 00 00 36.
		bb.putInt(flag);
		return bb.array();
	}

	@Override
	public void setClientPayLoad(byte[] clientPlayLoad) {
		//clientPayLoad siempre debe tener 4 bytes
		ByteBuffer byteBuffer = ByteBuffer.wrap(clientPlayLoad);
		// Reads only the first four bytes: a shorter body throws BufferUnderflowException and
		// extra trailing bytes are ignored.
		this.flag=byteBuffer.getInt();
	}
	
	
	
}
