package app.gps.state;

public final class StateSwitcherFactory implements n5.b_2 {
  public static final class Holder {
    public static final StateSwitcherFactory INSTANCE = new StateSwitcherFactory();
  }

  @Override
  public final Object get() {
    return new StateSwitcher();
  }
}
