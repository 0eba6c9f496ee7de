/*
 * Root of the state hierarchy, carrying a mutable int code that starts at 1.
 */
package app.gps.state;

public abstract class BaseState {
    public int code = 1;
}
