/*
 * Holds two int terms numbers, last accepted and latest, each defaulting to 0.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class DriverTerms {

    private int lastAcceptedTerms;

    private int latestTerms;
}
