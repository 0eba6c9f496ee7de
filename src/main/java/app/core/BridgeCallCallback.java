package app.core;

import android.widget.Toast;

import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;

/**
 * Hides progress dialog 3 on success and on exception, but not on an unsuccessful response. Only
 * an exception shows a toast.
 */
public final class BridgeCallCallback implements e7.d_2<o6.f0_2> {
	
    public final MainService service;

    public BridgeCallCallback(MainService mainService) {
        super();
        this.service = mainService;
    }

    @Override
    public final void onResponse(e7.b_2<o6.f0_2> call, e7.e0_2<o6.f0_2> response) {
        if (response.b()) {
        	MainService.log.debug("ccsWebClient.bridgeCall ok");
            service.broadcaster.sendAction("action.HIDE_PROGRESS_DIALOG", 3, null);
        } else {
        	MainService.log.error("ccsWebClient.bridgeCall error with body: {}", response);
        }
    }

    @Override public final void onFailure(final e7.b_2<o6.f0_2> call, final Throwable t) {
    	MainService.log.error("ccsWebClient.bridgeCall exception: {}", javax.mail.internet.r_2.n(t));

        Toast.makeText(service, R.string.bridgecall_failed, Toast.LENGTH_SHORT).show();
        service.broadcaster.sendAction("action.HIDE_PROGRESS_DIALOG", 3, null);
    }
}
