/*
 * Dagger factory that builds a new StateSwitcher on every get call. The nested Holder creates one
 * shared factory instance the first time INSTANCE is used.
 */
package app.gps.state;

public final class StateSwitcherFactory implements dagger.internal.Factory<StateSwitcher> {
  public static final class Holder {
    public static final StateSwitcherFactory INSTANCE = new StateSwitcherFactory();
  }

  @Override
  public final StateSwitcher get() {
    return new StateSwitcher();
  }
}
