/*
 * Lombok holder of a bid size and last creation time, built only through the all-arguments
 * constructor.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Pong {
    int bidSize;
    long lastCreationTime;
}
