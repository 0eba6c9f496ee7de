package com.branovex.mobile.services;

import javax.mail.internet.r_2;

import w1.AppState;
import o6.f0_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same polling as SiteStatusCheckTask but against the logged-in status endpoint. It repeats every
 * 30 s until success.
 */
public final class LoggedSiteStatusCheckTask implements Runnable {

    public final LoginService service;

    public LoggedSiteStatusCheckTask(LoginService service) {
        this.service = service;
    }

    public void run() {
        service.ccsClient.jsonApi.getSiteStatusLogged().enqueue(new Callback<f0_2>() {
            public void onFailure(Call<f0_2> call, Throwable t) {
                LoginService.LOG.error("ccsWebClient.checkSiteStatusLogged exception: {}", r_2.n(t));

                // Retries through service.siteOfflineTask, which manageSiteOffline set to this
                // task on first use. siteStatus remains 2 until success.
                service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
            }

            public void onResponse(Call<f0_2> call, Response<f0_2> response) {
                if (response.isSuccessful()) {
                    // Back to 0 so a later not-running message can start a new offline cycle.
                    service.appState.siteStatus = 0;

                    service.broadcaster.sendAction("action.ACTION_SHOW_SITE_ONLINE");
                    service.prefs.edit().remove("pref_user_logged_with_keycloak").apply();

                    if (AppState.instance != null) {
                        if (AppState.instance.deviceControl != null) {
                            AppState.instance.deviceControl.requestStatus();
                        }
                        AppState.instance.notifyOnline();
                    }
                } else {
                    LoginService.LOG.error("ccsWebClient.checkSiteStatusLogged error with body: {}, checking again in 30s", response);
                    service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
                }
            }
        });
    }
}
