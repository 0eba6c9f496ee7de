/*
 * Runnable for MainService that polls the logged site-status endpoint. Once that succeeds, it
 * requests ATM preferences and leaves the rest to AtmPreferencesCallback. A failed call or an
 * unsuccessful response reposts service.siteOfflineTask on siteOfflineHandler 30 s later. Unlike
 * the LoginService tasks, it neither changes siteStatus nor broadcasts.
 */
package com.branovex.mobile.services;

import android.util.Log;

import app.core.AtmPreferencesCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainSiteStatusCheckTask implements Runnable {

    public final MainService service;

    public MainSiteStatusCheckTask(MainService service) {
        this.service = service;
    }

    public void run() {
        service.ccsWebClient.jsonApi.checkSiteStatusLogged().enqueue(new Callback<ResponseBody>() {
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MainService.log.error("ccsWebClient.checkSiteStatusLogged exception: {}", Log.getStackTraceString(t));

                service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
            }

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The success branch schedules no further check here. The next step is the
                    // preferences request, handled by its own callback with this service.
                    AtmPreferencesCallback preferencesCallback = new AtmPreferencesCallback(service);
                    service.ccsWebClient.jsonApi.getAtmPreferences().enqueue(preferencesCallback);
                } else {
                    MainService.log.error("ccsWebClient.checkSiteStatusLogged error with body: {}, checking again in 30s", response);
                    service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
                }
            }
        });
    }
}
