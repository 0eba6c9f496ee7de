package com.lorvotix.ccs.client.dtos;

import d5.b_2;
import lombok.Data;

import java.io.Serializable;

@Data
public class SessionDTO implements Serializable {

	@b_2("fleet")
	private FleetDTO fleetDTO = new FleetDTO();
	@b_2("vehicle")
	private VehicleDTO vehicleDTO = new VehicleDTO();
	@b_2("driver")
	private DriverDTO driverDTO = new DriverDTO();
	/**
	 * Unlike fleet, vehicle and driver, bill starts null, so check it before use.
	 */
	@b_2("bill")
	private BillDTO billDTO;


}
