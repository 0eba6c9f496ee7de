/*
 * Describes one button: label, action, message, icon, flag and a nullable order; Lombok generates
 * accessors.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class ButtonDTO implements Serializable {

  private boolean flag;
  private String action;
  private String label;
  private String message;
  private Integer order;
  private String iconName;
}
