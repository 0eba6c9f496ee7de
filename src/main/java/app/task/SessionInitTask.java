/*
 * Creates a server session in the background and reports the result on the main thread.
 * doInBackground sends the creation request with ten parameters and records its HTTP status. On
 * success it polls for the session until one is returned, an unexpected error occurs or a
 * Retry-After header is unusable; on a 412 it records the punished-millis header. onPostExecute
 * then picks a path from the recorded status and the polled session: a callback for 202, a
 * punished dialog broadcast for 412, or a message shown through MainService otherwise.
 */
package app.task;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.SessionDTO;

import app.core.ApiServiceFactory;
import app.model.TextCommunication;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

public final class SessionInitTask extends AsyncTask<String, Void, SessionDTO> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(SessionInitTask.class);
    public final SessionInitCallback listener;
    /**
     * Set only from the punished-millis header of a 412 creation response; stays 0 otherwise.
     */
    public int punishedMillis;
    public final ApiServiceFactory session;
    /**
     * Status of the creation request only, never of the polling requests; stays 0 if that request
     * throws IOException.
     */
    public int statusCode;

    public interface SessionInitCallback {
        void onSessionCreated(SessionDTO session);
    }

    public SessionInitTask(SessionInitCallback listener, ApiServiceFactory session) {
        this.listener = listener;
        this.session = session;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(SessionDTO session) {
        SessionDTO sessionDTO = session;
        int statusCode = this.statusCode;
        int messageRes = R.string.sessioninvalid_body;
        SessionInitCallback callback = this.listener;

        // Status 403, 404, 406 or 409, or a null session after any other status than 412 and 503,
        // is handled as an invalid session. 412 and 503 come without a session.
        if (statusCode != HttpsURLConnection.HTTP_FORBIDDEN && statusCode != HttpsURLConnection.HTTP_NOT_FOUND && statusCode != HttpsURLConnection.HTTP_NOT_ACCEPTABLE && statusCode != HttpsURLConnection.HTTP_CONFLICT && (sessionDTO != null || statusCode == 412 || statusCode == HttpsURLConnection.HTTP_UNAVAILABLE)) {
            if (statusCode == HttpsURLConnection.HTTP_ACCEPTED) {
                callback.onSessionCreated(sessionDTO);
            } else if (statusCode == 412) {
                int punishedMillis = this.punishedMillis;
                MainService service = (MainService) callback;
                MainService.log.debug("onSessionPunished: {}", Integer.valueOf(punishedMillis));
                service.broadcaster.sendWithArgs("action.ACTION_SHOW_SESSION_PUNISHED_DIALOG", punishedMillis, null);
            } else if (statusCode == HttpsURLConnection.HTTP_UNAVAILABLE) {
                MainService service = (MainService) callback;
                MainService.log.debug("onSessionUnlicensed");
                String title = service.getString(R.string.sessioninvalid_title);
                String body = service.getString(R.string.sessioninvalid_body);
                service.showMessage(new TextCommunication(0, 0, title, body));
            }
        } else {
            MainService service = (MainService) callback;
            MainService.log.debug("onSessionInvalid, pin is invalid, or fleet does not exist or any uncontrolled error");
            // 403 shows the terminal message and 409 the fleet preferences message; 404, 406 or
            // any other status shows the default invalid-session body.
            if (statusCode != HttpsURLConnection.HTTP_FORBIDDEN) {
                messageRes = statusCode == HttpsURLConnection.HTTP_CONFLICT ? R.string.sesioninvalid_fleet_prefs_error : R.string.sessioninvalid_body;
            } else {
                messageRes = R.string.sesioninvalid_terminal_off_ccs;
            }
            service.getString(R.string.messageFromBase);
            String title = service.getString(R.string.sessioninvalid_title);
            String sessionBody = service.getString(messageRes);
            service.showMessage(new TextCommunication(0, 0, title, sessionBody));
        }
    }

    @Override
    public final SessionDTO doInBackground(String... params) {
        SessionDTO value = null;
        try {
            retrofit2.Response response = this.session.jsonApi.createSession(
                    Integer.parseInt(params[0]),
                    params[1], params[2], params[3], params[4], params[5],
                    params[6], params[7], params[8], params[9]
            ).execute();
            this.statusCode = response.code();
            if (response.isSuccessful()) {

                // Poll until the session is ready or an unexpected error occurs
                boolean sessionReady = false;
                do {
                    // A 503 poll with a valid Retry-After sleeps and polls again, with no attempt
                    // limit. An IOException during a poll leaves through the outer catch with
                    // value still null.
                    retrofit2.Response retryResponse = this.session.jsonApi.getSession().execute();
                    if (retryResponse.isSuccessful()) {
                        value = (SessionDTO) retryResponse.body();
                        sessionReady = true;
                    } else {
                        okhttp3.Response httpResp = retryResponse.raw();
                        if (httpResp.code() == 503) {
                            // Retry-After must be a decimal integer and is used directly as
                            // milliseconds, so 1500 waits 1.5 s. A missing or non-numeric header
                            // ends polling with a null session.
                            String retryAfter = httpResp.header("Retry-After");
                            LOG.debug("Session not ready yet, retrying after {} millis", retryAfter);
                            try {
                                SystemClock.sleep(Integer.valueOf(retryAfter));
                            } catch (NumberFormatException e) {
                                LOG.error("Invalid Retry-After header while getting session: {}", retryAfter);
                                sessionReady = true;
                            }
                        } else {
                            LOG.error("Unexpected error while getting session: {}", retryResponse);
                            sessionReady = true;
                        }
                    }
                }
                while (!sessionReady);
            } else {
                okhttp3.Response response2 = response.raw();
                if (response2.code() == 412) {
                    // Read only on a 412; the value is later sent with the punished dialog
                    // broadcast.
                    this.punishedMillis = Integer.valueOf(response2.header("punished-millis"));
                }
            }
        } catch (IOException e) {
            LOG.error("IOException when init Session", e);
        }
        return value;
    }
}
