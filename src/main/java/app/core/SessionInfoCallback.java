/*
 * Writes the session from a successful reply into the service's public session field and logs
 * every other outcome.
 */
package app.core;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.SessionDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Keeps the session the server returns for GET session in the service. */
public final class SessionInfoCallback implements Callback<SessionDTO> {
    public final MainService service;

    public SessionInfoCallback(MainService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<SessionDTO> call, Response<SessionDTO> response) {
        // A 2xx reply with an empty body counts as an error, so session keeps its previous value
        // rather than becoming null.
        if (response.isSuccessful() && response.body() != null) {
            service.session = response.body();
        } else {
            MainService.log.error("ccsWebClient.getSession error with body: {}", response);
        }
    }

    @Override
    public void onFailure(Call<SessionDTO> call, Throwable t) {
        // Network failures leave session untouched.
        MainService.log.error("ccsWebClient.getSession exception", t);
    }
}
