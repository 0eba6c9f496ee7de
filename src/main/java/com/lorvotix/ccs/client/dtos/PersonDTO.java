/*
 * Serializable Lombok holder of a person's name parts, NI number and two phone numbers, all
 * strings.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class PersonDTO implements Serializable {
	
	private String surname;
	private String forenames;
	private String niNumber;
	private String mobilePhone;
	private String otherPhone;

}
