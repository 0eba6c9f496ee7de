/*
 * Carries zone, position and bid zone strings, each encoded in ISO-8859-15 and ended by byte 17.
 * getServerPayLoad writes the three fields in that order, and setServerPayLoad reads them back in
 * the same order, taking each field up to the next 17. Lombok generates the accessors, and
 * equality and hashing use only these three fields, not superclass state.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.lorvotix.ccs.client.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = false)
public class StatusServerProtocolMessage extends ServerProtocolMessage
{

	private static final Logger LOGGER = LoggerFactory.getLogger(StatusServerProtocolMessage.class);
	
	private static final String CHARSET_ISO = "ISO-8859-15";
	
	private String zone;
	private String pos;
	private String bidZone;

	public StatusServerProtocolMessage(String zone, String pos, String bidZone)
	{
		this.zone = zone;
		this.pos = pos;
		this.bidZone = bidZone;

	}

	public StatusServerProtocolMessage(byte[] payLoad)
	{
		super(payLoad);
	}


	@Override
	public void createServerStringRepresentation(StringBuilder stringRepresentation)
	{
		stringRepresentation.insert(0, "StatusServerProtocolMessage ");
		stringRepresentation.append(" zone: " + this.zone + ", pos: " + this.pos + ", bidZone: " + this.bidZone);

	}

	@Override
	public int getMessageCode()
	{
		return 3;
	}

	@Override
	public byte[] getServerPayLoad()
	{

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{

			baos.write(zone.getBytes(CHARSET_ISO));
			baos.write(17);
			// For a null pos, String.valueOf writes the text "null", which decodes as that
			// four-character string.
			baos.write(String.valueOf(pos).getBytes(CHARSET_ISO));

			baos.write(17);

			// A null bidZone gives an empty field. The terminator below is still written, so the
			// payload always holds three 17 bytes.
			if (this.bidZone != null)
				baos.write(this.bidZone.getBytes(CHARSET_ISO));

			baos.write(17);
			

		} catch (UnsupportedEncodingException e)
		{
			LOGGER.warn("UnsupportedEncodingException in getServerPayLoad: {}", e.getMessage());
		} catch (IOException e)
		{
			LOGGER.warn("IOException in getServerPayLoad: {}", e.getMessage());
		}

		return baos.toByteArray();

	}

	@Override
	public void setServerPayLoad(byte[] payLoad)
	{
		byte[] auxArray = null;
		int limitBytesLength = 0;
		int startByte = 0;

		// Example: bytes 'Z','1',17,'3',17,17 give zone "Z1" (17 at 2), pos "3" (start 3, 17 at 4)
		// and bidZone "" (start 5, 17 at 5). A bidZone sent as null therefore comes back empty,
		// not null.
		limitBytesLength = Util.findNextByteInByteArray(payLoad, (byte) 17, 0);
		auxArray = new byte[limitBytesLength - 0];
		System.arraycopy(payLoad, 0, auxArray, 0, auxArray.length);
		zone = new String(auxArray, Charset.forName(CHARSET_ISO));

		// Each next field starts one byte past the previous terminator.
		startByte = limitBytesLength + 1;
		limitBytesLength = Util.findNextByteInByteArray(payLoad, (byte) 17, startByte);
		auxArray = new byte[limitBytesLength - startByte];
		System.arraycopy(payLoad, startByte, auxArray, 0, auxArray.length);
		pos = new String(auxArray, Charset.forName(CHARSET_ISO));

		startByte = limitBytesLength + 1;
		limitBytesLength = Util.findNextByteInByteArray(payLoad, (byte) 17, startByte);
		auxArray = new byte[limitBytesLength - startByte];
		System.arraycopy(payLoad, startByte, auxArray, 0, auxArray.length);
		bidZone = new String(auxArray, Charset.forName(CHARSET_ISO));

	}

}
