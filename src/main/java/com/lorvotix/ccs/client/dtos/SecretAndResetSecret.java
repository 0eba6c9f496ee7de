/*
 * Lombok holder of two strings, a secret and a reset secret.
 */
package com.lorvotix.ccs.client.dtos;

import com.google.gson.annotations.SerializedName;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SecretAndResetSecret {

    private String secret;
    /**
     * Gson maps this field to the JSON key reset_secret.
     */
    @SerializedName("reset_secret")
    private String resetSecret;

}
