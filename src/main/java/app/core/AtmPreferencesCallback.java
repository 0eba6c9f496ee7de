/*
 * Completes the fetch of ATM preferences. A successful reply with a body is persisted, device info
 * is collected, the site is marked online and, if an AppState with a DeviceControl exists, a
 * status request is sent. A failed status, a null body or a transport error instead posts
 * service.siteOfflineTask to siteOfflineHandler 30 seconds later.
 */
package app.core;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.AtmPreferenceDTO;

import w1.AppState;
import w1.DeviceControl;

import java.util.Set;

public final class AtmPreferencesCallback implements retrofit2.Callback<Set<AtmPreferenceDTO>> {
	
	public final MainService service;
	
	public AtmPreferencesCallback(MainService mainService) {
		super();
		this.service = mainService;
	}
	
	@Override
	public final void onResponse(retrofit2.Call<Set<AtmPreferenceDTO>> call, retrofit2.Response<Set<AtmPreferenceDTO>> response) {
		if (response.isSuccessful()) {
			final Set<AtmPreferenceDTO> results = response.body();
			if (results != null) {
                MainService.log.debug("ccsWebClient.getAtmPreferences ok, persisting protectedpreferences and notifying online site");
				service.userTagsStore.saveAtmPreferences(results);
                service.deviceInfo.collectDeviceInfo(service.getApplication());
                // siteStatus is written before the broadcast so receivers that read serviceState
                // see the new value.
                service.serviceState.siteStatus = 0;
                service.broadcaster.sendAction("action.ACTION_SHOW_SITE_ONLINE");
                // AppState.instance and its deviceControl may each be null here; both are checked
                // so the status request is skipped rather than throwing.
                AppState appStat = AppState.instance;
                if(appStat != null) {
                    DeviceControl deviceControl = appStat.deviceControl;
                    if(deviceControl != null) {
                        deviceControl.requestStatus();
                    }
                }
				// Returning keeps the success path from reaching the 30-second rescheduling below.
				return;
			}
		}
		MainService.log.error("ccsWebClient.getAtmPreferences error with body: {}, checking again in 30s", response);
        service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
	}
	
	@Override
	public final void onFailure(final retrofit2.Call<Set<AtmPreferenceDTO>> call, final Throwable t) {
		MainService.log.error("ccsWebClient.getAtmPreferences exception: {}", android.util.Log.getStackTraceString(t));
		// check again in 30s
        service.siteOfflineHandler.postDelayed(service.siteOfflineTask, 30000);
	}
}
