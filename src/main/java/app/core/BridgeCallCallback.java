/*
 * Closes out a bridge call. A successful reply broadcasts the hide-progress-dialog action with
 * argument 3, and a transport error shows a short toast before sending the same broadcast.
 */
package app.core;

import android.widget.Toast;

import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;

public final class BridgeCallCallback implements retrofit2.Callback<okhttp3.ResponseBody> {
	
    public final MainService service;

    public BridgeCallCallback(MainService mainService) {
        super();
        this.service = mainService;
    }

    @Override
    public final void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        if (response.isSuccessful()) {
        	MainService.log.debug("ccsWebClient.bridgeCall ok");
            service.broadcaster.sendWithArgs("action.HIDE_PROGRESS_DIALOG", 3, null);
        } else {
        	MainService.log.error("ccsWebClient.bridgeCall error with body: {}", response);
        }
    }

    @Override public final void onFailure(final retrofit2.Call<okhttp3.ResponseBody> call, final Throwable t) {
    	MainService.log.error("ccsWebClient.bridgeCall exception: {}", android.util.Log.getStackTraceString(t));

        // The service itself serves as the Context the toast needs.
        Toast.makeText(service, R.string.bridgecall_failed, Toast.LENGTH_SHORT).show();
        service.broadcaster.sendWithArgs("action.HIDE_PROGRESS_DIALOG", 3, null);
    }
}
