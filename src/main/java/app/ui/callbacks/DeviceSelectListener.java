/*
 * Handles a tap on a discovered Bluetooth device. It takes the device's address, closes the device
 * dialog, stops discovery and shows a progress dialog. It then starts the activity's ConnectTask
 * with that address and writes the address into the pairing text field.
 */
package app.ui.callbacks;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.MulticomDiscoverActivity;

public final class DeviceSelectListener implements AdapterView.OnItemClickListener {
	
	public final MulticomDiscoverActivity activity;
	
	public DeviceSelectListener(MulticomDiscoverActivity activity) {
		this.activity = activity;
	}

	@Override public final void onItemClick(AdapterView<?> av, View v, int position, long id) {
		MulticomDiscoverActivity activity = this.activity;
		// Get the device MAC address
		BluetoothDevice device = (BluetoothDevice) activity.deviceAdapter.getItem(position);
		String address = device.getAddress();
		activity.macFoundDialog.dismiss();
		// Discovery is stopped before connecting because an active Bluetooth scan slows down
		// connection attempts.
		activity.bluetoothAdapter.cancelDiscovery();
		
		String connectingMsg = activity.getResources().getString(R.string.bluetooth_connect_connecting_to_device);
		
		activity.progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.bluetooth_connect_welcome), 
				connectingMsg, true);

		// ConnectTask is an inner class of the activity, so it is created through activity.new and
		// is bound to this activity instance.
		MulticomDiscoverActivity.ConnectTask connectTask = activity.new ConnectTask();
		connectTask.execute(new String[] { address });
		// Put the MAC address to the edittext

		EditText edit_box = (EditText) activity.findViewById(R.id.bluetooth_connect_pref_bluetoth_pair_mac);
		edit_box.setText(address);
	}

}
