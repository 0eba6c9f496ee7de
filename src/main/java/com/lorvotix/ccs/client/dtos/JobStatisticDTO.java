/*
 * Keeps a running job count and fare total.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class JobStatisticDTO {

    private long totalCount;

    private long totalFare;

    /**
     * Each call adds one job, so add(500) then add(300) gives count 2 and fare 800.
     */
    public void add(final long totalFare) {
        this.totalCount++;
        this.totalFare += totalFare;
    }
}
