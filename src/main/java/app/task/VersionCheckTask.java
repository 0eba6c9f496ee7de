/*
 * Reads a two-line version file from a fixed URL in the background: the first line is the latest
 * version number and the second a mandatory date. If that number exceeds the version given to the
 * constructor, onPostExecute queues an update dialog with the date. Otherwise, including after any
 * read or parse error, it lets the activity continue with advanceCheck.
 */
package app.task;

import android.os.AsyncTask;

import com.branovex.mobile.activities.IdentificationActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import app.dialog.UpdateAvailableDialog;

public final class VersionCheckTask extends AsyncTask<String, Void, VersionCheckTask.VersionResult> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(VersionCheckTask.class);
    public final VersionCheckCallback activity;
    /**
     * Compared strictly: with current 40, a remote 41 reports an update and a remote 40 does not.
     */
    public final int currentVersion;

    /**
     * Has no methods. onPostExecute casts it to IdentificationActivity, so the callback must be
     * that activity.
     */
    public interface VersionCheckCallback {
    }

    public static final class VersionResult {
        public String mandatoryDate = null;
        public boolean updateAvailable = false;
    }

    public VersionCheckTask(VersionCheckCallback vcc, int currentVersion) {
        this.activity = vcc;
        this.currentVersion = currentVersion;
    }

    @Override // android.os.AsyncTask
    public final VersionResult doInBackground(String... strings) {
        int currentVersion = this.currentVersion;
        org.slf4j.Logger log = LOG;
        // Starts with no update and a null date, which is exactly what every error path returns.
        VersionResult versionResult = new VersionResult();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new URL(app.ccs.ApiUrls.VERSION_URL).openStream()));
            String readLine = bufferedReader.readLine();
            // Null when the file has only one line; it is then passed on as the mandatory date.
            String readLine2 = bufferedReader.readLine();
            bufferedReader.close();
            // A NumberFormatException from a missing or non-numeric first line is caught below and
            // reports no update.
            int parseInt = Integer.parseInt(readLine);
            log.info("checkVersionAvailable: currentVersion is '{}' and availableVersion is '{}' with mandatoryDate '{}'", currentVersion, parseInt, readLine2);
            if (parseInt > currentVersion) {
                versionResult.updateAvailable = true;
                versionResult.mandatoryDate = readLine2;
            }
            return versionResult;
        } catch (MalformedURLException e2) {
            log.error("checkVersionAvailable: MalformedURLException: " + e2.getMessage(), e2);
            return versionResult;
        } catch (IOException e3) {
            log.error("checkVersionAvailable: IOException: " + e3.getMessage(), e3);
            return versionResult;
        } catch (NumberFormatException e4) {
            log.error("checkVersionAvailable: NumberFormatException: " + e4.getMessage(), e4);
            return versionResult;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(VersionResult versionResult) {
        IdentificationActivity identificationActivity = (IdentificationActivity) this.activity;
        if (versionResult.updateAvailable) {
            identificationActivity.dialogManager.enqueue(new UpdateAvailableDialog.UpdateAvailableModelDialog(versionResult.mandatoryDate), identificationActivity);
        } else {
            identificationActivity.advanceCheck();
        }
    }
}
