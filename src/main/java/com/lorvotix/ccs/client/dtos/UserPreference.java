/*
 * Holds one user preference as a name paired with a string value.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class UserPreference {

	private String name;
	private String value;
}
