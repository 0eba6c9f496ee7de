/*
 * Holds one address linked to a job and zone, with street fields and coordinates; Lombok generates
 * accessors.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddressDTO implements Serializable {

  private long addressId;
  private long jobId;
  private String zoneId;
  private String number;
  private String street;
  private String postcode;
  private String district;
  private double latitude;
  private double longitude;
  private byte order;
}
