package app.gps.state;

/**
 * Used to store generic values
 */
public final class ValueState extends BaseState {
    /**
     * Public and mutable, so it can change after construction.
     */
    public int value;

    public ValueState(int value) {
        this.value = value;
    }
}
