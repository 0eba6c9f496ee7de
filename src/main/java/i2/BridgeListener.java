/*
 * Two callbacks: the meter's free flag, and a fare with its extra.
 */
package i2;

/** What the Hale cash-register app reports to the service. */
public interface BridgeListener {

    void onMeterFreeChanged(boolean free);

    void receiveFareFromTaximeter(int fare, int extra);
}
