/*
 * Lombok @Data holder for one payment amount, kept as a nullable Long.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class PaymentDTO {
	
	private Long amount;

}
