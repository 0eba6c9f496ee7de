package com.branovex.mobile.core.bluetooth.taximeter.hale;

import d5.b_2;

import lombok.Data;

@Data
public class HaleJob
{
	@b_2("trip")
	private HaleTrip haleTrip;
}
