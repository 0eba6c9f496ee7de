/*
 * Carries an offer id and an elapsed-seconds count, coded 6, as two big-endian shorts in a
 * four-byte payload. Its string form appends its own toString to the builder instead of inserting
 * the class name at the front.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OfferServerProtocolMessage extends ServerProtocolMessage {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(OfferServerProtocolMessage.class);
	
	protected short offerId;
	protected short elapsedSeconds;

	public OfferServerProtocolMessage(byte[] body) {
		super(body);
	}

	public OfferServerProtocolMessage(short offerId, short elapsedSeconds) {
		this.offerId = offerId;
		this.elapsedSeconds = elapsedSeconds;
	}

	@Override
	public void createServerStringRepresentation(StringBuilder s) {
		s.append(this.toString());
	}

	@Override
	public String toString() {
		return "OfferServerProtocolMessage(offerId=" + this.getOfferId() + ", elapsedSeconds=" + this.getElapsedSeconds() + ")";
	}

	@Override
	public int getMessageCode() {
		return 6;
	}

	@Override
	public byte[] getServerPayLoad() {
		ByteBuffer buf = ByteBuffer.allocate(4);
		// For example, offerId 258 and elapsedSeconds 5 produce the bytes 1, 2, 0, 5.
		buf.putShort(offerId);
		buf.putShort(elapsedSeconds);
		return buf.array();
	}

	@Override
	public void setServerPayLoad(byte[] body) {
		ByteBuffer buf = ByteBuffer.wrap(body);
		// Each short is read only if two bytes remain, so a two-byte body sets offerId and leaves
		// elapsedSeconds unchanged.
		if (buf.remaining() >= Short.BYTES) {
			offerId = buf.getShort();
		}
		if (buf.remaining() >= Short.BYTES) {
			elapsedSeconds = buf.getShort();
		}
	}
}
