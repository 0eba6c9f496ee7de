/*
 * Dialog click handler that asks for a job refund. It builds a PaymentDTO holding the job total
 * cast to long and sends refundPayment for the job's ccsId through the service's web client. The
 * response goes to a RefundCallback that holds the service and the job.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import app.core.ApiServiceFactory;
import app.core.RefundCallback;

import com.branovex.mobile.activities.MainActivity;
import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.PaymentDTO;

public final class RefundJobListener implements DialogInterface.OnClickListener {
	
	public final MainActivity activity;
	public final JobDTO job;
	
	public RefundJobListener(MainActivity activity, JobDTO job) {
		this.activity = activity;
		this.job = job;
	}

	@Override public final void onClick(DialogInterface dialog, int which) {
		MainService service = activity.service;
		MainService.log.debug("refundJob of job with ccsId {}", job.getCcsId());
		PaymentDTO payment = new PaymentDTO();
		payment.setAmount((long) job.getTotal());
		ApiServiceFactory factory = service.ccsWebClient;
		factory.api.refundPayment(job.getCcsId(), payment).enqueue(new RefundCallback(service, job));
	}

}
