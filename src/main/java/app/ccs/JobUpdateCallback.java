/*
 * Handles the server's reply to a job update. A 2xx reply with a body goes to the service's job
 * manager through onJobUpdated. Error replies and transport failures are only logged, using
 * CcsWebClient's logger.
 */
package app.ccs;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import app.main.JobUpdateTarget;

public final class JobUpdateCallback implements Callback<JobDTO> {
    public final JobUpdateTarget target;

    /**
     * The target must be a MainService, because onResponse casts it; any other JobUpdateTarget
     * throws ClassCastException on a successful reply.
     */
    public JobUpdateCallback(JobUpdateTarget target){
        this.target = target;
    }

    @Override
    public final void onResponse(Call<JobDTO> call, Response<JobDTO> response) {
        if (response.isSuccessful() && response.body() != null) {
            CcsWebClient.LOG.debug("ccsWebClient.updateJobCCS ok");
            JobDTO job = response.body();
            ((MainService) this.target).jobManager.onJobUpdated(job);
        } else {
            CcsWebClient.LOG.error("ccsWebClient.updateJobCCS error with body: {}", response);
        }
    }

    @Override
    public final void onFailure(Call<JobDTO> call, Throwable t) {
        CcsWebClient.LOG.error("ccsWebClient.updateJobCCS exception: {}", Log.getStackTraceString(t));
    }
}
