/*
 * Gson-mapped wrapper in which the JSON "trip" object fills haleTrip; Lombok generates the
 * accessors.
 */
package com.branovex.mobile.core.bluetooth.taximeter.hale;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class HaleJob
{
	@SerializedName("trip")
	private HaleTrip haleTrip;
}
