/*
 * Main screen of the app, bound to MainService. It rebuilds its status button, roof-light button
 * and button grid from the current connection state each time it resumes. It turns service events
 * into dialogs queued on dialogManager, and it passes user actions such as offer replies, bids,
 * job returns and payments to the bound service or the web client. Most methods read this.service,
 * statusHelper (AtmStatus), notifier.currentState and preferences, so they expect the service to
 * be bound and the preferences loaded. The synchronized dialog builders run one at a time on this
 * activity's monitor, so two of them never both inspect and replace the current dialog at once.
 */
package com.branovex.mobile.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;
import com.branovex.mobile.views.RoofLightButton;
import com.branovex.mobile.views.StatusButton;
import com.lorvotix.ccs.client.client.CommandClientProtocolMessage;
import com.lorvotix.ccs.client.client.FlagClientProtocolMessage;
import com.lorvotix.ccs.client.client.PlotToChosenRankClientProtocolMessage;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.PaymentDTO;
import com.lorvotix.ccs.client.dtos.PendingJobConfig;
import com.lorvotix.ccs.client.dtos.StatisticDTO;
import com.lorvotix.ccs.client.dtos.Zone;
import com.lorvotix.ccs.client.proto.generated.BidInfoProto;
import com.lorvotix.ccs.client.proto.generated.DistributionProto;
import com.lorvotix.ccs.client.util.Util;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;

import androidx.core.app.ActivityCompat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.adapter.MainButtonAdapter;

import w1.AppState;

import app.ui.callbacks.DismissDialogTask;
import app.ui.callbacks.EmptyDialogListener;
import app.ui.callbacks.MainButtonClickListener;
import app.ui.callbacks.NetworkCheckTask;
import app.ui.callbacks.RefundJobListener;
import app.ui.callbacks.SlideInAnimationListener;
import app.ui.callbacks.StatusLongClickListener;

import app.ccs.AtmStatus;
import app.ccs.CcsWebClient;
import app.ccs.NaturalOrderComparator;
import app.ccs.PendingJobsCallback;
import app.ccs.StatisticsCallback;
import app.ccs.TimedRunnerThread;

import app.core.AddressFormatter;
import app.core.ApiServiceFactory;
import app.core.BridgeCallCallback;
import app.core.JobPayCallback;
import app.core.PendingMessagesCallback;
import app.core.StatusTextBuilder;
import app.core.TextSpeaker;
import app.core.ZoneCache;

import app.dao.JobDao;

import app.dialog.BaseDialog;
import app.dialog.BidDialog;
import app.dialog.DetailPayDialog;
import app.dialog.DialogFactory;
import app.dialog.DialogModel;
import app.dialog.DialogQueue;
import app.dialog.ConfirmDisconnectionDialog;
import app.dialog.InfoZoneDetailDialog;
import app.dialog.InfoZonesDialog;
import app.dialog.OfferDialog;
import app.dialog.PayDialog;
import app.dialog.SimplePayDialog;
import app.dialog.SiteOfflineDialog;
import app.dialog.StatisticsDialog;
import app.dialog.SummaryPayDialog;

import app.job.PayDetailViewModel;
import app.job.WaybillViewModel;

import app.main.ActionHandler;
import app.main.MainScreen;
import app.main.StatisticsListener;

import app.model.AtmOffer;
import app.model.BidZoneModel;
import app.model.InfoZoneModel;
import app.model.ShowJobConfig;
import app.model.SpoilerAtmOffer;
import app.model.TextCommunication;

import net.Formatter;

import app.receiver.ActionReceiver;
import app.receiver.IntentAckReceiver;

import connection.ConnectedResult;

import app.state.BaseState;

import app.gps.state.ConnectingState;
import app.gps.state.IdleState;
import app.gps.state.PausedState;
import app.gps.state.ValueState;

import app.zone.ZoneListNotFoundException;

