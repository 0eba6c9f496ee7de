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
}
