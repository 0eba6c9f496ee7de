/*
 * Holds a bill number and its date, kept as a string.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class BillDTO implements Serializable {

  private long number;
  private String date;
}
