package app.ccs;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

import e7.e0_2;

import javax.mail.internet.r_2;

import app.main.JobUpdateTarget;

public final class JobUpdateCallback implements e7.d_2<JobDTO> {
    public final JobUpdateTarget target;

    public JobUpdateCallback(JobUpdateTarget target){
        this.target = target;
    }

    @Override
    public final void onResponse(e7.b_2<JobDTO> call, e0_2<JobDTO> response) {
        // Only a successful response with a body reaches the job manager. The target must be a
        // MainService, or the cast throws.
        if (response.b() && response.b != null) {
            CcsWebClient.LOG.g("ccsWebClient.updateJobCCS ok");
            JobDTO job = response.b;
            ((MainService) this.target).jobManager.onJobUpdated(job);
        } else {
            CcsWebClient.LOG.e(response, "ccsWebClient.updateJobCCS error with body: {}");
        }
    }

    @Override
    public final void onFailure(e7.b_2<JobDTO> call, Throwable t) {
        CcsWebClient.LOG.e(r_2.n(t), "ccsWebClient.updateJobCCS exception: {}");
    }
}
