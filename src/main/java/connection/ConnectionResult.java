package connection;

/** Outcome of the last connection to the Bluetooth box. */
public abstract class ConnectionResult {
}
