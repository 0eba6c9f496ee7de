/*
 * ToggleState subtype that adds an active flag and a level starting at 1.
 */
package app.gps.state;

public abstract class ModeState extends ToggleState {
    public boolean active;
    public int level = 1;
}
