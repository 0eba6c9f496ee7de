package app.ccs;

import com.branovex.mobile.services.MainService;

import e7.e0_2;

import javax.mail.internet.r_2;

import app.main.MainServiceHost;

public final class PendingJobsCallback implements e7.d_2<Integer> {
    public final MainServiceHost service;
    public int count;

    public PendingJobsCallback(int initialValue, MainService service) {
        this.service = service;
        this.count = initialValue;
    }

    @Override
    public final void onResponse(e7.b_2<Integer> call, e0_2<Integer> response) {
        // Adds the server count to the running total kept by this callback and broadcasts that
        // total. On failure nothing is broadcast.
        this.count += response.b;
        ((MainService) this.service).broadcastHelper.send("action.ACTION_JOBS_CHECKED_SUCCESSFULLY", this.count, null);
    }

    @Override
    public final void onFailure(e7.b_2<Integer> call, Throwable t) {
        CcsWebClient.LOG.error("ccsWebClient.checkPendingJobs exception: {}", r_2.n(t));
    }
}
