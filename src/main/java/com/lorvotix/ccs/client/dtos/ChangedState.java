/*
 * Records a status, a position and a time for one change.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class ChangedState {

  private int status;
  private Position position;
  private long time;
}
