/*
 * BaseState subtype that adds a mutable enabled flag, false until set.
 */
package app.gps.state;

public abstract class ToggleState extends BaseState {
    public boolean enabled;
}
