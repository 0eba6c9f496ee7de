/*
 * Pairs a user ID with a serial; Lombok generates the accessors.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class AddSerialDTO {

  private String userId;
  private Integer serial;
}
