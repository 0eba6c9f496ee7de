/*
 * Serializable session bundling fleet, vehicle, driver and bill objects under Gson keys.
 */
package com.lorvotix.ccs.client.dtos;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

@Data
public class SessionDTO implements Serializable {

	/**
	 * Fresh default; when Gson builds through the no-argument constructor, a missing key leaves it
	 * non-null.
	 */
	@SerializedName("fleet")
	private FleetDTO fleetDTO = new FleetDTO();
	@SerializedName("vehicle")
	private VehicleDTO vehicleDTO = new VehicleDTO();
	@SerializedName("driver")
	private DriverDTO driverDTO = new DriverDTO();
	/**
	 * Unlike the others, starts null and stays null without a bill key.
	 */
	@SerializedName("bill")
	private BillDTO billDTO;


}
