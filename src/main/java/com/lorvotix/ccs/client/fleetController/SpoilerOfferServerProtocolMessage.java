/*
 * Encodes and decodes an offer message that adds a UTF-8 address after the offer id and elapsed
 * seconds inherited from OfferServerProtocolMessage. The layout is two big-endian shorts followed
 * by the address bytes with no terminator, so the address runs to the end of the payload. Lombok
 * generates the address accessors and toString.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SpoilerOfferServerProtocolMessage extends OfferServerProtocolMessage
{

	private static final Logger LOGGER = LoggerFactory.getLogger(SpoilerOfferServerProtocolMessage.class);

	private String address;

	public SpoilerOfferServerProtocolMessage(byte[] payLoad)
	{
		super(payLoad);
	}

	public SpoilerOfferServerProtocolMessage(short offerId, short elapsedSeconds, String address)
	{
		super(offerId, elapsedSeconds);
		this.address = address;

	}

	@Override
	public int getMessageCode()
	{
		return 7;
	}

	@Override
	public byte[] getServerPayLoad()
	{
		byte[] addressBytes = address.getBytes(Charset.forName("UTF-8"));
		// Example: offerId 5, elapsedSeconds 30 and address "ab" give six bytes: 00 05 00 1E 61
		// 62.
		ByteBuffer byteBuffer = ByteBuffer.allocate(4 + addressBytes.length);
		byteBuffer.putShort(offerId);
		byteBuffer.putShort(elapsedSeconds);
		byteBuffer.put(addressBytes);
		return byteBuffer.array();
	}

	@Override
	public void setServerPayLoad(byte[] payLoad)
	{
		ByteBuffer byteBuffer = ByteBuffer.wrap(payLoad);
		offerId = byteBuffer.getShort();
		elapsedSeconds = byteBuffer.getShort();

		// The payload needs at least four bytes, and everything after them is the address.
		byte[] addressBytes = new byte[payLoad.length - 4];
		System.arraycopy(payLoad, 4, addressBytes, 0, addressBytes.length);
		address = new String(addressBytes, Charset.forName("UTF-8"));
	}

}
