/*
 * Encodes a collection of AssignationZone entries, coded 13, as delimited ISO-8859-15 text and
 * decodes such text back into a list. Sending is paged: getServerPayLoad emits at most 30 zones
 * after offset and sets finished once the last zone has gone out. The sender therefore raises
 * offset and calls it again until isFinished is true. Receiving parses records up to the end
 * marker 19, which also sets finished. The zone name is not part of the format, so decoded zones
 * leave it null.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.lorvotix.ccs.client.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 
 * Represents a given list of {@link AssignationZone}
 * 
 * byte schema in bytes:
 * zoneSearchGroupId + 17 + subzoneId + 17 + searchZoneId + 17 + searchOrder + 18,
 * the last part of the list is followed by 19
 *
 */
public class AssignationZonesServerProtocolMessage extends ServerProtocolMessage {

	private static final String CHARSET_ISO = "ISO-8859-15";
	private static final Logger LOGGER = LoggerFactory.getLogger(AssignationZonesServerProtocolMessage.class);

	private Collection<AssignationZone> assignationZones;
	private byte[] data;
	private boolean finished;
	/**
	 * This is the number of zones already sent. Only setOffset changes it; getServerPayLoad reads
	 * it but never advances it.
	 */
	private int offset = 0;

	public AssignationZonesServerProtocolMessage() {
		
	}
	
	public AssignationZonesServerProtocolMessage(byte[] body) {
		super(body);
	}

	@Override
	public void createServerStringRepresentation(StringBuilder s) {

	}
	
	public Collection<AssignationZone> getAssignationZones() {
		return assignationZones;
	}

	public byte[] getData() {
		return data;
	}

	@Override
	public int getMessageCode() {
		return 13;
	}

	public int getOffset() {
		return offset;
	}

	@Override
	public byte[] getServerPayLoad() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// i is the 1-based position of the current zone in iteration order, so paging relies on
		// that order staying the same between calls.
		int i = 0;
		for (AssignationZone zone : assignationZones) {			
			i++;
			if (i <= offset) {
				continue;
			}
			// at most 30 zones in one message
			if (i > offset + 30) {
				i--;
				break;
			}
			try {
				os.write(zone.getZoneSearchGroupId().getBytes(CHARSET_ISO));
				os.write(17);				
				os.write(zone.getSubzoneId().getBytes(CHARSET_ISO));
				os.write(17);
				os.write(zone.getSearchZoneId().getBytes(CHARSET_ISO));
				os.write(17);
				// The order is written as decimal text, so 7 becomes the byte for '7'. A null
				// order becomes the text "null", which the parser cannot read back as a number.
				os.write(String.valueOf(zone.getSearchOrder()).getBytes(CHARSET_ISO));
				os.write(18);
			} catch (IOException e) {
				LOGGER.warn("IOException in getServerPayLoad: {}", e.getMessage());
			}
		}
		// The end marker goes out only with the page that reaches the collection's size. An empty
		// collection yields a payload holding just 19.
		if (i == assignationZones.size()) {
			finished = true;
			os.write(19);
		}
		return os.toByteArray();
	}

	public boolean isFinished() {
		return finished;
	}

	public void setAssignationZones(Collection<AssignationZone> assignationZones) {
		this.assignationZones = assignationZones;
	}

	public void setData(final byte[] data) {
		this.data = data;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void setOffset(final int offset) {
		this.offset = offset;
	}

	@Override
	public void setServerPayLoad(byte[] body) {
		int auxIndex = 0;
		assignationZones = new ArrayList<AssignationZone>();
		// Each pass reads one record, and auxIndex always points at the first byte of the next
		// record.
		while (auxIndex < body.length) {	
			// Byte 19 is tested only at the start of a record; inside a field it is only passed
			// over by the delimiter search.
			if (body[auxIndex] == 19) {
				finished = true;
				break;
			}
			try {
				AssignationZone zone = new AssignationZone();
				int nextIndex = findDelimiter(body, (byte) 17, auxIndex);
				// A missing delimiter means a truncated record. The loop stops and the partly
				// filled zone is dropped, while the zones already added are kept.
				if (nextIndex < 0) {
					break;
				}
				byte[] aux = new byte[nextIndex - auxIndex];
				System.arraycopy(body, auxIndex, aux, 0, aux.length);
				zone.setZoneSearchGroupId(new String(aux, CHARSET_ISO));
				// The pre-increment steps past the delimiter, so the next field starts right after
				// it.
				auxIndex = ++nextIndex;
				
				nextIndex = findDelimiter(body, (byte) 17, auxIndex);
				if (nextIndex < 0) {
					break;
				}
				aux = new byte[nextIndex - auxIndex];
				System.arraycopy(body, auxIndex, aux, 0, aux.length);
				zone.setSubzoneId(new String(aux, CHARSET_ISO));
				auxIndex = ++nextIndex;
				
				nextIndex = findDelimiter(body, (byte) 17, auxIndex);
				if (nextIndex < 0) {
					break;
				}
				aux = new byte[nextIndex - auxIndex];
				System.arraycopy(body, auxIndex, aux, 0, aux.length);
				zone.setSearchZoneId(new String(aux, CHARSET_ISO));
				auxIndex = ++nextIndex;

				nextIndex = findDelimiter(body, (byte) 18, auxIndex);
				if (nextIndex < 0) {
					break;
				}
				aux = new byte[nextIndex - auxIndex];
				System.arraycopy(body, auxIndex, aux, 0, aux.length);
				zone.setSearchOrder(Integer.parseInt(new String(aux)));
				auxIndex = ++nextIndex;

				assignationZones.add(zone);
			} catch (UnsupportedEncodingException e) {
				LOGGER.error("UnsupportedEncodingException while parsing zones: {}", e.getMessage());
			} catch (NumberFormatException e) {
				LOGGER.error("NumberFormatException while parsing zones: {}", e.getMessage());
				break;
			}
		}
	}

	/**
	 * Any index the helper returns that lies before from or past the array's length is mapped to
	 * -1, the single not-found value the callers test.
	 */
	private static int findDelimiter(byte[] body, byte delimiter, int from) {
		int index = Util.findNextByteInByteArray(body, delimiter, from);
		return (index < from || index > body.length) ? -1 : index;
	}
	
}
