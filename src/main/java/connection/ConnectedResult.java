/*
 * Success marker for the last box connection; AppState checks for it with instanceof.
 */
package connection;

public final class ConnectedResult extends ConnectionResult {
}
