/*
 * Receives broadcast intents whose action names a UI event and turns each one into work on the
 * single MainActivity it was built with: speaking text, opening or closing dialogs, switching
 * screens, or refreshing status views. onReceive reads the extras Bundle, picks the branch by
 * action string, and takes its payload from fixed keys such as "arg1", "data" or "extra.JOB". Most
 * dialogs go through the activity's dialog queue, and most branches first ask the queue whether
 * that dialog type is already primary, so a repeated broadcast does not stack copies. After the
 * switch, every path ends by passing the intent to the parent receiver.
 */
package app.receiver;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;


import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;
import com.branovex.mobile.activities.MainActivity;
import com.branovex.mobile.activities.MapsActivity;
import com.branovex.mobile.activities.PreferencesActivity;
import com.branovex.mobile.activities.TechnicalActivity;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorvotix.ccs.client.dtos.AddressDTO;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.Position;
import com.lorvotix.ccs.client.dtos.Zone;
import com.lorvotix.ccs.client.proto.generated.BidInfoProto;
import com.lorvotix.ccs.client.proto.generated.DistributionProto;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.ccs.AtmStatus;
import app.state.BaseState;

import app.model.AtmOffer;
import app.model.ShowJobConfig;
import app.model.TextCommunication;

import app.dialog.AvailableRanksDialog;
import app.dialog.BaseDialog;
import app.dialog.ClientsInRankDialog;
import app.dialog.ConfirmEnterRankDialog;
import app.dialog.ConfirmLosingPositionDialog;
import app.dialog.DialogModel;
import app.dialog.DialogQueue;
import app.dialog.JobDialog;
import app.dialog.MessageListDialog;
import app.dialog.MockLocationDialog;
import app.dialog.NotFaredJobsDialog;
import app.dialog.NullJobDialog;
import app.dialog.OfferDialog;
import app.dialog.OocZoneChangedDialog;
import app.dialog.PayDialog;
import app.dialog.PaymentCanceledDialog;
import app.dialog.ZoneSelectionDialog;

/**
 * Bridges broadcast actions to the main screen; it keeps no state of its own and all reads and
 * writes go through the activity fields it reaches.
 */
public final class ActionReceiver extends IntentAckReceiver {
    /**
     * Shared logger for the receiver's own messages; some branches log through MainActivity.log
     * instead.
     */
    public static final Logger LOG = LoggerFactory.getLogger(ActionReceiver.class);
    /**
     * The activity every branch acts on; it is fixed at construction, so the receiver must not
     * outlive the activity it was created for.
     */
    public final MainActivity activity;

