/*
 * Serializable location fix whose creation time defaults to construction time in epoch
 * milliseconds.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class Position implements Serializable {

    private double lat;
    private double lon;
    private float speed;
    private float heading;
    private long creationMillis = System.currentTimeMillis();
    private float accuracy;

    /**
     * Strictly below 100 passes: 99.9 is valid, 100 is not.
     */
    public boolean isValid() {
        return accuracy < 100;
    }
}
