/*
 * Adds the server's pending-job number to a starting count and broadcasts the sum with action
 * action.ACTION_JOBS_CHECKED_SUCCESSFULLY. For example, a start of 2 and a reply of 3 broadcasts
 * 5.
 */
package app.ccs;

import com.branovex.mobile.services.MainService;

import retrofit2.Response;

import android.util.Log;


public final class PendingJobsCallback implements retrofit2.Callback<Integer> {
    public final MainService service;
    public int count;

    public PendingJobsCallback(int initialValue, MainService service) {
        this.service = service;
        this.count = initialValue;
    }

    @Override
    public final void onResponse(retrofit2.Call<Integer> call, Response<Integer> response) {
        // A null body leaves count unchanged and sends nothing; count keeps growing if this object
        // receives several replies.
        if (response.body() == null) {
            return;
        }
        this.count += response.body();
        this.service.broadcaster.sendWithArgs("action.ACTION_JOBS_CHECKED_SUCCESSFULLY", this.count, null);
    }

    @Override
    public final void onFailure(retrofit2.Call<Integer> call, Throwable t) {
        CcsWebClient.LOG.error("ccsWebClient.checkPendingJobs exception: {}", Log.getStackTraceString(t));
    }
}
