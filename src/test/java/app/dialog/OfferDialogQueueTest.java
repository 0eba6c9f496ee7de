package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.job.PayDetailViewModel;
import app.main.MainScreen;
import app.model.InfoZoneModel;
import app.model.ShowJobConfig;
import app.model.TextCommunication;

@RunWith(RobolectricTestRunner.class)
public class OfferDialogQueueTest {

    /** The screen that hosts the dialogs, as MainActivity does; it counts the accepted offers. */
    public static class Host extends AppCompatActivity implements MainScreen {
        int accepted;

        @Override protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override public void stopTracking() { accepted++; }
        @Override public void submitJobRequest(JobDTO job, PayDialog.DialogStyle style, PayDetailViewModel.ChargeKind chargeKind, boolean printReceipt) { }
        @Override public void reloadUi() { }
        @Override public void refreshStatistics() { }
        @Override public void showStatusMessage(byte serviceCode, String message) { }
        @Override public void setJobStatus(JobDTO current, boolean showNotification) { }
        @Override public void updateJobState(JobDTO updatedJob, boolean warning) { }
        @Override public void setBadgeCount(int count) { }
        @Override public void clearJob() { }
        @Override public void showNotification(Map messages, InfoZoneModel zone, String title, int titleResId) { }
        @Override public void showPopup(String stringId) { }
        @Override public void showErrorMessage(String message) { }
        @Override public void showInfoMessage(String message) { }
        @Override public void showJobDetail(JobDTO jobToOffer) { }
        @Override public void showJobDetails(JobDTO jobToOffer, ShowJobConfig ownConfig) { }
        @Override public void showPetition(JobDTO job) { }
        @Override public void onConnectionLost() { }
        @Override public void hideDialogs() { }
        @Override public void hideKeyboard() { }
        @Override public void setLoading(boolean isLoading) { }
        @Override public void startTracking() { }
        @Override public void resetMap() { }
        @Override public void setZoneVisibility(boolean isBusy, boolean silent) { }
        @Override public void applyStatusUpdate(boolean on, int flags, byte serial) { }
        @Override public void closeDrawer() { }
        @Override public void updateJobNote(JobDTO ageNote, String text) { }
        @Override public void refreshJobs() { }
        @Override public void showToast(String message) { }
        @Override public void clearNotifications() { }
        @Override public void openJobScreen(JobDTO toShow, boolean disablePrinter) { }
        @Override public void hideScreen() { }
        @Override public void showMessage(TextCommunication message) { }
        @Override public void refreshScreen() { }
        @Override public void sendButtonActions(DialogModel.DialogType... buttonActions) { }
        @Override public void refreshState() { }
        @Override public void setStatusFilter(WaybillDialog.WaybillModel jobStatus) { }
        @Override public void onUiRefresh() { }
        @Override public void switchToPob(BaseDialog baseDialog) { }
        @Override public void switchToArrived(BaseDialog baseDialog) { }
    }

    /** An offer enqueued as MainActivity.showOffer does is shown with its address; OK accepts it. */
    @Test
    public void queuedOfferShowsItsAddressAndOkAcceptsIt() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DialogQueue queue = new DialogQueue(new DialogFactory());
        OfferDialog.OfferModelDialog model = new OfferDialog.OfferModelDialog(false, 30000L, SystemClock.elapsedRealtime(), false);
        model.setAddress("Main Street 1");

        queue.enqueue(model, host);

        OfferDialog dialog = (OfferDialog) queue.currentDialog;
        assertTrue(dialog.isShowing());
        assertEquals(host.getString(R.string.offer_acceptaddress, "Main Street 1"), dialog.okButton.getText().toString());
        dialog.okButton.performClick();
        assertEquals(1, host.accepted);
        assertFalse(dialog.isShowing());
    }
}
