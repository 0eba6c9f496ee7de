/*
 * Lombok data holder for one trip's integer amounts, flags and type, with start and end times kept
 * as unparsed strings.
 */
package com.branovex.mobile.core.bluetooth.taximeter.hale;

import lombok.Data;

@Data
public class HaleTrip
{
	private int distance;
	private int extras;
	private int fare;
	private boolean finalized;
	private boolean isManual;
	private String timeEnd;
	private String timeStart;
	private int tripId;
	private String tripType;
}
