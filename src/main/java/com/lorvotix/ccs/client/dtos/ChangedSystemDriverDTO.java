/*
 * Carries a driver's old and new driver and system IDs, plus new terminal IDs and a vehicle cap.
 */
package com.lorvotix.ccs.client.dtos;

import java.util.List;

import lombok.Data;

@Data
public class ChangedSystemDriverDTO {

  private String cif;
  private Integer maxVehicles;
  private String oldEvoDriverId;
  private Integer oldSystemId;
  private String newEvoDriverId;
  private Integer newSystemId;
  private List<Integer> newTerminalIds;

}
