package app.model;

import app.gps.state.BaseState;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * {@code AtmOffer} subtype that carries a spoiler address.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public final class SpoilerAtmOffer extends AtmOffer {
    // The spoiler address.
    public final String address;

    /**
     * The address joins the inherited AtmOffer fields in the generated equals, hashCode and
     * toString.
     */
    public SpoilerAtmOffer(short zone, BaseState state, long timeout, String address) {
        super(zone, state, timeout);
        this.address = address;
    }
}
