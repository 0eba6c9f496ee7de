/*
 * Handles the result of the POB request for one job. A successful, non-empty response sets pob on
 * the given JobDTO. Every outcome, including a transport failure, then sets the state machine's
 * current state code to 1 and broadcasts a subscreen refresh.
 */
package app.core;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

import okhttp3.ResponseBody;

public final class PobCallback implements retrofit2.Callback<ResponseBody> {
    public final MainService service;
    public final JobDTO dto;

    public PobCallback(MainService service, JobDTO dto) {
        this.service = service;
        this.dto = dto;
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        MainService.log.error("pob exception: {}", android.util.Log.getStackTraceString(t));
        service.stateMachine.currentState.code = 1;
        service.broadcaster.sendAction("action.REFRESH_SUBSCREEN");
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        // The job is marked pob only when response.isSuccessful() is true and response.body() is non-null.
        if (response.isSuccessful() && response.body() != null) {
            MainService.log.debug("pob ok");
            dto.setPob(true);
        }
        else {
            MainService.log.error("pob error with body: {}", response);
        }
        // This runs after both branches, so a rejected request still refreshes the screen but
        // leaves the job's pob flag unchanged.
        service.stateMachine.currentState.code = 1;
        service.broadcaster.sendAction("action.REFRESH_SUBSCREEN");
    }
}
