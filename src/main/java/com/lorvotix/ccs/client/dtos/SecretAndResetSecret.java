package com.lorvotix.ccs.client.dtos;

import d5.b_2;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes secret, then resetSecret, so field order matters.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SecretAndResetSecret {

    private String secret;
    @b_2("reset_secret")
    private String resetSecret;

}
