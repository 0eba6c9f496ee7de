/*
 * Serializable holder pairing an int status with a Position and an alarm flag.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class Plot implements Serializable {

    private int status;
    private Position position;
    /**
     * Starts false; Lombok names its accessors isAlarm() and setAlarm().
     */
    private boolean isAlarm = false;
}
