/*
 * An offer that records its creation time on the monotonic elapsed-realtime clock and derives the
 * superclass boolean flag from the current GPS state.
 */
package app.model;

import android.os.SystemClock;

import com.lorvotix.ccs.client.dtos.Offer;

import java.io.Serializable;

import app.gps.state.BaseState;
import app.gps.state.ConnectingState;
import app.gps.state.ValueState;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
public class AtmOffer extends Offer implements Serializable {

    /**
     * Captured once at construction. elapsedRealtime counts from boot, including deep sleep, and
     * ignores wall-clock changes, so the difference between two timestamps gives an offer's age.
     */
    public final long timestamp = SystemClock.elapsedRealtime();

    /**
     * Whether the "Offer needed" status should be shown while out of coverage.
     */
    public boolean showOfferNeededIfOoc = true;

    public AtmOffer(short zone, BaseState state, long timeout) {
        // The flag is true only for a ConnectingState or ValueState, or a subclass of either. Any
        // other state, including null, yields false.
        super(zone, state instanceof ConnectingState || state instanceof ValueState, timeout);
    }
}
