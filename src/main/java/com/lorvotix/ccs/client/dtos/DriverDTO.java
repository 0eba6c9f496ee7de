/*
 * Extends PersonDTO with an id and a tag list; the generated equals and hashCode also call
 * PersonDTO's versions.
 */
package com.lorvotix.ccs.client.dtos;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class DriverDTO extends PersonDTO {
    private String id;

    /**
     * Starts as an empty list, so a no-args instance has no null tags.
     */
    private List<TagDTO> tags = new ArrayList<>();
}
