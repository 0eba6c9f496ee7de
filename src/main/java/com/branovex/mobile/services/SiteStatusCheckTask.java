/*
 * Unauthenticated counterpart of LoggedSiteStatusCheckTask, run on LoginService's
 * siteOfflineHandler. It calls checkSiteStatus, and on a successful response it resets siteStatus
 * to 0, broadcasts site online, clears the keycloak flag and lets AppState refresh the device and
 * notify online. Failures and unsuccessful responses repost service.siteOfflineTask after 30 s.
 */
package com.branovex.mobile.services;

import android.util.Log;

import w1.AppState;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SiteStatusCheckTask implements Runnable {

  public final LoginService service;

  public SiteStatusCheckTask(LoginService service) {
    this.service = service;
  }

  public void run() {
    service.ccsWebClient.jsonApi.checkSiteStatus().enqueue(new Callback<ResponseBody>() {
      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        LoginService.LOG.error("ccsWebClient.checkSiteStatus exception: {}", Log.getStackTraceString(t));

        // Reposts the service's shared task field rather than this instance. That field is set
        // once in manageSiteOffline.
        service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
      }

      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
          // Setting 0 re-arms onMessageReceived, which only starts offline handling from status 0.
          service.serviceState.siteStatus = 0;

          service.broadcaster.sendAction("action.ACTION_SHOW_SITE_ONLINE");
          service.prefs.edit().remove("pref_user_logged_with_keycloak").apply();

          // The two null checks are separate so that notifyOnline still runs without a
          // deviceControl.
          if (AppState.instance != null) {
            if (AppState.instance.deviceControl != null) {
              AppState.instance.deviceControl.requestStatus();
            }
            AppState.instance.notifyOnline();
          }
        } else {
          LoginService.LOG.error("ccsWebClient.checkSiteStatus error with body: {}, checking again in 30s", response);
          service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
        }
      }
    });
  }
}
