/*
 * Reports the result of a request announcing arrival at a job by writing to objects it shares with
 * MainService: the JobDTO passed in and the state machine's current state.
 */
package app.core;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

/**
 * Sets arrived only when response.isSuccessful() holds and the body is non-null. Every outcome, exceptions
 * included, sets currentState.code to 1 and refreshes the subscreen.
 */
public final class ArrivedCallback implements retrofit2.Callback<okhttp3.ResponseBody> {
	
	public final MainService service;
	public final JobDTO job;

	public ArrivedCallback(MainService mainService, JobDTO job) {
		this.service = mainService;
		this.job = job;
	}

	@Override
	public final void onFailure(final retrofit2.Call<okhttp3.ResponseBody> call, final Throwable t) {
		MainService.log.error("arrived exception: {}", android.util.Log.getStackTraceString(t));
		this.service.stateMachine.currentState.code = 1;
		service.broadcaster.sendAction("action.REFRESH_SUBSCREEN");
	}

	@Override
	public final void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
		if ( response.isSuccessful() && response.body() != null ) {
			MainService.log.debug("arrived ok");
			// The field holds the caller's own JobDTO reference, so the arrived flag shows
			// wherever that job object is held.
			job.setArrived(true);
		}
		else {
			MainService.log.error("arrived error with body: {}", response);
		}
		// The state code is written before the broadcast, so a subscreen redrawn in response reads
		// the new code.
		this.service.stateMachine.currentState.code = 1;
		service.broadcaster.sendAction("action.REFRESH_SUBSCREEN");
	}
}
