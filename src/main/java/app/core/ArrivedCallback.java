package app.core;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

/**
 * Sets arrived only when response.b() holds and the body is non-null. Every outcome, exceptions
 * included, sets currentState.code to 1 and refreshes the subscreen.
 */
public final class ArrivedCallback implements e7.d_2<o6.f0_2> {
	
	public final MainService service;
	public final JobDTO job;

	public ArrivedCallback(MainService mainService, JobDTO job) {
		this.service = mainService;
		this.job = job;
	}

	@Override
	public final void onFailure(final e7.b_2<o6.f0_2> call, final Throwable t) {
		MainService.log.error("arrived exception: {}", javax.mail.internet.r_2.n(t));
		this.service.stateMachine.currentState.code = 1;
		service.broadcaster.sendAction("action.REFRESH_SUBSCREEN");
	}

	@Override
	public final void onResponse(e7.b_2<o6.f0_2> call, e7.e0_2<o6.f0_2> response) {
		if ( response.b() && response.b != null ) {
			MainService.log.debug("arrived ok");
			job.setArrived(true);
		}
		else {
			MainService.log.error("arrived error with body: {}", response);
		}
		// These lines sit outside the if, so the error path resets and refreshes too.
		this.service.stateMachine.currentState.code = 1;
		service.broadcaster.sendAction("action.REFRESH_SUBSCREEN");
	}
}
