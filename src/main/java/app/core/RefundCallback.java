/*
 * Reports the outcome of a payment refund request. On success it flags the job refunded and pushes
 * the change with the application's CcsWebClient.updateJob. A failed status or null body shows the
 * error message, while a transport error shows error_internal instead of a result message.
 */
package app.core;

import android.widget.Toast;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

import app.ccs.CcsWebClient;

/**
 * Marks the job refunded only when response.isSuccessful() holds and the body is non-null. Every response
 * shows a long toast with the result.
 */
public final class RefundCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

	public final MainService service;
	public final JobDTO job;

	public RefundCallback(MainService mainService, JobDTO job) {
		this.service = mainService;
		this.job = job;
	}

	@Override
	public final void onFailure(final retrofit2.Call<okhttp3.ResponseBody> call, final Throwable t) {
		MainService.log.error("ccsWebClient.refundPayment exception: {}", android.util.Log.getStackTraceString(t));
		Toast.makeText(service, service.getString(R.string.error_internal), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
		// Set in both branches, so exactly one message is chosen before the toast.
		final int result;
		if ( response.isSuccessful() && response.body() != null ) {
			MainService.log.debug("ccsWebClient.refundPayment successful");
			result = R.string.msg_job_confirmRefund_success;
			// The cast requires the running Application to be an AtmApplication.
			final AtmApplication application = (AtmApplication) service.getApplication();
			CcsWebClient ccsWebClient = application.getWebClient();
			// The flag is set before updateJob so the update carries the refunded state.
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
