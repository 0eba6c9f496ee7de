/*
 * Adds message and site-status presentation on top of the service-bound dialog activity. Each
 * incoming text communication is queued as a timed message dialog, may play the default
 * notification sound, and may be read aloud by the text speaker. Site offline and online events
 * are also queued as dialogs and optionally spoken. Each behaviour is switched by a key in the
 * shared preferences opened in onCreate. The preferences and the ringtone are set only in
 * onCreate, so messages must not arrive before it runs.
 */
package com.branovex.mobile.activities;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import com.branovex.mobile.services.SpeechRecognitionService;

import app.ccs.AtmStatus;
import app.dialog.BaseDialog;
import app.dialog.DialogModel.DialogType;
import app.dialog.MessageDialog.MessageModelDialog;
import app.dialog.SiteOfflineDialog.SiteOfflineModelDialog;
import app.dialog.SiteOnlineDialog.SiteOnlineModelDialog;
import app.gps.state.StateMachine;
import app.gps.state.StateSwitcher;
import app.main.ScreenActions;
import app.model.TextCommunication;

public abstract class MessageActivity extends ServiceBoundActivity implements ScreenActions
{
	public static final org.slf4j.Logger LOG3 = org.slf4j.LoggerFactory.getLogger(MessageActivity.class);
	public SharedPreferences preferences;
	public Ringtone notificationRingtone;
	public final AtmStatus statusHelper = AtmStatus.getInstance();
	public StateMachine notifier;
	public StateSwitcher statusReporter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The ringtone may be null if none resolves, and showMessage checks for this.
		Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		notificationRingtone = RingtoneManager.getRingtone(this.getApplicationContext(), notificationUri);
		
		preferences = getSharedPreferences("atmSharedPreferences", MODE_MULTI_PROCESS);
	}
	
	@Override
	public void onDestroy()
	{
		LOG3.info("Destroying tts");
		stopService(new Intent(this, SpeechRecognitionService.class));
		
		super.onDestroy();
	}
	
	public synchronized void showMessage(TextCommunication message)
	{
		LOG3.info("showMessage: {}", message);
		
		// If the preference is absent, a message dialog times out after 40000 ms, that is 40
		// seconds.
		long messageTimeoutMilies = preferences.getLong("pref_message_timeout", 40000);
		MessageModelDialog model = new MessageModelDialog(message, messageTimeoutMilies);
		dialogManager.enqueue(model, this);
		
		// This check runs after enqueue, so the new message is already queued when the queue's
		// dismissHigherDialogs runs.
		if (model.getPriority() == 11)
		{
			dialogManager.dismissHigherDialogs();
		}
		
		// The sound plays only when a ringtone exists, it is not already playing and the sound
		// preference is on, which defaults to off. A message that arrives during playback does not
		// restart the sound.
		if (notificationRingtone == null)
		{
			LOG3.info("notificationRingtone == null");
		}
		else if (!notificationRingtone.isPlaying())
		{
			if (preferences.getBoolean("pref_message_sound_notification", false))
			{
				notificationRingtone.play();
			}
		}
		else
		{
			LOG3.info("notificationRingtone is playing");
		}
		
		announceMessage(message);
	}
	
	public final void announceMessage(TextCommunication message)
	{
		// source 0 is the central, whose messages are spoken with the sender's name
		boolean notify = message.source == 0
				? preferences.getBoolean("pref_notify_central", true)
				: preferences.getBoolean("pref_notify_local", true);
		
		if (notify)
		{
			// Example: a central message titled "Dispatch" with body "Pick up" is spoken as
			// "Dispatch: Pick up". A local one speaks only "Pick up".
			speaker.speak(message.source == 0 ? message.title + ": " + message.body : message.body);
		}
	}
	
	@Override
	public final void refreshScreen()
	{
		LOG3.info("Stopping current tts message");
		// Only speech in progress is stopped; speaker and its tts must already be set.
		TextToSpeech tts = speaker.tts;
		if (tts.isSpeaking())
		{
			tts.stop();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Notifications are cleaned up only on Android 10 (Q) or later and only while the keyguard
		// is unlocked. A locked screen keeps them visible.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			boolean tabletLocked = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
			
			if (!tabletLocked)
			{
				// cancel every active notification except the one with id 1
				NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				for (StatusBarNotification sbn : manager.getActiveNotifications())
				{
					if (sbn.getId() != 1)
					{
						manager.cancel(sbn.getId());
					}
				}
			}
		}
	}
	
	public void showSiteOfflineDialog(boolean welcomeMessageShowed)
	{
		// The flag is logged under the label voiceEnabled and passed unchanged to the model.
		LOG3.info("showSiteOfflineDialog with voiceEnabled: {}", welcomeMessageShowed);
		
		SiteOfflineModelDialog model = new SiteOfflineModelDialog(welcomeMessageShowed);
		dialogManager.enqueue(model, this);
		// Spoken only when the central-notify preference is on, and skipped when the model gives
		// no message text.
		if (preferences.getBoolean("pref_notify_central", true))
		{
			String message = model.getMessage(this);
			if (message != null)
			{
				speaker.speak(message);
			}
		}
	}
	
	public final void showSiteOnlineDialog()
	{
		LOG3.info("showSiteOnlineDialog");
		
		// Pending offline dialogs are dismissed before the online one is queued, so the two are
		// never queued together from here.
		dialogManager.dismissDialogs(DialogType.SITE_OFFLINE);
		SiteOnlineModelDialog model = new SiteOnlineModelDialog();
		dialogManager.enqueue(model, this);
		if (preferences.getBoolean("pref_notify_central", true))
		{
			String message = model.getMessage(this);
			if (message != null)
			{
				speaker.speak(message);
			}
		}
	}
	
	@Override
	public void hideScreen()
	{
	}
	
	@Override
    public void switchToArrived(BaseDialog baseDialog)
    {
    }
}
