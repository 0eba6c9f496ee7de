/*
 * Keeps the activity bound to its service from onStart to onStop and registers a local broadcast
 * receiver while resumed. Draining of messageQueue starts only when the activity is both resumed
 * and bound; whichever of onResume or onServiceConnected comes second triggers it. Subclasses
 * supply the service class and the receiver. messageQueue is never assigned here, so a subclass
 * must set it before both conditions hold.
 */
package com.branovex.mobile.activities;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.branovex.mobile.services.MainService;

import app.core.MessageBroadcaster;
import app.core.TextSpeaker;
import app.receiver.IntentAckReceiver;

public abstract class ServiceBoundActivity extends DialogActivity
{
	public static final org.slf4j.Logger LOG2 = org.slf4j.LoggerFactory.getLogger(ServiceBoundActivity.class);
	public MainService service;
	public boolean serviceBound = false;
	public Intent serviceIntent;
	public boolean resumed = false;
	public TextSpeaker speaker;
	public MessageBroadcaster messageQueue;
	public IntentAckReceiver receiver;
	
	@Override
	public void onPause()
	{
		resumed = false;
		// Unregisters from the same LocalBroadcastManager instance used in onResume.
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// A new receiver is made on each resume and subscribed to every action it reports.
		receiver = createReceiver();
		IntentFilter filter = new IntentFilter();
		for (String action : receiver.getActions())
		{
			filter.addAction(action);
		}
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		
		resumed = true;
		// Covers the case where binding completed before the activity resumed.
		if (serviceBound)
		{
			MessageBroadcaster.LOG.info("starting dequeue");
			messageQueue.awaitingAck = true;
			messageQueue.dequeueNext();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		serviceIntent = new Intent(this, getServiceClass());
	}
	
	@Override
	public void onStart()
	{
		// bindService needs serviceIntent, which is built in onCreate.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		super.onStart();
	}
	
	public abstract Class<? extends Service> getServiceClass();
	
	public abstract IntentAckReceiver createReceiver();
	
	@Override
	public final void onStop()
	{
		super.onStop();
		// onServiceDisconnected is not called on an explicit unbind, so the flag is cleared here.
		unbindService(serviceConnection);
		serviceBound = false;
	}
	
	public final ServiceConnection serviceConnection = new ServiceConnection()
	{
		@Override
		public final void onServiceConnected(ComponentName className, IBinder service)
		{
			// The cast requires the service to return MainService.LocalBinder, that is, an
			// in-process binding.
			ServiceBoundActivity.this.service = ((MainService.LocalBinder)service).getService();
			
			serviceBound = true;
			// Covers the case where the activity resumed before binding completed.
			if (resumed)
			{
				MessageBroadcaster.LOG.info("starting dequeue");
				messageQueue.awaitingAck = true;
				messageQueue.dequeueNext();
			}
			onServiceBound();
			
			LOG2.info("onServiceConnected");
		}
		
		@Override
		public final void onServiceDisconnected(ComponentName arg0)
		{
			serviceBound = false;
			LOG2.info("onServiceDisconnected");
		}
	};
	
	public void onServiceBound()
	{
		LOG2.info("onBoundService");
	}
}
