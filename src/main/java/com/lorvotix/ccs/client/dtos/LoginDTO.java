package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class LoginDTO {
    /**
     * Package-private fields; outside the package use Lombok's generated getters and setters.
     */
    String cif;
    String password;

}
