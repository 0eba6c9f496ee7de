/*
 * Shows Bluetooth devices in a list view, one row per device with its name and hardware address.
 * getItem and getView both index straight into the list given at construction, so every position
 * the list view asks for must exist in that list.
 */
package app.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branovex.mobile.R;

import java.util.ArrayList;

public final class BluetoothDeviceAdapter extends BaseAdapter {

    public final ArrayList<BluetoothDevice> devices;
    public final Context context;

    public BluetoothDeviceAdapter(
            final Context context, final ArrayList<BluetoothDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return this.devices.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.devices.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so ids cannot tell rows apart; callers have to rely on the
        // position.
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        LinearLayout view;
        // A row is inflated only when no recycled view is given. The cast requires the root of
        // item_bluetoothdevice to be a LinearLayout, and inflating with a null parent means the
        // root's XML layout parameters are not resolved against the list.
        if (convertView == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = (LinearLayout) layoutInflater
                    .inflate(R.layout.item_bluetoothdevice, null);
        } else {
            view = (LinearLayout) convertView;
        }

        final TextView textName = (TextView) view
                .findViewById(R.id.textview_bluetoothdevice_name);
        final TextView textMac = (TextView) view
                .findViewById(R.id.textview_bluetoothdevice_mac);

        // getName can return null for a device whose name is not yet known, and the name view then
        // shows nothing.
        textName.setText(this.devices.get(position).getName());
        textMac.setText(this.devices.get(position).getAddress());

        return view;
    }
}