public class MainActivity extends MessageActivity
        implements MainScreen, ActionHandler, StatisticsListener {
   /**
    * Class-wide logger, assigned in the static initializer at the end of the class rather than at
    * its declaration.
    */
   public static final Logger log;
   /**
    * Built lazily on the first downloadZones call that is not in IdleState, and reused by every
    * later call.
    */
   public ProgressDialog zoneProgressDialog;
   /**
    * Built on the first showProgressDialog call of type 3 and reused afterwards, so repeated calls
    * never stack a second dialog.
    */
   public ProgressDialog bridgeProgressDialog;
   public ProgressDialog spareProgressDialog;
   /**
    * Non-null only while a countdown runs in ConnectingState. refreshView cancels and clears it
    * before it may start a new one, and onDestroy cancels it.
    */
   public CountDownTimer oocTimer = null;
   /**
    * Holds the known zones keyed by zone number. buildZoneMap and sendBidZones look zones up in
    * it, and buildZoneMap refuses to run while its map is null.
    */
   public ZoneCache zoneStore;
   public StatusTextBuilder statusTextProvider;
   /**
    * Created by the first refreshView that reaches the grid branch. Later refreshes recycle its
    * cached bitmaps and ask it to refresh its buttons instead of building a new one.
    */
   public MainButtonAdapter gridAdapter;
   public AddressFormatter paymentHelper;
   public StatusButton statusButton;
   public RoofLightButton roofLightButton;
   /**
    * Used only by showErrorMessage, which speaks error text rather than displaying it.
    */
   public TextSpeaker messageNotifier;
   /**
    * The type 2 progress dialog, built once and reused like the other progress dialogs.
    */
   public ProgressDialog downloadProgressDialog;

   /**
    * Skipped entirely in IdleState. Otherwise it makes sure the zone progress dialog is visible
    * and then asks the zone store to fetch, which runs even when the dialog was already showing.
    */
   public void downloadZones() {
      log.info("download");
      if (this.notifier.currentState instanceof IdleState) {
         log.info("license screen, skipping download");
      } else {
         // The dialog is configured only on first use. Later calls just show the same instance
         // again.
         if (this.zoneProgressDialog == null) {
            this.zoneProgressDialog = new ProgressDialog(this);
            this.zoneProgressDialog.setTitle(R.string.updating_zones);
            this.zoneProgressDialog.setMessage(this.getString(R.string.wait_few_seconds));
            this.zoneProgressDialog.setIndeterminate(true);
         }

         // The dismiss task is posted only when the dialog is being shown now. Each showing
         // therefore gets one dismissal 300000 ms (five minutes) later, and calls made while it is
         // already visible add no extra task.
         if (!this.zoneProgressDialog.isShowing()) {
            (new Handler()).postDelayed(new DismissDialogTask(this), 300000L);
            this.zoneProgressDialog.show();
         }

         this.zoneStore.fetchZones();
      }
   }

   /**
    * The locked flag goes to setRoofLightEnabled. The on flag then decides the look. When on, the
    * background and icon are picked by button.enabled: green with the on icon, or red with the off
    * icon. When off, only the disabled background is set and the icon is left as it was.
    */
   public void updateRoofLightState(BaseState roofState) {
      this.roofLightButton.setRoofLightEnabled(roofState.isLocked());
      RoofLightButton button = this.roofLightButton;
      boolean enabled = roofState.isOn();
      View buttonView = button.container;
      if (enabled) {
         buttonView.setBackgroundResource(button.enabled ? button.greenBackgroundRes : button.redBackgroundRes);
         button.icon.setImageResource(button.enabled ? button.iconOnRes : button.iconOffRes);
      } else {
         buttonView.setBackgroundResource(button.disabledBackgroundRes);
      }

      // The container and the button itself are enabled, clickable and focusable exactly when the
      // state is on, so an off roof light cannot be tapped.
      button.container.setEnabled(enabled);
      button.container.setClickable(enabled);
      button.container.setFocusable(enabled);
      button.setEnabled(enabled);
   }

   @Override
   public void showJobDetails(JobDTO job, ShowJobConfig config) {
      MainService mainService = this.service;
      // Printing stays enabled only when connecting via Bluetooth and the box, which prints, is
      // connected. Every other combination turns it off in the caller's config.
      if (!MainService.connectViaBluetooth || !(AppState.instance.result instanceof ConnectedResult)) {
         config.printEnabled = false;
      }

      // The caller's config object is handed on after the change above, so the caller sees
      // printEnabled cleared too.
      mainService.showJob(job, config);
   }

   /**
    * Builds the info-zone map in two passes. Pass one adds each distribution zone found in
    * zoneStore and skips any it lacks. Pass two adds every stored zone still missing, as a bare
    * model with only its number, name and rank flag. With keepOrder, a LinkedHashMap keeps
    * distribution order first and store order after it. Otherwise a TreeMap with
    * NaturalOrderComparator sorts every key.
    */
   public AbstractMap buildZoneMap(List zones, boolean keepOrder) throws ZoneListNotFoundException {
      // Throws ZoneListNotFoundException before any map is built when no zone list has been loaded
      // yet. showInfoZones catches it and only logs it.
      if (this.zoneStore.zones == null) {
         throw new ZoneListNotFoundException();
      } else {
         Object map;
         if (keepOrder) {
            map = new LinkedHashMap();
         } else {
            map = new TreeMap(new NaturalOrderComparator(0));
         }

         Iterator iterator = zones.iterator();

         while(iterator.hasNext()) {
            DistributionProto.Distribution.Zone distributionZone = (DistributionProto.Distribution.Zone)iterator.next();
            String number = distributionZone.getNumber();
            Zone zone = this.zoneStore.zones.get(number);
            if (zone == null) {
               log.error("Skipping zone {}", number);
            } else {
               InfoZoneModel zoneModel = new InfoZoneModel(distributionZone, zone);
               ((AbstractMap)map).put(zoneModel.zoneNumber, zoneModel);
            }
         }

         // Because of this second pass, the result holds every stored zone, including zones absent
         // from the distribution, which show with no distribution data.
         iterator = this.zoneStore.zones.keySet().iterator();

         while(iterator.hasNext()) {
            String number = (String)iterator.next();
            if (!((AbstractMap)map).containsKey(number)) {
               Zone zone = this.zoneStore.zones.get(number);
               InfoZoneModel zoneModel = new InfoZoneModel();
               zoneModel.zoneNumber = number;
               zoneModel.zoneName = zone.getZoneName();
               zoneModel.isRank = zone.isRank();
               ((AbstractMap)map).put(number, zoneModel);
            }
         }

         // Zone "0" is dropped only in sorted mode and only when other zones exist. For example,
         // sorted keys {"0","1","2"} become {"1","2"}, but a map holding only "0" keeps it. In
         // keepOrder mode "0" always stays.
         if (!keepOrder && ((AbstractMap)map).size() > 1) {
            ((AbstractMap)map).remove("0");
         }

         return (AbstractMap)map;
      }
   }

   /**
    * A true argument plays the status-change sound and slides the status button in again. A false
    * argument only refreshes the label, and even that is skipped in ConnectingState.
    */
   public void onStatusChanged(boolean changed) {
      if (changed) {
         log.info("setNewStatusText");

         try {
            // The sound plays only when a ringtone exists, is not already playing, and the
            // preference is on (default true). A NullPointerException thrown while checking or
            // playing is caught and logged, so the animation below still runs.
            if (notificationRingtone == null) {
               log.info("notificationRingtone == null");
            } else if (!notificationRingtone.isPlaying()) {
               if (preferences.getBoolean("pref_status_changed_notification", true)) {
                  log.info("notificationRingtone will play");
                  notificationRingtone.play();
               }
            } else {
               log.info("notificationRingtone is playing");
            }
         } catch (NullPointerException e) {
            log.warn("No hay sonido: {}", e.getMessage());
         }

         // The status button's view is looked up by id each time. It is null before refreshView
         // has inflated the layout, and then the animation is skipped.
         LinearLayout layout = (LinearLayout)this.findViewById(R.id.button_main_status);
         if (layout != null) {
            SlideInAnimationListener listener = new SlideInAnimationListener(this, layout);
            Animation animation = AnimationUtils.loadAnimation(this, 17432579);
            // The listener receives the end of the animation and is built with the layout it
            // animates.
            animation.setAnimationListener(listener);
            layout.startAnimation(animation);
         }

      } else {
         app.gps.state.BaseState state = this.notifier.currentState;
         // While connecting, the oocTimer's onTick owns the label and alternates it with the
         // countdown, so writing the status text here would be overwritten within the second
         // anyway.
         if (!(state instanceof ConnectingState)) {
            this.setStatusButtonLabel(this.statusTextProvider.getStatusText());
         }
      }
   }

   @Override
   public void showInfoMessage(String reason) {
      log.info("sent MSG_RETURN_JOB");
      MainService mainService = this.service;
      MainService.log.info("returnJob({})", reason);
      // The flag is set before the request goes out. clearJob sets it back to false.
      mainService.jobReturned = true;
      boolean returnedByBase;
      if (!"GJB".equalsIgnoreCase(reason) && !"return_job_auto".equalsIgnoreCase(reason)) {
         returnedByBase = false;
      } else {
         returnedByBase = true;
      }

      AtmStatus status = mainService.serviceState;
      // The pending next job takes priority. The current job is used only when no next job exists,
      // so at least one of the two must be set.
      JobDTO nextJob = status.nextJob;
      JobDTO job = nextJob;
      if (nextJob == null) {
         job = status.currentJob;
      }

      CcsWebClient webClient = ((AtmApplication)mainService.getApplication()).getWebClient();
      Long ccsId = job.getCcsId();
      Formatter callback = new Formatter();
      // The request runs asynchronously, and its outcome is left to the Formatter callback.
      webClient.api.endpoints.returnJob(ccsId).enqueue(callback);
      TextCommunication communication;
      if (returnedByBase) {
         communication = new TextCommunication(
            1, 0,
            mainService.getString(R.string.messageFromBase),
            mainService.getString(R.string.returned_job_sent)
         );
      } else {
         communication = new TextCommunication(
            1, 0,
            mainService.getString(R.string.messageFromBase),
            mainService.getString(R.string.returned_job_sent_wait)
         );
      }

      mainService.showMessage(communication);
   }

   /**
    * Besides the usual setup, it adds window flag 128 and raises audio stream 3 to its maximum
    * volume. Passing flags 0 to setStreamVolume changes the volume without showing a volume panel.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getWindow().addFlags(128);
      AudioManager audioManager = (AudioManager)this.getSystemService("audio");
      audioManager.setStreamVolume(3, audioManager.getStreamMaxVolume(3), 0);
   }

   @Override
   public void onDestroy() {
      // Cancelling the timer stops onTick from changing the status label of a destroyed activity.
      super.onDestroy();
      CountDownTimer timer = this.oocTimer;
      if (timer != null) {
         timer.cancel();
      }

   }

   @Override
   public void onBackPressed() {
      log.info("this activity does not support onBackPressed");
   }

   /**
    * Inflates activity_main only when its root view is absent, so listeners and roof-button
    * visibility are set up once per inflation. The label, button state, timer and screen choice
    * are refreshed on every call.
    */
   public void refreshView() {
      if (this.findViewById(R.id.relativelayout_main_root) == null) {
         this.setContentView(R.layout.activity_main);
         this.statusButton = (StatusButton)this.findViewById(R.id.button_main_status);
         this.statusButton.setOnClickListener(new MainButtonClickListener(this, 0));
         this.statusButton.setOnLongClickListener(new StatusLongClickListener(this));
         this.roofLightButton = (RoofLightButton)this.findViewById(R.id.btn_roof_light);
         int visibility;
         // The roof button is shown only when its preference is on (default true) and link_type is
         // 6. 8 hides it without keeping its space (View.GONE) and 0 shows it.
         if (!this.preferences.getBoolean("pref_roof_button_visible", true)
            || this.preferences.getInt("link_type", 0) != 6) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         this.roofLightButton.setVisibility(visibility);
         this.roofLightButton.setOnClickListener(new MainButtonClickListener(this, 1));
      }

      this.statusButton.setLabel(this.statusTextProvider.getStatusText());
      AtmStatus status = this.statusHelper;
      this.statusButton.updateState(this.notifier.currentState, status.radioCommStatus);
      // The old timer is always cancelled before the state check, so at most one countdown drives
      // the label at any time.
      log.info("oocTimer reset");
      CountDownTimer timer = this.oocTimer;
      if (timer != null) {
         timer.cancel();
         this.oocTimer = null;
      }

      app.gps.state.BaseState state = this.notifier.currentState;
      // Idle and value states move to other screens. The grid and roof light are left untouched in
      // those cases.
      if (state instanceof IdleState) {
         this.showIdleScreen();
      } else if (state instanceof ValueState) {
         this.showValueScreen();
      } else {
         if (state instanceof ConnectingState) {
            // An oocStartTime of 0 means no start was recorded, so the full limit is used. For
            // example, with the default 10800 s and a start 60 s ago, remaining is 10,800,000 −
            // 60,000 = 10,740,000 ms. Once the whole limit has passed, remaining is zero or
            // negative.
            long oocStartTime = status.oocStartTime;
            long remaining;
            if (oocStartTime == 0L) {
               long disconnectSeconds = this.preferences.getLong("pref_long_disconnect", 10800L);
               remaining = disconnectSeconds * 1000L;
            } else {
               long disconnectSeconds = this.preferences.getLong("pref_long_disconnect", 10800L);
               remaining = disconnectSeconds * 1000L - (System.currentTimeMillis() - oocStartTime);
            }

            this.oocTimer = new CountDownTimer(remaining, 1000L) {
               @Override
               public final void onFinish() {
                  // Only logs. The timer itself takes no disconnect action.
                  MainActivity.log.info("oocTimer onFinish(). Disconnect will be called from service if necessary");
               }

               @Override
               public final void onTick(long millisUntilFinished) {
                  // alternate between the countdown and the status text every five seconds
                  long phase = millisUntilFinished / 5000L % 2L;
                  MainActivity activity = MainActivity.this;
                  String label;
                  // Worked example: at 12,000 ms left, 12000 / 5000 = 2 and 2 % 2 = 0, so the
                  // countdown shows. At 7,000 ms, 7000 / 5000 = 1, so the status text shows.
                  if (phase == 0L) {
                     label = Util.formatMillisToHHMMSS(millisUntilFinished);
                  } else {
                     label = activity.statusTextProvider.getStatusText();
                  }

                  activity.setStatusButtonLabel(label);
               }
            }.start();
         }

         MainButtonAdapter adapter = this.gridAdapter;
         if (adapter == null) {
            this.gridAdapter = new MainButtonAdapter(this);
         } else {
            // Cached bitmaps are recycled and the cache dropped before refreshButtons, so the
            // adapter is left holding no recycled bitmap.
            if (adapter.bitmapCache != null) {
               Iterator bitmaps = adapter.bitmapCache.values().iterator();

               while(bitmaps.hasNext()) {
                  ((Bitmap)bitmaps.next()).recycle();
               }

               adapter.bitmapCache = null;
            }

            this.gridAdapter.refreshButtons();
         }

         GridView gridView = (GridView)this.findViewById(R.id.gridview_main_buttons);
         // The adapter is set again on every refresh, because setContentView may have produced a
         // fresh GridView.
         gridView.setAdapter(this.gridAdapter);
         // The roof light follows statusReporter.state, a different source from
         // notifier.currentState used for the screen choice above.
         this.updateRoofLightState(this.statusReporter.state);
      }
   }

   /**
    * Builds the bid list from the known zones. An open bid dialog gets its model swapped and
    * refreshed in place. Otherwise a new bid dialog is queued, so updates never stack two bid
    * dialogs.
    */
   public final synchronized void sendBidZones(List<BidInfoProto.BidFleet.BidZone> zones) {
      ArrayList bidZones = buildBidList(zones, this.zoneStore.zones);
      if (this.dialogManager.isShowingPrimary(DialogModel.DialogType.BID)) {
         BidDialog dialog = (BidDialog)this.dialogManager.currentDialog;
         dialog.model = new BidDialog.BidModelDialog(bidZones);
         dialog.refreshZones();
      } else {
         this.dialogManager.enqueue(new BidDialog.BidModelDialog(bidZones), this);
      }

   }

   /**
    * Updates an open info-zones dialog in place, or queues a new one. When the zone detail dialog
    * is open on top, it is refreshed with the entry for the same zone number from the new map.
    * That entry is null when the new map lacks the number.
    */
   public final synchronized void showInfoZones(String title, int count, List<DistributionProto.Distribution.Zone> zones,
         boolean keepOrder, boolean requested) {
      try {
         AbstractMap zoneMap = this.buildZoneMap(zones, keepOrder);
         if (this.dialogManager.isShowingPrimary(DialogModel.DialogType.INFO_ZONES)) {
            ((InfoZonesDialog)this.dialogManager.currentDialog).updateModel(count, title, zoneMap, keepOrder, requested);
            if (this.dialogManager.isShowingSecondary(DialogModel.DialogType.INFO_ZONE_DETAIL)) {
               InfoZoneModel zoneModel = (InfoZoneModel)zoneMap.get(((InfoZoneDetailDialog.InfoZoneDetailModelDialog)this.dialogManager.secondaryDialog.model).infoZoneModel.zoneNumber);
               ((InfoZoneDetailDialog)this.dialogManager.secondaryDialog).updateModel(zoneModel, title, count, zoneMap, (byte) 0);
            }
         } else {
            this.dialogManager.enqueue(new InfoZonesDialog.InfoZonesModelDialog(count, title, zoneMap, keepOrder, requested), this);
         }
      } catch (ZoneListNotFoundException e) {
         log.error("Can't show info zones", e);
      }

   }

   public final synchronized void showOffer(AtmOffer offer) {
      log.info("showOffer");
      // Out of coverage means ConnectingState. An offer is then shown only if it sets
      // showOfferNeededIfOoc. An offer dialog already on top blocks any new offer.
      boolean outOfCoverage = this.notifier.currentState instanceof ConnectingState;
      if ((!outOfCoverage || offer.showOfferNeededIfOoc) && !this.dialogManager.isShowingPrimary(DialogModel.DialogType.OFFER)) {
         OfferDialog.OfferModelDialog model = new OfferDialog.OfferModelDialog(outOfCoverage, offer.getResponseTime(), offer.timestamp, this.preferences.getBoolean("allow_voice_recognition", false));
         // Only spoiler offers carry an address, and it is added to the model after construction.
         if (offer instanceof SpoilerAtmOffer) {
            model.setAddress(((SpoilerAtmOffer)offer).address);
         }

         this.dialogManager.enqueue(model, this);
      }

   }

   @Override
   public void clearJob() {
      MainService mainService = this.service;
      MainService.log.info("nullPetition()");
      mainService.jobReturned = false;
      mainService.send(new FlagClientProtocolMessage(mainService.session.getFleetDTO().getFleetId(), mainService.serialNumber, 4));
      TextCommunication communication = new TextCommunication(
         1, 1,
         mainService.getString(R.string.messageFromBase),
         mainService.getString(R.string.cancel_requested_waiting_response)
      );
      mainService.showMessage(communication);
   }

   /**
    * Decides whether a new pay dialog is needed. A new one is queued when no dialog is current,
    * when the current one is not a PayDialog, or when the requested style differs from it and is
    * not SIMPLE. A SIMPLE request over an open PayDialog replaces the pay dialogs only when the
    * job finalizes after editing. In every other case nothing is shown.
    */
   public final synchronized void showJobScreen(JobDTO job, PayDialog.DialogStyle style, PayDetailViewModel.ChargeKind chargeKind, boolean printReceipt) {
      int meterType;
      // The meter type is read from the multi-process shared preferences only when the job has no
      // evo fare, or a fare of "0". Any other fare forces meter type 0.
      if (job.getEvoFare() == null || "0".equals(job.getEvoFare())) {
         meterType = this.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getInt("meter_type", 0);
      } else {
         meterType = 0;
      }

      byte showDialog;
      boolean finalizeJob;
      // A non-zero meter type upgrades SIMPLE to SUMMARY before the comparison below. For example,
      // SIMPLE with meter type 1 is handled as SUMMARY.
      if (style == PayDialog.DialogStyle.SIMPLE && meterType != 0) {
         style = PayDialog.DialogStyle.SUMMARY;
      }

      BaseDialog current = this.dialogManager.currentDialog;
      if (current == null || !(current instanceof PayDialog) || style != ((PayDialog)current).getStyle() && style != PayDialog.DialogStyle.SIMPLE) {
         showDialog = 1;
         finalizeJob = false;
      } else if (job.finalizesJobAfterEdition() && style == PayDialog.DialogStyle.SIMPLE) {
         finalizeJob = true;
         showDialog = 1;
         // The open pay dialogs are dismissed first, so the finalizing simple dialog does not sit
         // next to the old one.
         this.dialogManager.dismissDialogs(DialogModel.DialogType.PAY_SIMPLE, DialogModel.DialogType.PAY_SUMMARY, DialogModel.DialogType.PAY_DETAIL);
      } else {
         finalizeJob = false;
         showDialog = 0;
      }

      if (showDialog != 0) {
         // Ordinal 0 builds a simple model, the only one that takes finalizeJob. 1 builds a
         // summary and 2 a detail model, the only one that takes chargeKind. Any other ordinal
         // leaves the model null.
         int ordinal = style.ordinal();
         PayDialog.PayModelDialog model;
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  model = null;
               } else {
                  model = new DetailPayDialog.DetailPayModelDialog(job, printReceipt, chargeKind);
               }
            } else {
               model = new SummaryPayDialog.SummaryPayModelDialog(job, printReceipt);
            }
         } else {
            model = new SimplePayDialog.SimplePayModelDialog(job, printReceipt, finalizeJob);
         }

         this.dialogManager.enqueue(model, this);
      }

   }

   /**
    * Type 2 shows the job-download dialog and type 3 the bridge-call dialog. Types 4 and 5 show
    * countdowns inside the current PayDialog and need an Integer argument holding seconds. Any
    * other type is only logged. Types 4 and 5 do nothing when no PayDialog is current.
    */
   public void showProgressDialog(int type, Serializable argument) {
      if (type != 2) {
         if (type != 3) {
            if (type != 4) {
               if (type != 5) {
                  String message = "Trying to showProgressDialog with an undefined type: " + type;
                  log.error(message);
               } else {
                  // Type 5 first dismisses and clears the pay dialog's first progress dialog, then
                  // shows its secondary one, so the two are never visible together.
                  int secondsLeft = (Integer)argument;
                  BaseDialog current = this.dialogManager.currentDialog;
                  if (current != null && current instanceof PayDialog) {
                     PayDialog payDialog = (PayDialog)current;
                     Dialog progressDialog = payDialog.progressDialog;
                     if (progressDialog != null && progressDialog != null) {
                        progressDialog.dismiss();
                        payDialog.progressDialog = null;
                     }

                     if (payDialog.secondaryProgressDialog == null) {
                        payDialog.secondaryProgressDialog = new ProgressDialog(this);
                        payDialog.secondaryProgressDialog.setTitle(this.getString(R.string.msg_job_pay_waiting_confirmation_3ds));
                        payDialog.secondaryProgressDialog.setIndeterminate(true);
                        payDialog.secondaryProgressDialog.setCanceledOnTouchOutside(false);
                     }

                     if (!payDialog.secondaryProgressDialog.isShowing()) {
                        payDialog.secondaryProgressDialog.show();
                     }

                     // The message is reset on every call. Repeated calls with 30, 29, 28 and so
                     // on update one visible countdown instead of creating new dialogs.
                     payDialog.secondaryProgressDialog.setMessage(this.getString(R.string.msg_dialog_seconds_left, new Object[]{secondsLeft}));
                  }
               }
            } else {
               int secondsLeft = (Integer)argument;
               BaseDialog current = this.dialogManager.currentDialog;
               if (current != null && current instanceof PayDialog) {
                  PayDialog payDialog = (PayDialog)current;
                  if (payDialog.progressDialog == null) {
                     payDialog.progressDialog = new ProgressDialog(this);
                     payDialog.progressDialog.setTitle(this.getString(R.string.msg_job_pay_waiting_confirmation));
                     payDialog.progressDialog.setIndeterminate(true);
                     payDialog.progressDialog.setCanceledOnTouchOutside(false);
                  }

                  if (!payDialog.progressDialog.isShowing()) {
                     payDialog.progressDialog.show();
                  }

                  // As with type 5, the dialog is built once per PayDialog and then only its
                  // seconds text changes.
                  payDialog.progressDialog.setMessage(this.getString(R.string.msg_dialog_seconds_left, new Object[]{secondsLeft}));
               }
            }
         } else {
            if (this.bridgeProgressDialog == null) {
               this.bridgeProgressDialog = new ProgressDialog(this);
               this.bridgeProgressDialog.setMessage(this.getString(R.string.bridgecall_ongoing));
               this.bridgeProgressDialog.setIndeterminate(true);
            }

            if (!this.bridgeProgressDialog.isShowing()) {
               this.bridgeProgressDialog.show();
            }
         }
      } else {
         if (this.downloadProgressDialog == null) {
            this.downloadProgressDialog = new ProgressDialog(this);
            this.downloadProgressDialog.setMessage(this.getString(R.string.downloading_job));
            this.downloadProgressDialog.setIndeterminate(true);
         }

         if (!this.downloadProgressDialog.isShowing()) {
            this.downloadProgressDialog.show();
         }
      }

   }

   @Override
   public void switchToArrived(BaseDialog dialog) {
      // Acts only when no dialog is current and pref_nearest_info parses to 2. The string
      // preference must hold an integer, or parseInt throws.
      if (this.dialogManager.currentDialog == null && Integer.parseInt(preferences.getString("pref_nearest_info", "1")) == 2) {
         app.gps.state.BaseState state = notifier.currentState;
         // Info zones are requested only in the paused or connecting states. All other states
         // ignore the call.
         if ((state instanceof PausedState) || (state instanceof ConnectingState)) {
            service.requestInfoZones(true, false, false);
         }
      }
   }

   @Override
   public void showStatusMessage(byte action, String rankId) {
      MainService mainService;
      if (action == 0) {
         mainService = this.service;
         PlotToChosenRankClientProtocolMessage message = new PlotToChosenRankClientProtocolMessage(
            mainService.session.getFleetDTO().getFleetId(), mainService.serialNumber);
         message.setIdChosenRank(rankId);
         MainService.log.info("Sending ClientEnterInChosenRankMessage");
         // The message is sent as its encoded PDU through sendData, not through send as other
         // messages here are.
         mainService.sendData(message.getPDU());
      } else if (action == 1) {
         mainService = this.service;
         mainService.sendClientsInRank(mainService.numClientsInRank, rankId);
      }

   }

   @Override
   public void setJobStatus(JobDTO job, boolean printReceipt) {
      PayDialog.DialogStyle style = PayDialog.DialogStyle.SIMPLE;
      // showJobScreen is itself synchronized. Java monitors are reentrant, so taking this lock
      // first does not deadlock.
      synchronized (this) {
         this.showJobScreen(job, style, null, printReceipt);
      }
   }

   @Override
   public void setLoading(boolean logoff) {
      MainService mainService;
      if (logoff) {
         mainService = this.service;
         if (mainService.pingState != 0) {
            mainService.disconnect(2, true);
         }

         mainService.serviceState.disconnectCode = 2;
         mainService.disconnect();
      } else {
         mainService = this.service;
         mainService.disconnect(1, true);
      }

   }

   @Override
   public void showNotification(Map zones, InfoZoneModel zone, String title, int count) {
      // detailMode stays 0 when voice mode is 0. Otherwise it is 2 when the car list preference is
      // on, plus 1 when voice mode is 2. For example, voice 2 with the car list on gives 3, voice
      // 1 with it off gives 0, and voice 2 with it off gives 1.
      int voiceMode = Integer.parseInt(this.preferences.getString("pref_info_zone_voice", "0"));
      byte detailMode = 0;
      if (voiceMode != 0) {
         if (this.preferences.getBoolean("pref_show_car_list", true)) {
            detailMode = 2;
         }

         if (voiceMode == 2) {
            detailMode = (byte) (detailMode + 1);
         }
      }

      // An open detail dialog is updated in place. Otherwise a child dialog is built straight from
      // the factory, skipping the queue, and becomes the secondary dialog above whatever is
      // primary.
      if (this.dialogManager.isShowingSecondary(DialogModel.DialogType.INFO_ZONE_DETAIL)) {
         ((InfoZoneDetailDialog)this.dialogManager.secondaryDialog).updateModel(zone, title, count, zones, detailMode);
      } else {
         DialogQueue dialogs = this.dialogManager;
         DialogModel model = new InfoZoneDetailDialog.InfoZoneDetailModelDialog(
            zone, title, count, zones,
            this.getString(R.string.info_zones_prefix_rank),
            this.getString(R.string.info_zones_prefix_zone),
            detailMode
         );
         DialogModel.DialogType type = model.type;
         Logger dialogLog = DialogQueue.log;
         dialogLog.info("showChildModelDialog " + type);
         BaseDialog childDialog = dialogManager.factory.create(this, this, model);
         // The factory result is used only when it is an InfoZoneDetailDialog. Any other type is
         // logged and dropped.
         if (childDialog instanceof InfoZoneDetailDialog) {
            Dialog shownDialog = dialogs.secondaryDialog;
            if (shownDialog != null && shownDialog.isShowing()) {
               // The dismiss listener is removed before dismissing, so replacing the old secondary
               // dialog does not run its dismiss handling.
               shownDialog.setOnDismissListener(null);
               shownDialog.dismiss();
            }

            dialogs.secondaryDialog = childDialog;
            childDialog.show();
         } else {
            dialogLog.info("can't show " + type + " as a child");
         }
      }

   }

   @Override
   public void updateJobState(JobDTO job, boolean printReceipt) {
      log.info("received MSG_END_JOB_EDITION with jobs: {}", job);
      MainService mainService = this.service;
      Boolean print = printReceipt;
      MainService.log.info("endJobEdition: job: {}, printReceipt: {}", job, print);
      if (job.finalizesJobAfterEdition()) {
         boolean chargeViaApp = mainService.prefs.getBoolean("charge_via_1taxi", false);
         if (job.isPayViaApp() && chargeViaApp) {
            MainService.log.debug("jobPayApp of job with ccsId {}", job.getCcsId());
            PaymentDTO payment = new PaymentDTO();
            payment.setAmount((long)job.getTotal());
            ApiServiceFactory ccsClient = mainService.ccsWebClient;
            Long ccsId = job.getCcsId();
            JobPayCallback callback = new JobPayCallback(mainService, job, printReceipt);
            // The payment request is asynchronous. JobPayCallback gets the job and print flag, so
            // completing the job is left to it.
            ccsClient.endpoints.createJobPayment(ccsId, payment).enqueue(callback);
         } else {
            mainService.finishJob(job, printReceipt, "CASH");
         }
      } else {
         ((AtmApplication)mainService.getApplication()).getWebClient().updateJob(job);
         if (printReceipt) {
            mainService.printReceipt(job);
         }

         // All four pay dialog types are dismissed, including the forced simple one, whichever of
         // them is open.
         mainService.dialogs.dismissDialogs(
            DialogModel.DialogType.PAY_SIMPLE,
            DialogModel.DialogType.PAY_SIMPLE_FORCED,
            DialogModel.DialogType.PAY_DETAIL,
            DialogModel.DialogType.PAY_SUMMARY
         );
      }

   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      // without a box, a three-finger touch sends the alarm
      if (!this.preferences.getBoolean("connect_via_bt", true)
         && this.preferences.getBoolean("enable_no_box_alarm", true)) {
         int pointerCount = event.getPointerCount();
         int action = event.getAction();
         AtmStatus status = this.statusHelper;
         // The maximum is replaced with the current count only when the stored maximum is below
         // the previous event's count, so it trails the live count by one event.
         if (status.maxPointerCount < status.previousPointerCount) {
            status.maxPointerCount = pointerCount;
         }

         status.previousPointerCount = pointerCount;
         if ((action & 255) == 1) {
            if (status.maxPointerCount == 3) {
               log.info("sent MSG_SEND_ALARM");
               this.service.onConnected();
               status.maxPointerCount = 0;
               status.previousPointerCount = 0;
               // Returning true keeps the alarm gesture from reaching any view. Every other event
               // continues to super below.
               return true;
            }

            status.maxPointerCount = 0;
            status.previousPointerCount = 0;
         }
      }

      return super.dispatchTouchEvent(event);
   }

   @Override
   public void reloadUi() {
      this.refreshView();
      this.statusButton.updateState(this.notifier.currentState, this.statusHelper.radioCommStatus);
      this.onStatusChanged(false);
   }

   @Override
   public void showPopup(String zoneNumber) {
      log.info("sent MSG_SEND_BID_FOR_ZONE");
      MainService mainService = this.service;
      String logMessage = "sendBid(" + zoneNumber + ")";
      Logger serviceLog = MainService.log;
      serviceLog.info(logMessage);
      CommandClientProtocolMessage message = new CommandClientProtocolMessage(mainService.session.getFleetDTO().getFleetId(), mainService.serialNumber);
      message.setCommand(48);
      Charset utf8 = StandardCharsets.UTF_8;
      Charset defaultCharset = Charset.defaultCharset();
      serviceLog.debug("UTF-8 Charset: " + utf8.name() + "\nDefault Charset: " + defaultCharset.name());
      // The explicit charset makes the bytes the same whatever the device's default charset, which
      // is only logged above.
      message.setData(zoneNumber.getBytes(StandardCharsets.UTF_8));
      mainService.send(message);
      TextCommunication communication = new TextCommunication(
         1, 1,
         mainService.getString(R.string.messageFromBase),
         mainService.getString(R.string.bid_requested)
      );
      mainService.showMessage(communication);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Handles request codes 0 and 1. hideKeyboard requests code 0. An empty grantResults, as
      // when the request is cancelled, counts as denied.
      if (requestCode == 0 || requestCode == 1) {
         boolean granted;
         if (grantResults.length > 0 && grantResults[0] == 0) {
            granted = true;
         } else {
            granted = false;
         }

         if (granted) {
            BaseDialog current = this.dialogManager.currentDialog;
            // Granted permission resumes the export only when the current dialog implements
            // ExportCallback. Otherwise nothing happens.
            if (current != null && current instanceof WaybillViewModel.ExportCallback) {
               ((WaybillViewModel.ExportCallback)current).export();
            }
         } else {
            Toast.makeText(this, R.string.waybill_exportpermissionsdenied, Toast.LENGTH_LONG).show();
         }
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.refreshView();
      this.runOnUiThread(new NetworkCheckTask(this));
   }

   @Override
   public void startTracking() {
      log.info("sent MSG_CONFIRMED_ENTER_RANK");
      // The rank used is whatever statusHelper.inRank holds at the time of the call.
      service.plotToRank(statusHelper.inRank);
   }

   @Override
   public void refreshStatistics() {
      this.showProgressDialog(3, null);
      MainService mainService = this.service;
      String mobilePhone = mainService.session.getDriverDTO().getMobilePhone();
      String clientPhone = mainService.serviceState.currentJob.getClientPhone();
      MainService.log.info("Calling client at {} from {}", clientPhone, mobilePhone);
      ApiServiceFactory ccsClient = mainService.ccsWebClient;
      BridgeCallCallback callback = new BridgeCallCallback(mainService);
      ccsClient.endpoints.bridgeCall(mobilePhone, clientPhone).enqueue(callback);
   }

   @Override
   public Class<? extends Service> getServiceClass() {
      return MainService.class;
   }

   @Override
   public IntentAckReceiver createReceiver() {
      return new ActionReceiver(this);
   }

   @Override
   public void onServiceBound() {
      super.onServiceBound();
      AtmStatus status = this.statusHelper;
      if (!status.jobsChecked) {
         MainService mainService = this.service;
         MainService.log.info("checkJobs()");
         CcsWebClient webClient = ((AtmApplication)mainService.getApplication()).getWebClient();
         Calendar threeMonthsAgo = Calendar.getInstance();
         // Calendar field 2 is the month, so cutoff is three months before now. It is passed to
         // the background thread started next.
         threeMonthsAgo.add(2, -3);
         long cutoff = threeMonthsAgo.getTimeInMillis();
         (new TimedRunnerThread(webClient, cutoff)).start();
         // XOR with true negates, so each hide flag is the inverse of its show preference (default
         // show). The same pair goes into PendingJobConfig.
         boolean hideStreetJobs = mainService.prefs.getBoolean("pref_show_pay_in_street", true) ^ true;
         boolean hideBaseJobs;
         if (mainService.prefs.getBoolean("show_pay_in_base_jobs", true) ^ true) {
            hideBaseJobs = true;
         } else {
            hideBaseJobs = false;
         }

         JobDao jobDao = webClient.jobDao;
         // Open jobs are marked stale before the optional finishes and the count. The count
         // therefore covers only the stale jobs those steps leave.
         jobDao.markOpenJobsStale();
         if (hideStreetJobs) {
            jobDao.finishStaleStreetJobs((new Date()).getTime());
         }

         if (hideBaseJobs) {
            jobDao.finishStaleBaseJobs((new Date()).getTime());
         }

         int jobCount = jobDao.countJobs();
         PendingJobsCallback callback = new PendingJobsCallback(jobCount, mainService);
         webClient.api.endpoints.createPendingJobs(new PendingJobConfig(hideStreetJobs, hideBaseJobs)).enqueue(callback);
      }

      boolean needsSending = false;
      // A one-shot request: the flag is cleared below whether or not the preference allowed the
      // request.
      if (status.sendInfoZonesAfterBinding && Integer.parseInt(this.preferences.getString("pref_nearest_info", "1")) == 2) {
         this.service.requestInfoZones(true, false, false);
      }

      status.sendInfoZonesAfterBinding = false;
      MainService boundService = this.service;
      if (boundService.meterFree) {
         JobDTO currentJob = boundService.serviceState.currentJob;
         // The pay dialog opens only when the meter is free and the current job has status 2.
         if (currentJob != null && currentJob.getStatus() == 2) {
            boundService.showPayDialog();
         }
      }

      MainService refreshService = this.service;
      refreshService.broadcaster.sendWithArgs("action.ACTION_REFRESH_UI", 0, refreshService.serviceState);
      MainService sessionService = this.service;
      if (sessionService.sessionReady) {
         // sessionReady is cleared right after the greeting, so the welcome and the steps below
         // run once per session, not on every rebind.
         sessionService.textSpeaker.speak(sessionService.getString(R.string.welcome));
         sessionService.sessionReady = false;
         ApiServiceFactory ccsClient = sessionService.ccsWebClient;
         PendingMessagesCallback messagesCallback = new PendingMessagesCallback(sessionService);
         ccsClient.endpoints.getPendingMessages().enqueue(messagesCallback);
         // This preference is read from the multi-process shared preferences. Any value other than
         // 0 requests info zones, and a non-numeric value makes parseInt throw.
         if (Integer.parseInt(sessionService.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getString("pref_nearest_info", "1")) != 0) {
            sessionService.requestInfoZones(true, false, false);
         }

         Logger serviceLog = MainService.log;
         String email = sessionService.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getString("pref_statistics_email", "");
         int frequency = Integer.parseInt(sessionService.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getString("pref_statistics_frequency", "0"));
         if (!"".equals(email) && email.matches(".+@.+\\..+")) {
            Calendar limit = Calendar.getInstance();

            try {
               serviceLog.info("loadMailSentTimeStamp");
               // Reads the last mail time saved in a private file. Any failure, including a
               // missing file, is logged, and mailSentTimestamp keeps the value it already had.
               ObjectInputStream stream = new ObjectInputStream(sessionService.openFileInput("mailSentTimeStamp"));
               sessionService.mailSentTimestamp = (Long)stream.readObject();
               stream.close();
            } catch (Exception e) {
               serviceLog.error("Error in loadMailSentTimeStamp: " + e.getClass().getName() + ": " + e.getMessage(), e);
            }

            Date lastSent;
            // Calendar field 5 is the day of the month, so frequencies 1, 2 and 3 compare the last
            // mail against one, seven and thirty days ago. For example, with frequency 2 and a
            // mail ten days ago, needsSending is true. Frequency 0 or any other value never sends.
            if (frequency != 1) {
               if (frequency != 2) {
                  if (frequency == 3) {
                     limit.add(5, -30);
                     lastSent = new Date(sessionService.mailSentTimestamp);
                     needsSending = lastSent.before(limit.getTime());
                  }
               } else {
                  limit.add(5, -7);
                  lastSent = new Date(sessionService.mailSentTimestamp);
                  needsSending = lastSent.before(limit.getTime());
               }
            } else {
               limit.add(5, -1);
               lastSent = new Date(sessionService.mailSentTimestamp);
               needsSending = lastSent.before(limit.getTime());
            }

            serviceLog.info("needsSending: " + needsSending);
            if (needsSending) {
               CcsWebClient webClient = ((AtmApplication)sessionService.getApplication()).getWebClient();
               StatisticsCallback statisticsCallback = new StatisticsCallback(webClient, sessionService);
               webClient.api.endpoints.getStatistics().enqueue(statisticsCallback);
            }
         }
      }

   }

   @Override
   public void openJobScreen(JobDTO job, boolean printReceipt) {
      // Always finishes the job with the "CASH" method, with no pay-via-app check as in
      // updateJobState.
      service.finishJob(job, printReceipt, "CASH");
   }

   @Override
   public void clearNotifications() {
      // This activity is passed as the listener, so the fetched statistics return through
      // StatisticsListener, unlike the service-driven fetch in onServiceBound.
      CcsWebClient webClient = ((AtmApplication)this.getApplication()).getWebClient();
      StatisticsCallback callback = new StatisticsCallback(webClient, this);
      webClient.api.endpoints.getStatistics().enqueue(callback);
   }

   @Override
   public void showSiteOfflineDialog(boolean voiceEnabled) {
      Boolean voice = voiceEnabled;
      log.info("showSiteOfflineDialog with voiceEnabled: {}", voice);
      SiteOfflineDialog.SiteOfflineModelDialog model = new SiteOfflineDialog.SiteOfflineModelDialog(voiceEnabled);
      this.dialogManager.enqueue(model, this);
      if (this.preferences.getBoolean("pref_notify_central", true)) {
         String message = model.getMessage(this);
         if (message != null) {
            this.speaker.speak(message);
         }
      }

   }

   /**
    * Keeps the input order. Each bid zone whose number is missing from zoneMap is logged and left
    * out, so the result may be shorter than the input. An empty input gives an empty list.
    */
   public static ArrayList buildBidList(List zones, ConcurrentSkipListMap zoneMap) {
      ArrayList bidZones = new ArrayList();
      Iterator iterator = zones.iterator();

      while(iterator.hasNext()) {
         BidInfoProto.BidFleet.BidZone bidZone = (BidInfoProto.BidFleet.BidZone)iterator.next();
         Zone zone = (Zone)zoneMap.get(bidZone.getZoneNumber());
         if (zone == null) {
            String zoneNumber = bidZone.getZoneNumber();
            log.info("Skipping zone for bid: {}", zoneNumber);
         } else {
            bidZones.add(new BidZoneModel(bidZone, zone));
         }
      }

      return bidZones;
   }

   /** ACTION_CHECK_GPS_ENABLED: with GPS off, the GPS dialog is shown once. */
   public void checkGpsEnabled() {
      android.location.LocationManager locationManager = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
      // The NO_GPS check stops duplicates only while that dialog is on top. After it closes, a
      // later call with GPS still off queues it again.
      if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
            && !this.dialogManager.isShowingPrimary(DialogModel.DialogType.NO_GPS)) {
         this.dialogManager.enqueue(new app.dialog.DisabledGpsDialog.DisabledGPSModelDialog(), this);
      }
   }

   /** The idle state belongs to the connecting screen. */
   public void showIdleScreen() {
      navigateToConnecting();
   }

   /** A value state is the Bluetooth screen's. */
   public void showValueScreen() {
      navigateToBluetooth();
   }

   @Override
   public void hideScreen() {
      // Only forwards to the service. The activity does not change its own screen here.
      this.service.hideBluetoothScreen();
   }

   @Override
   public void showErrorMessage(String message) {
      // Errors are spoken through the text speaker, and nothing is shown on screen.
      this.messageNotifier.speak(message);
   }

   @Override
   public void showPetition(JobDTO job) {
      // Starts payment-status polling for the job in the service with fixed flags false, true,
      // false.
      this.service.pollPaymentStatus(job, false, true, false);
   }

   /**
    * Works even when statusButton is null: before refreshView has inflated the layout, the label
    * is only logged.
    */
   public void setStatusButtonLabel(String label) {
      Object[] args = new Object[]{this, label, this.statusButton != null};
      log.info("({}), setStatusButtonLabel: {}, for statusButtonExists: {}", args);
      StatusButton button = this.statusButton;
      if (button != null) {
         button.setLabel(label);
      }

   }

   @Override
   public void submitJobRequest(JobDTO job, PayDialog.DialogStyle style, PayDetailViewModel.ChargeKind chargeKind, boolean printReceipt) {
      // Passes straight to the synchronized showJobScreen, so the same style and meter-type rules
      // apply.
      this.showJobScreen(job, style, chargeKind, printReceipt);
   }

   @Override
   public void closeDrawer() {
      log.info("onOfferRejected");
      // Rejects the current offer through the service with the flag false.
      this.service.rejectOffer(false);
   }

   @Override
   public void showStatistics(StatisticDTO statistics) {
      // Always queues a new statistics dialog. No open one is checked for or updated.
      this.dialogManager.enqueue(new StatisticsDialog.StatisticsModelDialog(statistics), this);
   }

   @Override
   public void showToast(String zoneNumber) {
      // After the destination zone is sent, the status label is refreshed through
      // onStatusChanged(false).
      this.service.sendDestinationZone(zoneNumber);
      this.onStatusChanged(false);
   }

   @Override
   public void setBadgeCount(int count) {
      // The count is cast to byte, so values above 127 wrap. For example, 200 is sent as -56. An
      // empty rank id is passed.
      this.service.sendClientsInRank((byte)count, "");
   }

   @Override
   public void refreshJobs() {
      this.downloadZones();
   }

   @Override
   public void hideKeyboard() {
      // Write-storage permission is requested with code 0 only on API level 28 or lower. On newer
      // levels nothing is requested, and onRequestPermissionsResult is not reached from here.
      if (Build.VERSION.SDK_INT <= 28) {
         ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
      }

   }

   @Override
   public void resetMap() {
      log.info("sent MSG_CONFIRMED_CHANGE_STATUS");
      // Tells the service the meter state changed, with state 1.
      this.service.onMeterStateChanged(1);
   }

   @Override
   public void setZoneVisibility(boolean visible, boolean notify) {
      // The third argument, false, is the one the other callers here also pass.
      this.service.requestInfoZones(visible, notify, false);
   }

   @Override
   public void showJobDetail(JobDTO job) {
      log.info("onJobPrint");
      // Printing goes through the service. This method itself shows no detail screen.
      this.service.printReceipt(job);
   }

   @Override
   public void onConnectionLost() {
      log.info("sent MSG_RETURN_OOC");
      // Accepts the offer through the out-of-coverage path, unlike stopTracking, which uses the
      // normal accept.
      this.service.acceptOfferInOoc();
   }

   @Override
   public void hideDialogs() {
      // Queues a disconnection confirmation dialog. No existing dialog is dismissed here.
      this.dialogManager.enqueue(new ConfirmDisconnectionDialog.ConfirmDisconnectionModelDialog(), this);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 5 with RESULT_OK shows the first recognized speech result as a toast. Other
      // codes are left to super.
      if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
         Toast.makeText(this, data.getStringArrayListExtra("android.speech.extra.RESULTS").get(0), Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void stopTracking() {
      log.info("onOfferAccepted");
      // The normal accept path, next to onConnectionLost's out-of-coverage accept.
      this.service.acceptOffer();
   }

   @Override
   public void updateJobNote(JobDTO job, String amount) {
      (new AlertDialog.Builder(this))
         .setTitle((CharSequence)this.getString(R.string.app_name))
         .setMessage((CharSequence)this.getString(R.string.msg_job_confirmRefund_info, new Object[]{amount}))
         .setIcon(android.R.drawable.ic_dialog_alert)
         .setCancelable(false)
         .setPositiveButton(this.getString(R.string.message_sent_yes), new RefundJobListener(this, job))
         .setNegativeButton(this.getString(R.string.message_sent_no), new EmptyDialogListener())
         .show();
   }

   @Override
   public void applyStatusUpdate(boolean refresh, int page, byte filter) {
      // Jobs are loaded only while the job list dialog is on top. Calls at any other time are
      // ignored, and this activity receives the result.
      if (this.dialogManager.isShowingPrimary(DialogModel.DialogType.JOB_LIST)) {
         ((AtmApplication)this.getApplication()).getWebClient().loadJobs(refresh, this, filter, page);
      }

   }

   static {
      // Runs when the class is initialized, before any instance method can log.
      log = LoggerFactory.getLogger(MainActivity.class);
   }
}
