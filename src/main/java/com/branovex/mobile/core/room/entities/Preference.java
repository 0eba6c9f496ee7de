/*
 * Pairs a preference's id with its name as one stored row.
 */
package com.branovex.mobile.core.room.entities;

/**
 * A row of the Preference table.
 */
public final class Preference {

    public long id;
    public String name;
}
