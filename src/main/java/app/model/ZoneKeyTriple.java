/*
 * Final, serializable holder for a level, an expiry and a label, plus two shared Integer
 * constants.
 */
package app.model;

import java.io.Serializable;

// Holds an Integer, a Long and a String value.
public final class ZoneKeyTriple implements Serializable {
    public final static Integer VALUE_ONE = 1;
    public final static Integer VALUE_TWO = 2;

    public final Integer level;
    public final Long expiry;
    public final String label;

    /**
     * Each argument is stored as given, including null.
     */
    public ZoneKeyTriple(Integer level, Long expiry, String label) {
        this.level = level;
        this.expiry = expiry;
        this.label = label;
    }
}