    /**
     * Keeps the activity reference for later intents.
     */
    public ActionReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Names the actions this receiver handles; each string here has a matching case in onReceive,
     * so adding an action means adding both the name and a case.
     */
    @Override
    public final List<String> getActions() {
        return Arrays.asList(
                "action.ACTION_SHOW_INFO_ZONES", "action.AUTO_BID",
                "action.ACTION_SHOW_BID_ZONES", "action.ACTION_SHOW_OFFER",
                "action.ACTION_REFRESH_UI", "action.ACTION_REFRESH_STATE",
                "action.ACTION_SHOW_MAP", "action.ACTION_SHOW_USER_SETTINGS",
                "action.ACTION_SHOW_MESSAGE", "action.ACTION_SHOW_MESSAGES_DIALOG",
                "action.ACTION_SHOW_JOBS_DIALOG", "action.ACTION_SHOW_PAY_DIALOG",
                "action.ACTION_SHOW_SELECT_DESTINATION_ZONES", "action.ACTION_SHOW_JOB",
                "action.ACTION_SHOW_TECHNICAL_INFO", "action.ACTION_SHOW_CONFIRM_NULL_PETITION",
                "action.ACTION_SHOW_CONFIRM_LOSING_POSITION", "action.ACTION_SHOW_PROGRESS_DIALOG",
                "action.HIDE_PROGRESS_DIALOG", "action.ACTION_RESET_OOC_TIMER",
                "action.ACTION_SHOW_RECEIVING_DATA_FROM_METER_PD", "action.ACTION_DISMISS_RECEIVING_DATA_FROM_METER_PD",
                "action.ACTION_CHECK_GPS_ENABLED", "action.ACTION_SHOW_RANKS_AVAILABLE",
                "action.ACTION_UPDATE_MODEM_STATUS", "action.ACTION_SPEAK_BUSY",
                "action.SHOW_MOCK_LOCATION_DIALOG", "action.ACTION_SHOW_CLIENTS_IN_RANK_DIALOG",
                "action.ACTION_DISMISS_OFFER_DIALOG", "action.ACTION_SHOW_CONFIRM_ENTER_RANK",
                "action.ACTION_ZONE_CHANGED_IN_OOC", "action.REFRESH_SUBSCREEN",
                "action.REFRESH_STATUS_TEXT", "action.ACTION_REFRESH_RADIO_COMM_STATUS",
                "action.ACTION_REMOVE_VOICE_FROM_OFFER_DIALOG", "action.ACTION_JOBS_CHECKED_SUCCESSFULLY",
                "action.ACTION_SHOW_SITE_ONLINE", "action.ACTION_SHOW_SITE_OFFLINE",
                "action.ACTION_START_BT_ACTIVITY", "action.ACTION_DISMISS_PAY_DIALOGS",
                "action.ACTION_SHOW_CANCELED_ALERT_DIALOG", "action.ACTION_CHANGE_ROOF_STATUS"
        );
    }

