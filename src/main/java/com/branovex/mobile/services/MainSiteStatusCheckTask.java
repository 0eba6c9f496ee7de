package com.branovex.mobile.services;

import javax.mail.internet.r_2;

import app.core.AtmPreferencesCallback;
import o6.f0_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Site-status poll for MainService. A successful reply triggers a preferences fetch instead of
 * changing siteStatus here.
 */
public final class MainSiteStatusCheckTask implements Runnable {

    public final MainService service;

    public MainSiteStatusCheckTask(MainService service) {
        this.service = service;
    }

    public void run() {
        service.ccsClient.jsonApi.getSiteStatusLogged().enqueue(new Callback<f0_2>() {
            public void onFailure(Call<f0_2> call, Throwable t) {
                MainService.log.error("ccsWebClient.checkSiteStatusLogged exception: {}", r_2.n(t));

                // Any failure retries in 30 s. Polling stops only after a successful status reply.
                service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
            }

            public void onResponse(Call<f0_2> call, Response<f0_2> response) {
                if (response.isSuccessful()) {
                    // Further handling of the reply is left to AtmPreferencesCallback.
                    AtmPreferencesCallback preferencesCallback = new AtmPreferencesCallback(service);
                    service.ccsClient.jsonApi.getPreferences().enqueue(preferencesCallback);
                } else {
                    MainService.log.error("ccsWebClient.checkSiteStatusLogged error with body: {}, checking again in 30s", response);
                    service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
                }
            }
        });
    }
}
