/*
 * Shows the progress or the failure of a bluetooth connection, driven by the value held in
 * notifier.currentState. onCreate calls initViews, which inflates the layout, binds the buttons to
 * their listeners and then calls refreshState2 to choose which views are visible. onStart first
 * drops queued and shown dialogs below priority 11 so they do not cover the screen. The retry and
 * ooc actions reach the bound service through sendConnectBluetooth and sendOoc, and the back key
 * is swallowed.
 */
package com.branovex.mobile.activities;

import android.app.Service;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.callbacks.BluetoothClickListener;
import app.ui.callbacks.MultiClickListener;

import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;

import app.dialog.BaseDialog;
import app.dialog.DialogModel;
import app.dialog.DialogQueue;

import java.util.Iterator;

import app.receiver.BluetoothReceiver;
import app.receiver.IntentAckReceiver;

import app.gps.state.IdleState;
import app.gps.state.ValueState;

/**
 * This activity shows the state of the bluetooth connection and, when it failed,
 * lets the user retry, go ooc or close the screen.
 */
public class BluetoothActivity extends MessageActivity {
	public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(BluetoothActivity.class); 

    public Button retryButton, oocButton, closeButton;
    public View dynamicBluetoothView;
    public ImageView staticBluetoothImage;
    public TextView failedTextView;

	@Override
	public Class<? extends Service> getServiceClass() {
		return MainService.class;
	}

	@Override
	public IntentAckReceiver createReceiver() {
		return new BluetoothReceiver(this);
	}	

	/**
	 * Only a ValueState changes the views; any other state, or a value other than 0, 1 or 2,
	 * leaves them as they are. It reads the fields bound in initViews, so it must not run before
	 * that method. Value 0 shows the connecting animation with every button hidden, 1 shows the
	 * failed image with retry and close, and 2 adds the ooc button to that.
	 */
	public final void refreshState2() {
		if(notifier.currentState instanceof ValueState) {
			switch (((ValueState)notifier.currentState).value) {
				case 0:
					Animation animBT = AnimationUtils.loadAnimation(this, R.anim.animation_bluetooth);
					animBT.setDuration(3000);
					ImageView image = (ImageView) findViewById(R.id.anim_a);
					image.startAnimation(animBT);

					dynamicBluetoothView.setVisibility(View.VISIBLE);
					staticBluetoothImage.setVisibility(View.GONE);
					retryButton.setVisibility(View.GONE);
					oocButton.setVisibility(View.GONE);
					closeButton.setVisibility(View.GONE);
					failedTextView.setText(R.string.dialog_bluetooth_connection_txt);
					break;
				case 1:
					dynamicBluetoothView.setVisibility(View.GONE);
					staticBluetoothImage.setVisibility(View.VISIBLE);
					retryButton.setVisibility(View.VISIBLE);
					oocButton.setVisibility(View.GONE);
					failedTextView.setText(R.string.dialog_bluetooth_failed_txt);
					closeButton.setVisibility(View.VISIBLE);
					break;
				case 2:
					dynamicBluetoothView.setVisibility(View.GONE);
					staticBluetoothImage.setVisibility(View.VISIBLE);
					retryButton.setVisibility(View.VISIBLE);
					oocButton.setVisibility(View.VISIBLE);
					failedTextView.setText(R.string.dialog_bluetooth_failed_txt);
					closeButton.setVisibility(View.VISIBLE);
					break;
			}
		}
	}


    @Override
    public final void onStart() {
        super.onStart();

        // Any state other than IdleState counts as the bluetooth screen being active, and in that
        // case a NEW_VERSION dialog is dropped like the others.
        boolean bluetoothScreen = !(notifier.currentState instanceof IdleState);
        // Drop queued and shown dialogs that must not cover the bluetooth screen
        DialogQueue.log.info("dismissDialogsForBluetoothScreen");
        Iterator<DialogModel> iterator = dialogManager.queue.iterator();
        while (iterator.hasNext()) {
            DialogModel model = iterator.next();
            // A dialog goes only when its priority is below 11 and, while idle, only if it is not
            // NEW_VERSION. Example: while idle, a priority 5 NEW_VERSION dialog is kept; the same
            // dialog in any other state is removed; a priority 11 dialog always stays.
            if (model.getPriority() < 11 && (bluetoothScreen || model.type != DialogModel.DialogType.NEW_VERSION)) {
                iterator.remove();
            }
        }
        BaseDialog current = dialogManager.currentDialog;
        if (current != null) {
            DialogModel model = current.model;
            if (model.getPriority() < 11 && (bluetoothScreen || model.type != DialogModel.DialogType.NEW_VERSION)) {
                // The shown dialog gets the same test, and currentDialog is cleared after dismiss
                // so the manager no longer holds the closed dialog.
                dialogManager.currentDialog.dismiss();
                dialogManager.currentDialog = null;
            }
        }
    }


    public void sendConnectBluetooth() {
        logger.info("sent MSG_SEND_CONNECT_BLUETOOTH");
        service.startBluetoothConnection();
    }
    
    public void sendOoc() {
        logger.info("sent MSG_SEND_OOC");
        service.enterOoc();
    }

    public void initViews() {

        DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The layout has to be set before the findViewById calls below, which would otherwise find
		// no views.
		setContentView(R.layout.activity_bluetooth);

        retryButton = (Button) findViewById(R.id.dialog_bluetooth_failed_retry);
        oocButton = (Button) findViewById(R.id.dialog_disconnect_ooc);
        closeButton = (Button) findViewById(R.id.dialog_disconnect_close);

        dynamicBluetoothView = findViewById(R.id.imageDynamicBluetooth);
        staticBluetoothImage = (ImageView) findViewById(R.id.imageStaticBluetooth);
        failedTextView = (TextView) findViewById(R.id.dialog_bluetooth_failed_txt);

        // BluetoothLoginActivity replaces the close listener after this method has run.
        retryButton.setOnClickListener(new BluetoothClickListener(this, 0));
        oocButton.setOnClickListener(new MultiClickListener(0, this));
        closeButton.setOnClickListener(new BluetoothClickListener(this, 1));

        // Runs last so that every field it touches is already bound.
        refreshState2();
    }

    /**
     * Does not call super, so the back key only logs and never leaves this screen.
     */
    @Override
    public final void onBackPressed() {

        logger.info("onBackPressed, but this is screen prevents that functionality");

    }
    

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

}
