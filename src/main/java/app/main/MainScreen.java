/*
 * Main screen contract that extends ScreenActions, and through it ActionHandler. It adds calls for
 * showing and updating jobs, petitions, messages, notifications, dialogs, map and tracking
 * changes, loading indicators and status updates. It holds no state of its own; each method is a
 * request that the implementing screen carries out, and listeners in this package call it only
 * through this interface.
 */
package app.main;

import com.lorvotix.ccs.client.dtos.JobDTO;

import java.util.Map;

import app.dialog.PayDialog;
import app.job.PayDetailViewModel;
import app.model.InfoZoneModel;
import app.model.ShowJobConfig;

public interface MainScreen extends ScreenActions {

    void reloadUi();

    void refreshStatistics();

    void showStatusMessage(byte serviceCode, String message);

    void setJobStatus(JobDTO current, boolean showNotification);

    void updateJobState(JobDTO updatedJob, boolean warning);

    void setBadgeCount(int count);

    void clearJob();

    void showNotification(Map messages, InfoZoneModel zone, String title, int titleResId);

    /**
     * ItemClickHandler passes a bid zone's zoneNumber here right after sending the BID button
     * action.
     */
    void showPopup(String stringId);

    void showErrorMessage(String message);

    void showInfoMessage(String message);

    void showJobDetail(JobDTO jobToOffer);

    void showJobDetails(JobDTO jobToOffer, ShowJobConfig ownConfig);

    void showPetition(JobDTO job);

    void submitJobRequest(JobDTO job, PayDialog.DialogStyle style, PayDetailViewModel.ChargeKind chargeKind,
                          boolean disablePrinter);

    void onConnectionLost();

    void hideDialogs();

    void hideKeyboard();

    void setLoading(boolean isLoading);

    void startTracking();

    void stopTracking();

    void resetMap();

    void setZoneVisibility(boolean isBusy, boolean silent);

    void applyStatusUpdate(boolean on, int flags, byte serial);

    void closeDrawer();

    void updateJobNote(JobDTO ageNote, String text);

    void refreshJobs();

    void showToast(String message);

    void clearNotifications();

    void openJobScreen(JobDTO toShow, boolean disablePrinter);

}
