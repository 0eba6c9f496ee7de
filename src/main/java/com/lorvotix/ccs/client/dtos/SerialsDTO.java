package com.lorvotix.ccs.client.dtos;

import java.util.List;

import lombok.Data;

@Data
public class SerialsDTO {
	@Deprecated
	private List<Integer> serials;
	private List<SummaryVehicleDTO> vehicles;
	/**
	 * maxVehicles is a boxed Integer, so it can be null rather than zero.
	 */
	private Integer maxVehicles;
	// Written out for the Kotlin callers, which are compiled before Lombok runs.
	public List<SummaryVehicleDTO> getVehicles() { return vehicles; }
	public Integer getMaxVehicles() { return maxVehicles; }
}
