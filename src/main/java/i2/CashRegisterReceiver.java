/*
 * Parses the JSON extra of each broadcast with Gson and turns the trip it contains into listener
 * calls on the bridge.
 */
package i2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.branovex.mobile.core.bluetooth.taximeter.hale.HaleJob;
import com.branovex.mobile.core.bluetooth.taximeter.hale.HaleTrip;
import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.bridge.CashRegisterBridge;

/**
 * Takes the Hale app's replies ("at.hale.cashregister.MyHaleBroadcast.Client"): a running trip
 * makes the meter busy; a finalized one frees it and hands over fare and extras (cents).
 */
public final class CashRegisterReceiver extends BroadcastReceiver {

    public static final Logger log = LoggerFactory.getLogger(CashRegisterReceiver.class);

    public final CashRegisterBridge bridge;

    public CashRegisterReceiver(CashRegisterBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("at.hale.cashregister.MyHaleMessage");
        log.info("Received from Hale: {}", message);
        // Gson yields null for a missing or empty extra, and that case returns below. Malformed
        // JSON throws JsonSyntaxException out of onReceive.
        HaleJob job = new Gson().fromJson(message, HaleJob.class);
        HaleTrip trip = job != null ? job.getHaleTrip() : null;
        if (trip == null) {
            return;
        }
        // A finalized trip frees the meter before the fare is passed on, so listeners see the free
        // state first.
        if (trip.isFinalized()) {
            bridge.listener.onMeterFreeChanged(true);
            bridge.listener.receiveFareFromTaximeter(trip.getFare(), trip.getExtras());
        } else {
            // Any trip that is not yet finalized reports the meter as busy, even when the same
            // report repeats.
            bridge.listener.onMeterFreeChanged(false);
        }
    }
}
