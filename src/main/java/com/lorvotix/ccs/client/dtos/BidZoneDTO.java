/*
 * Pairs a zone number with its job count, both strings.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class BidZoneDTO implements Serializable {

  private String zoneNumber;
  private String jobCount;

  public BidZoneDTO(String zoneNumber, String jobCount) {

    this.zoneNumber = zoneNumber;
    this.jobCount = jobCount;
  }
}
