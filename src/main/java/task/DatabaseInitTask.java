/*
 * Runnable whose run method returns at once without changing any state.
 */
package task;

/**
 * Posted to the background executor when the database file is first created. The fresh schema
 * needs no rows, so there is nothing to fill in.
 */
public final class DatabaseInitTask implements Runnable {
  @Override
  public final void run() {
  }
}
