/*
 * Failure marker for the box link that keeps the exception raised by connecting or by the dropped
 * link.
 */
package connection;

public final class FailedResult extends ConnectionResult {
    public final Exception cause;

    public FailedResult(Exception cause) {
        this.cause = cause;
    }
}
