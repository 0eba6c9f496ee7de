package f2;

/** Asks {@link w1.AppState#sendCommand} to connect to the paired box. */
public final class ConnectCommand {
}
