/*
 * Stores a named preference whose value is a string, tagged with a type byte from the codes below.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class AtmPreferenceDTO implements Serializable {

  /**
   * Type codes for the type field; the constructor and setter accept any byte.
   */
  public static final byte TYPE_BOOLEAN = 1;
  public static final byte TYPE_INTEGER = 2;
  public static final byte TYPE_LONG = 3;
  public static final byte TYPE_STRING = 4;
  private String name;
  private byte type;
  private String value;
  
  /**
   * Takes value before type, unlike the field order.
   */
  public AtmPreferenceDTO(String name, String value, byte type) {
    this.name = name;
    this.value = value;
    this.type = type;
  }
  
  public AtmPreferenceDTO() { }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public byte getType() {
    return type;
  }

  public void setType(byte type) {
    this.type = type;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
