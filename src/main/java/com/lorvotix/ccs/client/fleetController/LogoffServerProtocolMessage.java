/*
 * Carries a logoff reason code and an optional text, coded 11, as one code byte followed directly
 * by the text's UTF-8 bytes. There is no length or delimiter, so everything after the first byte
 * is the message. The no-argument constructor gives code 0 and no message.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LogoffServerProtocolMessage extends ServerProtocolMessage {

	private static final Logger LOGGER = LoggerFactory.getLogger(LogoffServerProtocolMessage.class);

	private byte code;
	private String message;

	public LogoffServerProtocolMessage() {
		this((byte) 0);
	}

	public LogoffServerProtocolMessage(byte[] body) {
		super(body);
	}

	public LogoffServerProtocolMessage(byte code) {
		this(code, null);
	}

	public LogoffServerProtocolMessage(byte code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public void createServerStringRepresentation(StringBuilder s) {
		s.insert(0, "LogoffServerProtocolMessage ");
		s.append(" code: ");
		s.append(code);
		if (message != null) {
			s.append(", message: ");
			s.append(message);
		}
	}

	@Override
	public int getMessageCode() {
		return 11;
	}

	@Override
	public byte[] getServerPayLoad() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			// For example, code 3 with message "bye" yields the four bytes 3, 'b', 'y', 'e'. A
			// null message yields only the code byte.
			os.write(code);
			if (message != null) {
				os.write(message.getBytes(Charset.forName("UTF-8")));
			}
		} catch (IOException e) {
			LOGGER.error("Error while getServerPayLoad {}", e.getMessage());
		}
		return os.toByteArray();
	}

	@Override
	public void setServerPayLoad(byte[] body) {
		// An empty body leaves both fields as they were.
		if (body.length == 0) {
			return;
		}
		code = body[0];
		// A one-byte body sets the code but leaves message as it was, so a message encoded as null
		// still decodes to null.
		if (body.length > 1) {
			byte[] aux = new byte[body.length - 1];
			System.arraycopy(body, 1, aux, 0, aux.length);
			message = new String(aux, Charset.forName("UTF-8"));
		}
	}
}
