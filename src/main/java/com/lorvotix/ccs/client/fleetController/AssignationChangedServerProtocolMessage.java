/*
 * Carries an assignation table as one string, coded 10, whose payload is just the table's
 * ISO-8859-15 bytes with no length prefix or delimiter. The byte constructor passes an incoming
 * body to the superclass, and the string constructor builds an outgoing message. getServerPayLoad
 * and setServerPayLoad convert between the field and those bytes.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class AssignationChangedServerProtocolMessage extends ServerProtocolMessage {

	private static final String CHARSET_ISO = "ISO-8859-15";
	private static final Logger LOGGER = LoggerFactory.getLogger(AssignationChangedServerProtocolMessage.class);

	private String newAssignationTable;

	public AssignationChangedServerProtocolMessage(byte[] body) {
		super(body);
	}

	public AssignationChangedServerProtocolMessage(String newAssignationTable) {
		this.newAssignationTable = newAssignationTable;
	}

	@Override
	public void createServerStringRepresentation(StringBuilder s) {
		s.insert(0, "AssignationChangedServerProtocolMessage ");
		s.append(" newAssignationTable: ");
		s.append(newAssignationTable);
	}

	@Override
	public int getMessageCode() {
		return 10;
	}

	public String getNewAssignationTable() {
		return newAssignationTable;
	}

	@Override
	public byte[] getServerPayLoad() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			// An unsupported charset name makes getBytes throw UnsupportedEncodingException, a
			// kind of IOException, so it is caught here and an empty payload is returned.
			os.write(newAssignationTable.getBytes(CHARSET_ISO));
		} catch (IOException e) {
			LOGGER.error("Error while getServerPayLoad {}", e.getMessage());
		}
		return os.toByteArray();
	}
	
	public void setNewAssignationTable(final String newAssignationTable) {
		this.newAssignationTable = newAssignationTable;
	}
	

	@Override
	public void setServerPayLoad(byte[] body) {
		// The whole body is the table, so an empty body decodes to an empty string.
		newAssignationTable = new String(body, Charset.forName(CHARSET_ISO));
	}

}
