/*
 * Describes a vehicle by callsign, make, model and registration, together with its owner and a
 * list of tags.
 */
package com.lorvotix.ccs.client.dtos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class VehicleDTO implements Serializable {

	private String callsign;
	private String model;
	private String make;
	private String registration;
	/**
	 * Gson reads and writes this field under the JSON key "owner".
	 */
	@SerializedName("owner")
	private PersonDTO ownerDTO = new PersonDTO();
	private List<TagDTO> tags = new ArrayList<>();
}
