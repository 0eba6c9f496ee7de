/*
 * Dagger factory that builds a new StateMachine on every get call. The nested Holder creates one
 * shared factory instance the first time INSTANCE is used.
 */
package app.gps.state;

public final class StateMachineFactory implements dagger.internal.Factory<StateMachine> {
  public static final class Holder {
    public static final StateMachineFactory INSTANCE = new StateMachineFactory();
  }

  @Override
  public final StateMachine get() {
    return new StateMachine();
  }
}
