/*
 * Lombok data holder with two boolean flags, both false when built by the no-argument constructor.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PendingJobConfig {

    boolean autoFinishStreetJobs;
    boolean autoFinishBaseJobs;
}
