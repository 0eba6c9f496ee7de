/*
 * Serializable tag with an id, a name and an enabled flag; Lombok generates its accessors, equals,
 * hashCode and toString.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class TagDTO implements Serializable {

  private String id;
  private String name;
  private boolean enabled;
}
