/*
 * Downloads the terms text for a TermsDTO in the background, choosing the language version of its
 * URI from the device locale, and fills in the fleet's legal name. On success the text goes to
 * onRequestTermsSuccess together with the terms. On a malformed URL or an I/O error,
 * onRequestTermsFail is posted with an internal error string and the task is cancelled.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.TermsDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public final class TermsFetchTask extends AsyncTask<TermsDTO, Void, String> {
    public final TermsCallback callback;
    public final Context context;
    /**
     * Holds the last substituted text; stays empty after a failure.
     */
    public String content = "";
    public TermsDTO terms;

    public interface TermsCallback {
        void onRequestTermsFail(int errorRes);

        void onRequestTermsSuccess(TermsDTO terms, String content);
    }

    public TermsFetchTask(FragmentActivity context, TermsCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(TermsDTO... termsDTOS) {
        if (this.context == null) {
            cancel(true);
        }
        this.terms = termsDTOS[0];
        String body = "";
        try {
            String uri;
            String lang = Locale.getDefault().getLanguage();
            // Example: for a URI containing "/es/" and device language "pt", every "/es/" becomes
            // "/pt/". Any language other than es or pt gets "/en/".
            String defaultUri = this.terms.getUri();
            // The terms URI points to the Spanish version; switch the language segment if needed
            if (lang.equalsIgnoreCase("es")) {
                uri = defaultUri;
            } else if (lang.equalsIgnoreCase("pt")) {
                uri = this.terms.getUri().replaceAll("/es/", "/pt/");
            } else {
                uri = this.terms.getUri().replaceAll("/es/", "/en/");
            }
            URLConnection conn = new URL(uri).openConnection();
            conn.connect();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Lines are joined without separators, so the downloaded line breaks are dropped.
                body = body + readLine;
            }
            bufferedReader.close();
            // The dollar sign is escaped because replaceAll reads its pattern as a regular
            // expression; the fleet name is uppercased with the default locale.
            this.content = body.replaceAll("\\$legal_fleet_name", this.terms.getFleetLegalName().toUpperCase());
            return this.content;
        } catch (MalformedURLException e2) {
            Log.e("Error check version: ", e2.getMessage());
            // Posted to the main thread; cancel skips onPostExecute, so the success callback
            // does not fire as well.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onRequestTermsFail(R.string.error_internal));
            cancel(false);
            return "";
        } catch (IOException e3) {
            Log.e("Error: ", e3.getMessage());
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onRequestTermsFail(R.string.error_internal));
            cancel(false);
            return "";
        }
    }

    @Override
    public final void onPostExecute(String str) {
        // Runs only when the task was not cancelled, using the terms saved in doInBackground.
        this.callback.onRequestTermsSuccess(this.terms, str);
    }
}
