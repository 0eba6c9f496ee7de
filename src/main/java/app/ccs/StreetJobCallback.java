package app.ccs;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The server copy of a street job: its ccsId goes to the current job. */
public final class StreetJobCallback implements Callback<JobDTO> {
    public final MainService service;

    public StreetJobCallback(MainService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<JobDTO> call, Response<JobDTO> response) {
        JobDTO current = service.serviceState.currentJob;
        if (response.isSuccessful() && response.body() != null && current != null) {
            current.setCcsId(response.body().getCcsId());
        } else {
            MainService.log.error("ccsWebClient.createJob error with body: {}", response);
        }
    }

    @Override
    public void onFailure(Call<JobDTO> call, Throwable t) {
        MainService.log.error("ccsWebClient.createJob exception", t);
    }
}
