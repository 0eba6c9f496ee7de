package com.lorvotix.ccs.client.dtos;

import lombok.Data;

/**
 * serialNumber is an Integer, so it may be null.
 */
@Data
public class SummaryVehicleDTO {

	private Integer serialNumber;
	private String license;
	private String carRegistration;
	// Written out for the Kotlin callers, which are compiled before Lombok runs.
	public Integer getSerialNumber() { return serialNumber; }
	public String getLicense() { return license; }
}
