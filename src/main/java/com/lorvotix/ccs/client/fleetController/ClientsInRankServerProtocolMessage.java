/*
 * Carries a sender callsign, a one-byte client count and a rank id, coded 14, with each field
 * followed by byte 17. The count is written as a raw byte rather than as text. setServerPayLoad
 * therefore finds only the first delimiter by searching, reads the count at a fixed position, and
 * then searches again for the rank id. Lombok's @Data supplies accessors, and equality covers
 * these three fields but not superclass state.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.lorvotix.ccs.client.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ClientsInRankServerProtocolMessage extends ServerProtocolMessage {

	private static final String CHARSET_ISO = "ISO-8859-15";
	private static final Logger LOGGER = LoggerFactory.getLogger(ClientsInRankServerProtocolMessage.class);

	private String fromCallsign;
	private byte numClients;
	private String idRank;

	public ClientsInRankServerProtocolMessage(byte[] body) {
		super(body);
	}

	public ClientsInRankServerProtocolMessage(String fromCallsign, byte numClients, String idRank) {
		this.fromCallsign = fromCallsign;
		this.numClients = numClients;
		this.idRank = idRank;
	}

	public boolean canEqual(Object other) {
		return other instanceof ClientsInRankServerProtocolMessage;
	}

	@Override
	public void createServerStringRepresentation(StringBuilder s) {
		s.insert(0, "ClientsInRankServerProtocolMessage ");
		s.append(" fromCallsign: ");
		s.append(fromCallsign);
		s.append(", numClients: ");
		s.append(numClients);
		s.append(", idRank: ");
		s.append(idRank);
	}

	@Override
	public int getMessageCode() {
		return 14;
	}

	@Override
	public byte[] getServerPayLoad() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			os.write(fromCallsign.getBytes(CHARSET_ISO));
			os.write(17);
			// write(int) keeps the low eight bits, so the count takes exactly one byte and may
			// itself equal 17.
			os.write(numClients);
			os.write(17);
			os.write(idRank.getBytes(CHARSET_ISO));
			os.write(17);

		} catch (IOException e) {
			LOGGER.error("Error while getServerPayLoad {}", e.getMessage());

		}
		return os.toByteArray();
	}

	@Override
	public void setServerPayLoad(byte[] body) {
		int endIndex = findDelimiter(body, (byte) 17, 0);
		// At least the count byte and its delimiter must follow the callsign; otherwise no field
		// is set.
		if (endIndex < 0 || endIndex + 3 > body.length) {
			return;
		}
		byte[] aux = new byte[0 + endIndex];
		System.arraycopy(body, 0, aux, 0, aux.length);
		fromCallsign = new String(aux, Charset.forName(CHARSET_ISO));
		// For example, the bytes 'A','B',17,5,17,'R','1',17 give endIndex 2, callsign "AB", count
		// body[3] = 5, initIndex 5, next delimiter 7 and rank id "R1".
		numClients = body[endIndex + 1];
		// endIndex + 3 steps over the first delimiter, the count and the second delimiter without
		// searching, so a count equal to 17 is not mistaken for a delimiter.
		int initIndex = endIndex + 3;
		endIndex = findDelimiter(body, (byte) 17, initIndex);
		// Without a closing delimiter, the callsign and count stay set but idRank is left
		// unchanged.
		if (endIndex < 0) {
			return;
		}
		aux = new byte[endIndex - initIndex];
		System.arraycopy(body, initIndex, aux, 0, aux.length);
		idRank = new String(aux, Charset.forName(CHARSET_ISO));
	}

	private static int findDelimiter(byte[] body, byte delimiter, int from) {
		int index = Util.findNextByteInByteArray(body, delimiter, from);
		return (index < from || index > body.length) ? -1 : index;
	}
}
