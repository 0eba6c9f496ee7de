package app.core;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

import o6.f0_2;

public final class PobCallback implements e7.d_2<f0_2> {
    public final MainService service;
    public final JobDTO dto;

    public PobCallback(MainService service, JobDTO dto) {
        this.service = service;
        this.dto = dto;
    }

    /**
     * On failure the pob flag stays unset, but the state and screen are still reset.
     */
    @Override
    public void onFailure(e7.b_2<f0_2> call, Throwable t) {
        MainService.log.error("pob exception: {}", javax.mail.internet.r_2
                .n(t));
        service.stateMachine.state.code = 1;
        service.broadcaster.send("action.REFRESH_SUBSCREEN");
    }

    @Override
    public void onResponse(e7.b_2<f0_2> call, e7.e0_2<f0_2> response) {
        // The job is marked pob only when response.b() is true and response.b is non-null.
        if (response.b() && response.b != null) {
            MainService.log.debug("pob ok");
            dto.setPob(true);
        }
        else {
            MainService.log.error("pob error with body: {}", response);
        }
        // State code 1 and the subscreen refresh happen on every response, success or error.
        service.stateMachine.state.code = 1;
        service.broadcaster.send("action.REFRESH_SUBSCREEN");
    }
}
