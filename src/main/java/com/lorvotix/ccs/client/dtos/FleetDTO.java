/*
 * A serializable Lombok data holder for a fleet's numeric id, cif, lessee and printer template.
 */
package com.lorvotix.ccs.client.dtos;

import java.io.Serializable;

import lombok.Data;

@Data
public class FleetDTO implements Serializable {

    private int fleetId;

    private String cif;

    private String lessee;

    private String printerTemplate;

}
