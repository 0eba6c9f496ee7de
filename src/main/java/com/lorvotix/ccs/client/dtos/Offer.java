/*
 * A Lombok data holder for an offer's short id, its received-in-OOC flag and a response time.
 */
package com.lorvotix.ccs.client.dtos;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Offer {

    /**
     * Because it is static, Lombok leaves it out of the constructors, accessors, equals and
     * toString.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(Offer.class);

    private short id;
    private boolean receivedInOoc;
    private long responseTime;

}
