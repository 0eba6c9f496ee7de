/*
 * Handles the reply to a request that pays for a job in the app and picks one of three follow-ups
 * on MainService. Success and an HTTP 409 both go on to pollPaymentStatus. Any other failed
 * status, or a transport error, shows a long toast and calls switchToCash with a fixed message.
 * allowRetry is carried unchanged from the constructor into each follow-up.
 */
package app.core;

import android.widget.Toast;

import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

public final class JobPayCallback implements retrofit2.Callback<okhttp3.ResponseBody> {
	
	public final MainService service;
    /**
     * Not read here except to pass on to pollPaymentStatus and switchToCash.
     */
    public final boolean allowRetry;
	public final JobDTO job;

	public JobPayCallback(MainService mainService, final JobDTO job, boolean allowRetry) {
        this.service = mainService;
        this.job = job;
        this.allowRetry = allowRetry;
	}

    @Override
    public final void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        if ( response.isSuccessful() ) {
        	MainService.log.debug("ccsWebClient.jobPayApp successful");
            // Differs from the 409 call only in the third argument, false here and true there.
            service.pollPaymentStatus(job, allowRetry, false, false);
        } else {
        	MainService.log.error("ccsWebClient.jobPayApp error with body: {}", response);
            // response.code() is compared with HTTP 409 Conflict. Every other failed code goes the
            // cash route.
            if (response.code() == 409) {
            	MainService.log.error("This payment intent has been confirmed already");
                // Already confirmed: request the status instead of switching to cash
                service.pollPaymentStatus(job, allowRetry, true, false);
            } else {
                Toast.makeText(service, service.getString(R.string.error_job_payApp), Toast.LENGTH_LONG).show();
                final String msg = service.getString(R.string.msg_job_pay_switch_to_cash1);
                service.switchToCash(job, allowRetry, msg);
            }
        }
    }

    @Override public final void onFailure(final retrofit2.Call<okhttp3.ResponseBody> call, final Throwable t) {
    	MainService.log.error("ccsWebClient.jobPayApp exception: {}", android.util.Log.getStackTraceString(t));
        Toast.makeText(service, service.getString(R.string.error_internal), Toast.LENGTH_LONG).show();
        // Same cash message as the non-409 error branch, but the toast shows error_internal
        // instead of error_job_payApp.
        String msg = service.getString(R.string.msg_job_pay_switch_to_cash1);
        service.switchToCash(job, allowRetry, msg);
    }
}
