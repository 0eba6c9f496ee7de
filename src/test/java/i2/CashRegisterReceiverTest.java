package i2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge.CashRegisterBridge;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class CashRegisterReceiverTest {

    @Test
    public void haleRepliesReachTheApp() {
        List<String> events = new ArrayList<>();
        CashRegisterBridge bridge = new CashRegisterBridge(RuntimeEnvironment.getApplication());
        bridge.listener = new BridgeListener() {
            @Override public void onMeterFreeChanged(boolean free) { events.add("free " + free); }
            @Override public void receiveFareFromTaximeter(int fare, int extra) { events.add("fare " + fare + " " + extra); }
        };
        bridge.receiver = new CashRegisterReceiver(bridge);
        bridge.application.registerReceiver(bridge.receiver, new IntentFilter("at.hale.cashregister.MyHaleBroadcast.Client"));

        send(bridge, "{\"trip\":{\"tripId\":7,\"finalized\":false,\"fare\":0,\"extras\":0}}");
        send(bridge, "{\"trip\":{\"tripId\":7,\"finalized\":true,\"fare\":1050,\"extras\":200}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("free false", "free true", "fare 1050 200"), events);
    }

    static void send(CashRegisterBridge bridge, String json) {
        Intent reply = new Intent("at.hale.cashregister.MyHaleBroadcast.Client");
        reply.putExtra("at.hale.cashregister.MyHaleMessage", json);
        bridge.application.sendBroadcast(reply);
    }
}
