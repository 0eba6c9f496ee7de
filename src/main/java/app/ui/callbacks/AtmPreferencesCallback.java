/*
 * Handles the reply to the ATM preferences request made from LoginActivity. A successful reply
 * with a non-null body sets pref_connecting_from_serial_list in the activity's shared preferences,
 * saves the preferences through the activity's store, collects device info and continues the login
 * flow. A 404 shows the identification_errorterminalnotfound dialog and stops. A 503 sets
 * siteStatus on the AtmStatus singleton and still continues the flow. Any other error code stops
 * after logging, and a network failure shows a connection-error dialog.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.util.Set;

import app.core.AtmPreferencesStore;
import app.ccs.AtmStatus;

public final class AtmPreferencesCallback implements Callback<java.util.Set<com.lorvotix.ccs.client.dtos.AtmPreferenceDTO>> {
    public final LoginActivity activity;

    public AtmPreferencesCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LoginActivity activity1 = activity;
        activity1.logger.error("ccsWebClient.getAtmPreferences exception: {}", t.getMessage());
        new AlertDialog.Builder(activity1)
                .setTitle(activity1.getString(R.string.app_name))
                .setMessage(R.string.identification_errorconnecting)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onResponse(Call call, Response response) {
        SharedPreferences.Editor editEditor;
        SharedPreferences.Editor putEditor;
        Set<com.lorvotix.ccs.client.dtos.AtmPreferenceDTO> atmPreferences;
        LoginActivity activity1 = activity;
        boolean valid = response.isSuccessful();
        AtmPreferencesStore loginController;
        Object body;
        // The body is cast unchecked to Set<String>. It is saved only when response.isSuccessful() is true
        // and the body is non-null.
        if (valid && (body = response.body()) != null) {
            atmPreferences = (Set<com.lorvotix.ccs.client.dtos.AtmPreferenceDTO>) body;
            activity1.logger.debug("ccsWebClient.getAtmPreferences ok");

            editEditor = activity1.preferences.edit();
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            if (editEditor != null) {
                putEditor = editEditor.putBoolean("pref_connecting_from_serial_list", true);
                if (putEditor != null) {
                    putEditor.apply();
                }
            }

            loginController = activity1.loginController;
            // The preferences are saved before the login flow continues at the end of this method.
            loginController.saveAtmPreferences(atmPreferences);

            activity1.loginObservable.get().collectDeviceInfo(activity1.getApplication());
        } else {
            // Logs the Response object itself rather than its error body.
            activity1.logger.error("ccsWebClient.getAtmPreferences error with body: {}", response);
            int errorCode = response.code();
            if (errorCode == HttpURLConnection.HTTP_NOT_FOUND /* 404 */) {
                new AlertDialog.Builder(activity1)
                        .setTitle(activity1.getString(R.string.app_name))
                        .setMessage(R.string.identification_errorterminalnotfound)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                return;
            }
            // Example: a 500 logs and returns with no dialog. A 503 falls through, sets siteStatus
            // to 1 and continues the login flow like a success, but without saving any
            // preferences.
            if (errorCode != 503) {
                return;
            }
            AtmStatus.getInstance().siteStatus = 1;
        }
        activity1.routeLoginFlow();
    }
}
