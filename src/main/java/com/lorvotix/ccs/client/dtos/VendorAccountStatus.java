/*
 * Lists the states a vendor account can be in. Each constant carries a string value, spelled like
 * its name, which getValue returns.
 */
package com.lorvotix.ccs.client.dtos;

public enum VendorAccountStatus {
	NO_VENDOR("NO_VENDOR"), STRIPE_ACCOUNT_NOT_CREATED("STRIPE_ACCOUNT_NOT_CREATED"),
	STRIPE_REQUERIMENTS_PENDING("STRIPE_REQUERIMENTS_PENDING"), STRIPE_ACCOUNT_REJECTED("STRIPE_ACCOUNT_REJECTED"),
	FLEET_VENDOR_NOT_CONFIGURED("FLEET_VENDOR_NOT_CONFIGURED"), 
	ACTIVE("ACTIVE");

	private final String value;

	private VendorAccountStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
