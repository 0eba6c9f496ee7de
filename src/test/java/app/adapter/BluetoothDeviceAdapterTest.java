package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import com.branovex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceAdapterTest {

    @Test
    public void rowShowsTheDeviceNameAndAddress() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Roof box");
        ArrayList<BluetoothDevice> devices = new ArrayList<>();
        devices.add(device);

        View row = new BluetoothDeviceAdapter(RuntimeEnvironment.getApplication(), devices).getView(0, null, null);

        assertEquals("Roof box", ((TextView) row.findViewById(R.id.textview_bluetoothdevice_name)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.textview_bluetoothdevice_mac)).getText().toString());
    }
}
