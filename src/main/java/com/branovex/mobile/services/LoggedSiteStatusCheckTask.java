/*
 * Runnable posted on LoginService's siteOfflineHandler that asks the logged status endpoint
 * whether the site answers again. On success it marks the site online, broadcasts that, drops the
 * keycloak flag and lets AppState refresh the device and announce online. On a failure or an
 * unsuccessful response it reposts service.siteOfflineTask 30 s later, so polling goes on until a
 * success.
 */
package com.branovex.mobile.services;

import android.util.Log;

import w1.AppState;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoggedSiteStatusCheckTask implements Runnable {

    public final LoginService service;

    public LoggedSiteStatusCheckTask(LoginService service) {
        this.service = service;
    }

    public void run() {
        // enqueue sends the request asynchronously. run returns at once, and all the work happens
        // in the callbacks.
        service.ccsWebClient.jsonApi.checkSiteStatusLogged().enqueue(new Callback<ResponseBody>() {
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoginService.LOG.error("ccsWebClient.checkSiteStatusLogged exception: {}", Log.getStackTraceString(t));

                // This reposts whatever the service's siteOfflineTask field holds.
                // manageSiteOffline creates that task once and then reuses it.
                service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
            }

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Status 0 re-arms LoginService.onMessageReceived, which only starts offline
                    // handling from 0.
                    service.serviceState.siteStatus = 0;

                    service.broadcaster.sendAction("action.ACTION_SHOW_SITE_ONLINE");
                    service.prefs.edit().remove("pref_user_logged_with_keycloak").apply();

                    // Instance and deviceControl are checked separately, so notifyOnline still
                    // runs when there is no device.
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
