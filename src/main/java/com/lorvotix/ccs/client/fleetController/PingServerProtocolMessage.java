/*
 * Carries a bid size and a creation timestamp, coded 1, as a big-endian int followed by a
 * big-endian long. Only getters are generated, so both fields are fixed after construction or
 * decoding.
 */
package com.lorvotix.ccs.client.fleetController;

import java.nio.ByteBuffer;

import lombok.Getter;

@Getter
public class PingServerProtocolMessage extends ServerProtocolMessage {

	private int bidSize;	
	private long creationTimestamp;
	
	public PingServerProtocolMessage(byte[] body) {
		super(body);
	}

	public PingServerProtocolMessage(final int bidSize, final long creationTimestamp) {
		this.bidSize = bidSize;
		this.creationTimestamp = creationTimestamp;
	}
	
	@Override
	public void createServerStringRepresentation(StringBuilder s) {
		s.insert(0, "PingServerProtocolMessage ");
	}

	@Override
	public int getMessageCode() {
		return 1;
	}

	@Override
	public byte[] getServerPayLoad() {
		ByteBuffer buf = ByteBuffer.allocate(14);
		buf.putInt(bidSize);
		buf.putLong(creationTimestamp);
		return buf.array();
	}
	@Override
	public void setServerPayLoad(byte[] body) {
		ByteBuffer buf = ByteBuffer.wrap(body);
		// Fields are read in the order they are written, each only if enough bytes remain. A body
		// of 4 to 11 bytes therefore sets bidSize alone and leaves the timestamp unchanged.
		if (buf.remaining() >= Integer.BYTES) {
			bidSize = buf.getInt();
		}
		if (buf.remaining() >= Long.BYTES) {
			creationTimestamp = buf.getLong();
		}
	}

}
