/*
 * Single callback that takes a fare and an extra amount.
 */
package taximeter;

public interface FareReceiver {
    /** Fare and extra in cents. */
    void updateFare(int fare, int extra);
}
