package app.core;

import android.widget.Toast;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

import app.ccs.CcsWebClient;

/**
 * Marks the job refunded only when response.b() holds and the body is non-null. Every response
 * shows a long toast with the result.
 */
public final class RefundCallback implements e7.d_2<o6.f0_2> {

	public final MainService service;
	public final JobDTO job;

	public RefundCallback(MainService mainService, JobDTO job) {
		this.service = mainService;
		this.job = job;
	}

	@Override
	public final void onFailure(final e7.b_2<o6.f0_2> call, final Throwable t) {
		MainService.log.error("ccsWebClient.refundPayment exception: {}", javax.mail.internet.r_2.n(t));
		// An exception shows the generic internal error, not the refund error message.
		Toast.makeText(service, service.getString(R.string.error_internal), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onResponse(e7.b_2<o6.f0_2> call, e7.e0_2<o6.f0_2> response) {
		final int result;
		if ( response.b() && response.b != null ) {
			MainService.log.debug("ccsWebClient.refundPayment successful");
			result = R.string.msg_job_confirmRefund_success;
			final AtmApplication application = (AtmApplication) service.getApplication();
			CcsWebClient ccsWebClient = application.getCcsWebClient();
			// The flag is set on this job object before updateJob, so the update sends it.
			job.setRefunded(true);
			ccsWebClient.updateJob(job);
		}
		else {
			MainService.log.error("ccsWebClient.refundPayment error with body: {}", response);
			result = R.string.error_job_confirmRefund;
		}
		String msg = service.getString(result);
		Toast.makeText(service, msg, Toast.LENGTH_LONG ).show();
	}
}
