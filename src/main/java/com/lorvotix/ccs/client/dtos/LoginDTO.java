package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class LoginDTO {
    /**
     * Package-private fields; outside the package use Lombok's generated getters and setters.
     */
    String cif;
    String password;

    // Written out for the Kotlin callers, which are compiled before Lombok runs.
    public String getCif() { return cif; }
    public void setCif(String cif) { this.cif = cif; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
