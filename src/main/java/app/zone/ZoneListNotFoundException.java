/*
 * Checked exception carrying a fixed message and no cause.
 */
package app.zone;

public final class ZoneListNotFoundException extends Exception {
    public ZoneListNotFoundException() {
        super("Zone list not found");
    }
}
