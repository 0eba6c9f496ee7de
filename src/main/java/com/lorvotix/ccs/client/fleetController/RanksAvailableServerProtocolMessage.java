/*
 * Encodes and decodes a message that carries a type byte and a list of rank ids in ISO-8859-15.
 * getServerPayLoad writes the type, then a byte 18, then each id followed by byte 17.
 * setServerPayLoad reads the type from byte 0, skips byte 1 and splits the remaining bytes on byte
 * 17. The base class routes the generic payload calls to these two methods.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.lorvotix.ccs.client.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;

public class RanksAvailableServerProtocolMessage extends ServerProtocolMessage
{

	private static final String CHARSET_ISO = "ISO-8859-15";
	public static final byte TYPE_ENTER_IN_RANK = 0;
	public static final byte TYPE_CLIENTS_IN_RANK = 1;
	private static final Logger LOGGER = LoggerFactory.getLogger(RanksAvailableServerProtocolMessage.class);
	private byte type;

	private Collection<String> idsRanksAvailables;

	public RanksAvailableServerProtocolMessage(byte[] recbuf)
	{
		super(recbuf);
	}

	/**
	 * Builds an outgoing message. The field keeps the given collection reference rather than a
	 * copy, so later changes to that collection appear in the payload.
	 */
	public RanksAvailableServerProtocolMessage(byte type, Collection<String> idsRanksAvailables)
	{

		this.type = type;
		this.idsRanksAvailables = idsRanksAvailables;
	}

	@Override
	public void setServerPayLoad(byte[] payLoad)
	{
		type = payLoad[0];
		// The payload needs at least two bytes, the type and the skipped byte at index 1. The ids
		// start at index 2.
		int idsLength = payLoad.length - 2;
		byte[] ids = new byte[idsLength];
		System.arraycopy(payLoad, 2, ids, 0, idsLength);

		idsRanksAvailables = new ArrayList<>();
		int actualIndex = 0;

		int aux;
		// Example: id bytes 'A',17,'B','C',17 give "A" (separator at 1, next start 2), then "BC"
		// (separator at 4, next start 5). The loop then stops, because the next start equals the
		// length of 5.
		while (actualIndex < idsLength)
		{
			// ids are separated by byte 17
			aux = Util.findNextByteInByteArray(ids, (byte) 17, actualIndex);
			byte[] idRankAvailable = new byte[aux - actualIndex];
			System.arraycopy(ids, actualIndex, idRankAvailable, 0, idRankAvailable.length);
			String id = new String(idRankAvailable, Charset.forName(CHARSET_ISO));
			idsRanksAvailables.add(id);
			actualIndex = aux + 1;
		}

	}

	@Override
	public byte[] getServerPayLoad()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write(this.type);
		baos.write(18);
		
		// If writing one id fails, the failure is logged and that id is skipped, and the remaining
		// ids are still written.
		for (String idRankAvailable : idsRanksAvailables)
		{
			try
			{
				baos.write(idRankAvailable.getBytes(CHARSET_ISO));
				baos.write(17);
			} catch (UnsupportedEncodingException e)
			{
				LOGGER.warn("UnsupportedEncodingException in getServerPayLoad: {}", e.getMessage());
			} catch (IOException e)
			{
				LOGGER.warn("IOException in getServerPayLoad: {}", e.getMessage());

			}

		}

		return baos.toByteArray();
	}

	@Override
	public void createServerStringRepresentation(StringBuilder stringRepresentation)
	{
		stringRepresentation.insert(0, "FleetServerRanksAvailable ");

	}

	@Override
	public int getMessageCode()
	{
		return 12;
	}

	public Collection<String> getIdsRanksAvailables()
	{
		return idsRanksAvailables;
	}

	public byte getType()
	{
		return type;
	}

	public void setIdsRanksAvailables(Collection<String> idsRanksAvailables)
	{
		this.idsRanksAvailables = idsRanksAvailables;
	}

	public void setType(byte type)
	{
		this.type = type;
	}

}
