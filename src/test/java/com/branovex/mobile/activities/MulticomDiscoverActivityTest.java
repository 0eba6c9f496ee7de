package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.ListView;

import com.branovex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Collections;

import standin.StandInBox;

/** Finding the Multicom box: the paired devices, the modem probe, the kept MAC. */
@RunWith(RobolectricTestRunner.class)
public class MulticomDiscoverActivityTest {

    static final String MAC = "00:06:66:4A:12:34";

    /** The box's modem answers the probe. */
    @Test(timeout = 15000)
    public void probeFindsTheModem() throws Exception {
        PipedInputStream fromApp = new PipedInputStream();
        PipedOutputStream appOut = new PipedOutputStream(fromApp);
        PipedOutputStream toApp = new PipedOutputStream();
        PipedInputStream appIn = new PipedInputStream(toApp);
        StandInBox box = new StandInBox(StandInBox.Kind.MULTICOM, fromApp, toApp);

        Object found = new ModemProbeTask(appOut, appIn, new byte[1024]).call();

        box.close();
        assertEquals(Boolean.TRUE, found);
        assertTrue(box.lines().contains("AT"));
    }

    /** The paired devices are offered; once the chosen one answers, its MAC is kept and login opens. */
    @Test
    public void pairedBoxIsOfferedAndItsMacKept() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        MulticomDiscoverActivity activity = Robolectric.buildActivity(MulticomDiscoverActivity.class).setup().get();

        ListView list = activity.macFoundDialog.findViewById(R.id.listview_macfound_devices);
        assertTrue(activity.macFoundDialog.isShowing());
        assertEquals(device, list.getAdapter().getItem(0));

        MulticomDiscoverActivity.ConnectTask task = activity.new ConnectTask();
        task.mac = MAC;
        activity.progressDialog = new android.app.ProgressDialog(activity);
        task.onPostExecute(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MAC, activity.getSharedPreferences("atmSharedPreferences", 0).getString("pref_bluetoth_pair_mac", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
