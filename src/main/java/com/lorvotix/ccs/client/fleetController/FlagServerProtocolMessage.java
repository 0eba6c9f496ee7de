/*
 * Carries a single int flag, coded 8, written big-endian (ByteBuffer's default order). Only a
 * getter is generated, so the flag cannot change after construction or decoding.
 */
package com.lorvotix.ccs.client.fleetController;

import java.nio.ByteBuffer;

import lombok.Getter;

@Getter
public class FlagServerProtocolMessage extends ServerProtocolMessage {
	
	private int atmFlag;

	public FlagServerProtocolMessage(byte[] body) {
		super(body);
	}

	public FlagServerProtocolMessage(int atmFlag) {
		this.atmFlag = atmFlag;
	}

	@Override
	public void createServerStringRepresentation(StringBuilder s) {
		s.insert(0, "FlagServerProtocolMessage ");
	}

	@Override
	public int getMessageCode() {
		return 8;
	}

	@Override
	public byte[] getServerPayLoad() {
		ByteBuffer buf = ByteBuffer.allocate(6);
		buf.putInt(atmFlag);
		return buf.array();
	}
	
	@Override
	public void setServerPayLoad(byte[] body) {
		ByteBuffer buf = ByteBuffer.wrap(body);
		// A body shorter than four bytes leaves atmFlag unchanged, and any bytes after the first
		// four are ignored.
		if (buf.remaining() >= Integer.BYTES) {
			atmFlag = buf.getInt();
		}
	}

}
