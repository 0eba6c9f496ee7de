/*
 * Serializable Lombok holder of a Position plus an entering flag.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlotToRank implements Serializable {

    private boolean entering;
    private Position position;
}