    /**
     * Dispatches the received action to the main activity.
     *
     * @param context - context application
     * @param intent  - intent data
     */
    @Override
    public final void onReceive(Context context, final Intent intent) {
        // The same Bundle serves every branch; each branch reads only the keys its sender sets,
        // and a missing int key reads as 0 and a missing boolean as false.
        final Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        // The switch has no default case, so an action with no case does nothing here and goes
        // straight to the parent call after the switch.
        switch (action) {
            // Parses the fleet distribution bytes with protobuf and hands its zone list to the
            // activity; if parsing fails, only the error is logged and no zones are shown.
            case "action.ACTION_SHOW_INFO_ZONES":
                LOG.info("Received ACTION_SHOW_INFO_ZONES");
                String currentZone = bundle.getString("currentZone");
                int currentPosition = bundle.getInt("currentPosition");
                byte[] fleetInfoResponse = bundle.getByteArray("fleetInfoResponse");
                boolean sortByDistance = bundle.getBoolean("sortByDistance");
                boolean sortByStopsAndZones = bundle.getBoolean("sortByStopsAndZones");
                DistributionProto.Distribution info;
                try {
                    info = DistributionProto.Distribution.parseFrom(fleetInfoResponse);
                    activity.showInfoZones(currentZone, currentPosition, info.getZoneList(), sortByDistance, sortByStopsAndZones);
                } catch (InvalidProtocolBufferException e) {
                    LOG.error("Exception InvalidProtocolBufferException", e);
                }
                break;

            // Chooses whether to announce bid jobs from "arg1" and the "pref_bid_notification"
            // setting, which defaults to "3".
            case "action.AUTO_BID":
                int param = bundle.getInt("arg1");
                boolean bidable = param == 1;
                String pref = activity.preferences.getString("pref_bid_notification", "3");
                // The setting "1" speaks only when bidable, "2" only when not bidable, "3" always,
                // and any other value never; for example arg1 = 0 with setting "2" gives bidable
                // false, so available is true and the phrase is spoken.
                boolean available = "1".equals(pref) ? bidable :
                        "2".equals(pref) ? !bidable :
                                "3".equals(pref);
                if (available) {
                    activity.messageNotifier.speak(activity.getString(R.string.there_are_bid_jobs));
                }
                break;
            // Same pattern as the info zones branch: parse the bid fleet bytes, pass the zone info
            // list on, and only log on a parse error.
            case "action.ACTION_SHOW_BID_ZONES":
                byte[] bidFleetResponse = bundle.getByteArray("bidFleetResponse");
                try {
                    BidInfoProto.BidFleet bidFleet = BidInfoProto.BidFleet.parseFrom(bidFleetResponse);
                    activity.sendBidZones(bidFleet.getZoneInfoList());
                } catch (InvalidProtocolBufferException e) {
                    LOG.error("Exception InvalidProtocolBufferException", e);
                }
                break;
            // The offer arrives as a serialized object under "data" and is shown as received.
            case "action.ACTION_SHOW_OFFER":
                LOG.info("Received ACTION_SHOW_OFFER");
                AtmOffer offer = (AtmOffer) bundle.getSerializable("data");
                activity.showOffer(offer);
                break;
            // Re-shows the offer held by the service, if any; with no current offer nothing
            // changes.
            case "action.ACTION_REFRESH_UI":
                // Assigns rather than declares because the whole switch body is one scope and
                // offer was declared in the previous case.
                offer = activity.service.currentOffer;
                if (offer != null) {
                    activity.showOffer(offer);
                }
                break;
            // An arg1 of 1 asks for a full refresh; the view and status button are updated before
            // onStatusChanged runs with that flag.
            case "action.ACTION_REFRESH_STATE":
                LOG.debug("Received ACTION_REFRESH_STATE ");
                boolean refreshAll = bundle.getInt("arg1") == 1;
                activity.refreshView();
                activity.statusButton.updateState(activity.notifier.currentState, activity.statusHelper.radioCommStatus);
                activity.onStatusChanged(refreshAll);
                break;
            // Replaces the main screen with the map screen, carrying the position and the current
            // and next jobs from the status helper as extras.
            case "action.ACTION_SHOW_MAP":
                Position position = (Position) bundle.getSerializable("data");
                AtmStatus mapStatus = activity.statusHelper;
                JobDTO mapCurrentJob = mapStatus.currentJob;
                JobDTO mapNextJob = mapStatus.nextJob;
                Intent mapIntent = new Intent(activity, MapsActivity.class);
                mapIntent.putExtra("extra.MAP_POSITION", position);
                mapIntent.putExtra("extra.MAP_CURRENT_JOB", mapCurrentJob);
                mapIntent.putExtra("extra.MAP_NEXT_JOB", mapNextJob);
                // The main activity is finished first and then the map is started, so the main
                // screen is not kept under the map.
                activity.finish();
                activity.startActivity(mapIntent);
                break;
            // Same replace-the-screen pattern as the map branch, without extras.
            case "action.ACTION_SHOW_USER_SETTINGS":
                activity.finish();
                activity.startActivity(new Intent(activity, PreferencesActivity.class));
                break;

            case "action.ACTION_SHOW_MESSAGE":
                LOG.debug("Received ACTION_SHOW_MESSAGE");
                activity.showMessage((TextCommunication) bundle.getSerializable("data"));
                break;
            // The unread counter is reset to 0 on every such intent, even when the message list is
            // already showing and no new dialog is queued.
            case "action.ACTION_SHOW_MESSAGES_DIALOG":
                activity.preferences.edit().putInt("num_unread_messages", 0).apply();
                if (!activity.dialogManager.isShowingPrimary(DialogModel.DialogType.MESSAGE_LIST)) {
                    DialogQueue queue = activity.dialogManager;
                    Logger mainLog = MainActivity.log;
                    ArrayList messages;
                    try {
                        mainLog.info("loadMessages");
                        // Reads the saved message list from the app's private file "messageList"
                        // through Java deserialization.
                        FileInputStream fileStream = activity.openFileInput("messageList");
                        ObjectInputStream objectStream = new ObjectInputStream(fileStream);
                        messages = (ArrayList) objectStream.readObject();
                        objectStream.close();
                    } catch (Exception e) {
                        messages = new ArrayList<>();
                        mainLog.error("Error in loadMessages: {}: {}", e.getClass().getName(), e.getMessage());
                    }
                    queue.enqueue(new MessageListDialog.MessageListModelDialog(messages), activity);
                }
                break;
            case "action.ACTION_SHOW_JOBS_DIALOG":
                // arg1 of 1 asks the web client for all jobs rather than a subset; the load is
                // started only when no job list dialog is already primary.
                boolean showAll = bundle.getInt("arg1") == 1;
                if (!activity.dialogManager.isShowingPrimary(DialogModel.DialogType.JOB_LIST)) {
                    ((AtmApplication) activity.getApplication()).getWebClient().loadJobs(showAll, activity, (byte) 0, 0);
                }
                break;

            // Opens the job screen in simple pay style; arg1 of 1 becomes the last flag passed to
            // showJobScreen.
            case "action.ACTION_SHOW_PAY_DIALOG":
                // job is declared here and reassigned again in the canceled alert branch, since
                // switch cases share one scope.
                JobDTO job = (JobDTO) bundle.getSerializable("data");
                activity.showJobScreen(job, PayDialog.DialogStyle.SIMPLE, null, bundle.getInt("arg1") == 1);
                System.gc();
                break;

            case "action.ACTION_CHANGE_ROOF_STATUS":
                activity.updateRoofLightState((BaseState) bundle.getSerializable("data"));
                break;

            // The destination zones come as a raw list under "data" and are queued only if no zone
            // selection dialog is primary.
            case "action.ACTION_SHOW_SELECT_DESTINATION_ZONES":
                ArrayList destinationZones = (ArrayList) bundle.getSerializable("data");
                if (!activity.dialogManager.isShowingPrimary(DialogModel.DialogType.SELECT_ZONE)) {
                    activity.dialogManager.enqueue(new ZoneSelectionDialog.ZoneSelectionModelDialog(destinationZones), activity);
                }
                break;
            // Queues the job dialog with the zone store, then reads parts of the job aloud; config
            // must be present because its speakText field is read.
            case "action.ACTION_SHOW_JOB":
                JobDTO currentJob = (JobDTO) bundle.getSerializable("extra.JOB");
                ShowJobConfig config = (ShowJobConfig) bundle.getSerializable("extra.SHOW_JOB_CONFIG");
                activity.dialogManager.enqueue(new JobDialog.JobModel(currentJob, config, activity.zoneStore.zones), activity);
                // Speech happens only when the config asks for it, the job is not a street job and
                // the "pref_notify_central" setting is on, which defaults to true.
                if (config.speakText && !currentJob.isStreet() && activity.preferences.getBoolean("pref_notify_central", true)) {
                    activity.messageNotifier.speak(activity.getString(R.string.newJobLocutionPickup) + ": "
                            + activity.paymentHelper.format(currentJob.getAddress(0), true));
                    // A non-null address at index 1 means the job has more than one stop, so a
                    // generic multiple-destination phrase is spoken instead of one destination.
                    if (currentJob.getAddress(1) != null) {
                        activity.messageNotifier.speak(activity.getString(R.string.newJobLocutionMultipleDestination));
                    } else {
                        AddressDTO address = currentJob.getAddress(-1);
                        if (address != null) {
                            String destination = activity.paymentHelper.format(address, true);
                            // The destination is skipped when its formatted text contains the
                            // no-destination string, so a placeholder is never read out.
                            if (!destination.contains(activity.getString(R.string.noDestinationSpaEvo))) {
                                activity.messageNotifier.speak(activity.getString(R.string.newJobLocutionDestination) + ": " + destination);
                            }
                        }
                    }
                    String accountName = currentJob.getAccountName();
                    if (accountName != null) {
                        activity.messageNotifier.speak(activity.getString(R.string.jobAccount) + ": " + accountName);
                    }
                    String instructions = currentJob.getInstructions();
                    if (instructions != null) {
                        // Instructions prefixed with "*CBK*" are spoken without that prefix
                        String spokenInstructions = instructions.startsWith("*CBK*") ? instructions.substring(5) : instructions;
                        activity.messageNotifier.speak(activity.getString(R.string.newJobLocutionSpecialInstructions) + ": " + spokenInstructions);
                    }
                }
                break;
            case "action.ACTION_SHOW_TECHNICAL_INFO":
                activity.finish();
                activity.startActivity(new Intent(activity, TechnicalActivity.class));
                break;
            // A missing or street job cannot be nulled, so a message is shown instead and the
            // branch ends early; the break leaves the switch, and the parent call still runs.
            case "action.ACTION_SHOW_CONFIRM_NULL_PETITION":
                JobDTO jobDTO = (JobDTO) bundle.getSerializable("data");
                if (jobDTO == null || jobDTO.isStreet()) {
                    String title = activity.getString(R.string.message);
                    String text = activity.getString(R.string.only_base_jobs_nullable);
                    synchronized (activity) {
                        activity.getString(R.string.messageFromBase);
                        activity.showMessage(new TextCommunication(1, 0, title, text));
                    }
                    break;
                }
                LOG.info("Received ACTION_SHOW_CONFIRM_NULL_PETITION zoneNumber: {}", jobDTO.getNumber());
                new Bundle().putSerializable("dialog_factory_extra_type", DialogModel.DialogType.NULL_JOB);
                // Unlike most dialogs here, the null job dialog is queued without checking whether
                // one is already primary.
                activity.dialogManager.enqueue(new NullJobDialog.NullJobModelDialog(), activity);
                break;
            case "action.ACTION_SHOW_CONFIRM_LOSING_POSITION":
                if (!activity.dialogManager.isShowingPrimary(DialogModel.DialogType.CONFIRM_LOSING_POSITION)) {
                    activity.dialogManager.enqueue(new ConfirmLosingPositionDialog.ConfirmLosingPositionModelDialog(), activity);
                }
                break;
            // The progress type from arg1 and the payload under "data" are passed to the activity
            // unchanged.
            case "action.ACTION_SHOW_PROGRESS_DIALOG":
                activity.showProgressDialog(bundle.getInt("arg1"), bundle.getSerializable("data"));
                break;
            case "action.HIDE_PROGRESS_DIALOG":
                // arg1 picks which progress dialog to close: 0, 2 and 3 map to activity dialogs, 4
                // and 5 to the pay dialog's two progress dialogs, and 1 or any other value closes
                // nothing.
                int progressType = bundle.getInt("arg1");
                Dialog dialog = null;
                switch (progressType) {
                    case 0:
                        dialog = activity.zoneProgressDialog;
                        break;
                    case 2:
                        dialog = activity.downloadProgressDialog;
                        break;
                    case 3:
                        dialog = activity.bridgeProgressDialog;
                        break;
                    // Closes the pay dialog's main progress dialog only when a PayDialog is
                    // current, and clears its field so a second hide finds nothing to close.
                    case 4: {
                        BaseDialog shownDialog = activity.dialogManager.currentDialog;
                        if (shownDialog != null && shownDialog instanceof PayDialog) {
                            PayDialog payDialog = (PayDialog) shownDialog;
                            Dialog payProgress = payDialog.progressDialog;
                            if (payProgress != null) {
                                payProgress.dismiss();
                                payDialog.progressDialog = null;
                            }
                        }
                        break;
                    }
                    // Same as type 4 but for the pay dialog's secondary progress dialog.
                    case 5: {
                        BaseDialog shownDialog = activity.dialogManager.currentDialog;
                        if (shownDialog != null && shownDialog instanceof PayDialog) {
                            PayDialog payDialog = (PayDialog) shownDialog;
                            Dialog payProgress = payDialog.secondaryProgressDialog;
                            if (payProgress != null) {
                                payProgress.dismiss();
                                payDialog.secondaryProgressDialog = null;
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Only the activity dialogs chosen for types 0, 2 and 3 reach this check; they are
                // dismissed only while showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case "action.ACTION_RESET_OOC_TIMER":
                MainActivity.log.info("oocTimer reset");
                // Cancels the countdown and clears the field, so a repeated reset does nothing
                // until another timer is assigned.
                CountDownTimer oocTimer = activity.oocTimer;
                if (oocTimer != null) {
                    oocTimer.cancel();
                    activity.oocTimer = null;
                }
                break;

            case "action.ACTION_SHOW_RECEIVING_DATA_FROM_METER_PD":
                // The meter wait dialog is built once and then reused, and show is skipped while
                // it is already visible, so repeated intents do not stack dialogs.
                if (activity.spareProgressDialog == null) {
                    activity.spareProgressDialog = new ProgressDialog(activity);
                    activity.spareProgressDialog.setMessage(activity.getString(R.string.pay_waiting_meter));
                    activity.spareProgressDialog.setIndeterminate(true);
                }
                if (!activity.spareProgressDialog.isShowing()) {
                    activity.spareProgressDialog.show();
                }
                break;

            case "action.ACTION_DISMISS_RECEIVING_DATA_FROM_METER_PD":
                // Closes the meter wait dialog only if it exists and is showing; the instance is
                // kept for the next show.
                Dialog meterDialog = activity.spareProgressDialog;
                if (meterDialog != null && meterDialog.isShowing()) {
                    activity.spareProgressDialog.dismiss();
                }
                break;

            case "action.ACTION_CHECK_GPS_ENABLED":
                // The GPS check is posted to the UI thread rather than called directly.
                activity.runOnUiThread(activity::checkGpsEnabled);
                break;

            case "action.ACTION_SHOW_RANKS_AVAILABLE":
                // arg1 is narrowed to a byte for the dialog, so it must fit the byte range; for
                // example 200 would arrive as -56.
                int rankId = bundle.getInt("arg1");
                ArrayList nextRoofZones = (ArrayList) bundle.getSerializable("data");
                ConcurrentSkipListMap<String, Zone> zones = activity.zoneStore.zones;
                // The ranks dialog needs a loaded, non-empty zone store; with no zones the intent
                // is ignored.
                if (zones != null && !zones.isEmpty() && !activity.dialogManager.isShowingPrimary(DialogModel.DialogType.RANKS_AVAILABLE)) {
                    activity.dialogManager.enqueue(new AvailableRanksDialog.AvailableRanksModelDialog(activity.zoneStore.zones, (byte) rankId, nextRoofZones), activity);
                }
                break;

            case "action.ACTION_UPDATE_MODEM_STATUS":
                @SuppressWarnings("unchecked")
                Map<String, String> data = (Map<String, String>) bundle.getSerializable("data");
                int signalStrength = Integer.parseInt(data.get("signalStrength"));
                int networkType = Integer.parseInt(data.get("networkType"));
                String operator = data.get("operator");
                String icc = data.get("icc");
                String imei = data.get("imei");
                String modemSoftwareVersion = data.get("modemSoftwareVersion");
                // Stores the SIM and modem identifiers in the shared status singleton before
                // touching any view, so they are kept even when the status views are absent.
                AtmStatus.getInstance().multicomStatus.icc = icc;
                AtmStatus.getInstance().multicomStatus.imei = imei;
                AtmStatus.getInstance().multicomStatus.softwareVersion = modemSoftwareVersion;
                TextView operatorView = (TextView) activity.findViewById(R.id.textview_status_multicomoperator);
                ImageView signalView = (ImageView) activity.findViewById(R.id.imageview_status_multicomsignal);
                TextView technologyView = (TextView) activity.findViewById(R.id.textview_status_multicomtechnology);
                // Without the status views in the current layout there is nothing to draw, so the
                // branch ends after saving the identifiers.
                if (operatorView == null) {
                    break;
                }
                // The labeled block has two ways out: a full success exits the whole switch at the
                // plain break below, and any unknown value jumps to the clearing code after the
                // block.
                modemStatus:
                {
                    if (operator != null) {
                        operatorView.setText(operator);
                        int barsIcon;
                        // Signal values 0 to 4 pick a bar icon; any other value, such as 7, leaves
                        // the block, and the operator text just set is then cleared.
                        switch (signalStrength) {
                            case 0:
                                barsIcon = R.drawable.network_bars0;
                                break;
                            case 1:
                                barsIcon = R.drawable.network_bars1;
                                break;
                            case 2:
                                barsIcon = R.drawable.network_bars2;
                                break;
                            case 3:
                                barsIcon = R.drawable.network_bars3;
                                break;
                            case 4:
                                barsIcon = R.drawable.network_bars4;
                                break;
                            default:
                                break modemStatus;
                        }
                        // The icon is set before the network type is checked, so an unknown type
                        // later replaces it with the not-available icon.
                        signalView.setImageResource(barsIcon);
                        String technology;
                        // For example signalStrength 3 and networkType 4 show three bars and "3G";
                        // networkType 9 sends the code to the clearing step.
                        switch (networkType) {
                            case 1:
                                technology = "GSM";
                                break;
                            case 2:
                                technology = "2G";
                                break;
                            case 3:
                                technology = "EDGE";
                                break;
                            case 4:
                                technology = "3G";
                                break;
                            case 5:
                                technology = "H";
                                break;
                            default:
                                break modemStatus;
                        }
                        technologyView.setText(technology);
                        // This plain break leaves the outer action switch, not the block, so a
                        // fully known status skips the clearing lines.
                        break;
                    }
                }
                // No operator or unknown signal/network value: clear the modem status
                operatorView.setText("");
                // Reached with a null operator or an unknown signal or network value, leaving all
                // three views in a blank, not-available state.
                signalView.setImageResource(R.drawable.network_bars_na);
                technologyView.setText("");
                break;
            case "action.ACTION_SPEAK_BUSY":
                activity.messageNotifier.speak(activity.getString(R.string.speak_busy));
                break;
            case "action.SHOW_MOCK_LOCATION_DIALOG":
                // The mock location dialog is queued only when the secure "mock_location" setting
                // reads "1" and the dialog is not already primary.
                if ("1".equals(Settings.Secure.getString(activity.getContentResolver(), "mock_location"))
                        && !activity.dialogManager.isShowingPrimary(DialogModel.DialogType.MOCK_LOCATION)) {
                    activity.dialogManager.enqueue(new MockLocationDialog.MockLocationModelDialog(), activity);
                }
                break;

            case "action.ACTION_SHOW_CLIENTS_IN_RANK_DIALOG":
                if (!activity.dialogManager.isShowingPrimary(DialogModel.DialogType.CLIENTS_IN_RANK)) {
                    activity.dialogManager.enqueue(new ClientsInRankDialog.ClientsInRankModelDialog(), activity);
                }
                break;

            // Closes offer dialogs through the queue; no dialog is opened.
            case "action.ACTION_DISMISS_OFFER_DIALOG":
                activity.dialogManager.dismissDialogs(DialogModel.DialogType.OFFER);
                break;

            case "action.ACTION_SHOW_CONFIRM_ENTER_RANK":
                if (!activity.dialogManager.isShowingPrimary(DialogModel.DialogType.CONFIRM_ENTER_IN_RANK)) {
                    activity.dialogManager.enqueue(new ConfirmEnterRankDialog.ConfirmEnterRankModelDialog(), activity);
                }
                break;

            // When the dialog is queued, its text data comes from the status helper's zone change
            // time limit and its previous and current zones, and the change is spoken; a repeat
            // while it is primary does neither.
            case "action.ACTION_ZONE_CHANGED_IN_OOC":
                MainActivity.log.info("showZoneChangedInOocDialog");
                if (!activity.dialogManager.isShowingPrimary(DialogModel.DialogType.ZONE_CHANGED_IN_OOC)) {
                    DialogQueue queue = activity.dialogManager;
                    AtmStatus status = activity.statusHelper;
                    long changedTime = status.zoneChangedTimeoutLimit;
                    String previousZone = status.previousZone;
                    String newZone = status.currentZone;
                    queue.enqueue(new OocZoneChangedDialog.OocZoneChangedModelDialog(changedTime, previousZone, newZone), activity);
                    activity.messageNotifier.speak(activity.getString(R.string.zone_changed_ooc_txt_speak));
                }
                break;

            // Same refresh steps as the state refresh, always without the full refresh flag.
            case "action.REFRESH_SUBSCREEN":
                activity.refreshView();
                activity.statusButton.updateState(activity.notifier.currentState, activity.statusHelper.radioCommStatus);
                activity.onStatusChanged(false);
                break;
            case "action.REFRESH_STATUS_TEXT":
                activity.onStatusChanged(false);
                break;

            case "action.ACTION_REFRESH_RADIO_COMM_STATUS":
                activity.statusButton.updateState(activity.notifier.currentState, activity.statusHelper.radioCommStatus);
                break;

            case "action.ACTION_REMOVE_VOICE_FROM_OFFER_DIALOG":
                // The cast to OfferDialog happens only after the OFFER check passes; the model's
                // voice flag is turned off and the labels are redrawn to match.
                if (activity.dialogManager.isShowingPrimary(DialogModel.DialogType.OFFER)) {
                    OfferDialog offerDialog = (OfferDialog) activity.dialogManager.currentDialog;
                    ((OfferDialog.OfferModelDialog) offerDialog.model).setVoice(false);
                    offerDialog.updateLabels();
                }
                break;
            case "action.ACTION_JOBS_CHECKED_SUCCESSFULLY":
                // The jobs are marked as checked in every case; the dialog appears only for a
                // positive count, so 0 shows nothing.
                int jobsNotFaredCount = bundle.getInt("arg1");
                activity.statusHelper.jobsChecked = true;
                if (jobsNotFaredCount > 0) {
                    MainActivity.log.info("showNotFaredJobs");
                    activity.dialogManager.enqueue(new NotFaredJobsDialog.UnknownJobsModelDialog(jobsNotFaredCount), activity);
                }
                break;
            case "action.ACTION_SHOW_SITE_ONLINE":
                activity.showSiteOnlineDialog();
                break;
            case "action.ACTION_SHOW_SITE_OFFLINE":
                // Reuses param declared in the auto bid case; arg1 of 1 becomes the flag passed to
                // the offline dialog.
                param = bundle.getInt("arg1");
                activity.showSiteOfflineDialog(param == 1);
                break;
            case "action.ACTION_START_BT_ACTIVITY":
                activity.navigateToBluetooth();
                break;
            case "action.ACTION_DISMISS_PAY_DIALOGS":
                // Passes the four pay dialog types to the activity in one call.
                activity.sendButtonActions(DialogModel.DialogType.PAY_SIMPLE, DialogModel.DialogType.PAY_SIMPLE_FORCED,
                        DialogModel.DialogType.PAY_DETAIL, DialogModel.DialogType.PAY_SUMMARY);
                break;
            case "action.ACTION_SHOW_CANCELED_ALERT_DIALOG":
                job = (JobDTO) bundle.getSerializable("extra.JOB");
                // The print flag is read as a boxed Boolean from the extras and unboxed into the
                // local flag.
                boolean printTicket = (Boolean) bundle.getSerializable("extra.PRINT_RECEIPT");
                String message = (String) bundle.getSerializable("extra.MSG");
                BaseDialog currentDialog = activity.dialogManager.currentDialog;
                // The canceled payment dialog is queued only while a PayDialog is current;
                // otherwise the intent is dropped apart from the parent call.
                if (currentDialog != null && currentDialog instanceof PayDialog) {
                    activity.dialogManager.enqueue(new PaymentCanceledDialog.PaymentCanceledModelDialog(job, printTicket, message), activity);
                }
                break;
        }
        // Runs after every branch, including unknown actions and early breaks, but an exception
        // thrown inside a branch skips it.
        super.onReceive(context, intent);
    }
}
