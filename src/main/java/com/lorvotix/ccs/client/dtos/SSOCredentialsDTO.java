/*
 * Lombok holder pairing a user id with a token, buildable empty or from both values.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SSOCredentialsDTO {

	private String userId;
	private String token;

}
