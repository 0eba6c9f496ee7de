package com.lorvotix.ccs.client.dtos;

import lombok.Data;

/**
 * version reads as 0 until it is set.
 */
@Data
public class TermsDTO {
	private int version;
	private String uri;// URL where the terms and conditions are located
	private String fleetLegalName; // Fleet legal name
}
