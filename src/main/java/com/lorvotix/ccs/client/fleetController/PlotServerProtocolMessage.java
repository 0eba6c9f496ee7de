/*
 * Carries a single state byte, coded 4, taken from the STATE constants. The string constructor
 * maps state names to those constants and logs any other name, storing STATE_UNKNOWN for it. The
 * payload is just that byte, and equality includes superclass state.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PlotServerProtocolMessage extends ServerProtocolMessage {

	public static final byte STATE_LOGGEDOFF = 0;
	public static final byte STATE_FREE = 1;
	public static final byte STATE_BUSY = 2;
	public static final byte STATE_CLEARING = 3;
	public static final byte STATE_ALLOCATED = 4;	
	public static final byte STATE_UNKNOWN = -1;

	private static final Logger LOGGER = LoggerFactory.getLogger(PlotServerProtocolMessage.class);

	private byte state;
	
	public PlotServerProtocolMessage(byte[] body) {
		super(body);
	}
	
	/**
	 * Matching is exact and case-sensitive: "idFree" gives 1, but "idfree" falls to the default
	 * and gives -1.
	 */
	public PlotServerProtocolMessage(String state) {
		switch(state) {
		case "idLoggedOff":
			this.state = STATE_LOGGEDOFF;
			break;
		case "idFree":
			this.state = STATE_FREE;
			break;
		case "idBusy":
			this.state = STATE_BUSY;
			break;
		case "idClearing":
			this.state = STATE_CLEARING;
			break;
		case "idAllocated":
			this.state = STATE_ALLOCATED;
			break;			
		default:
			LOGGER.error("Wrong state: " + state);
			this.state = STATE_UNKNOWN;
			break;
		}
	}

	public boolean canEqual(Object other) {
		return other instanceof PlotServerProtocolMessage;
	}

	@Override
	public void createServerStringRepresentation(StringBuilder s) {
		s.insert(0, "StatusServerProtocolMessage ");
		s.append("state: " + this.state);
	}

	@Override
	public int getMessageCode() {
		return 4;
	}

	@Override
	public byte[] getServerPayLoad() {
		return new byte[]{state};
	}

	@Override
	public void setServerPayLoad(byte[] body) {
		// An empty body decodes as STATE_UNKNOWN. Bytes after the first are ignored, and a value
		// outside the constants is kept as received.
		state = body.length > 0 ? body[0] : STATE_UNKNOWN;
	}
	

}
