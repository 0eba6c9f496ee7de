/*
 * Reuses the bluetooth screen with the login service and its own receiver. initViews re-points the
 * close button after the base setup, and sendOoc only logs, making no service call.
 */
package com.branovex.mobile.activities;

import android.app.Service;

import app.ui.callbacks.MultiClickListener;

import com.branovex.mobile.services.LoginService;

import app.receiver.BluetoothLoginReceiver;
import app.receiver.IntentAckReceiver;

/**
 * Bluetooth screen bound to the login service.
 */
public class BluetoothLoginActivity extends BluetoothActivity {
	
	public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(BluetoothLoginActivity.class);

	@Override
	public final Class<? extends Service> getServiceClass() {
		return LoginService.class;
	}

	@Override
	public final IntentAckReceiver createReceiver() {
		return new BluetoothLoginReceiver(this);
	}
    
    @Override
    public final void initViews() {
    	super.initViews();
    	
    	// Runs after super.initViews, so it replaces the BluetoothClickListener that the base
    	// class set on the close button.
    	closeButton.setOnClickListener(new MultiClickListener(1, this));
    }

	@Override
    public final void sendConnectBluetooth() {
        logger.info("sent MSG_SEND_CONNECT_BLUETOOTH");
        service.startBluetoothConnection();
    }

    @Override
    public final void sendOoc() {
        logger.info("sent MSG_SEND_OOC");
    }

}
