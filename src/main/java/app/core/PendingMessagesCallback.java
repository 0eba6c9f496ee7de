package app.core;

import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;

import app.model.TextCommunication;

import java.util.Set;

/**
 * Each pending message is both stored with addMessage and shown as a text from base. An empty set
 * does nothing, and errors are only logged.
 */
public final class PendingMessagesCallback implements e7.d_2<Set<String>> {
	
	public final MainService service;

	public PendingMessagesCallback(MainService mainService) {
		super();
		this.service = mainService;
	}

    @Override
    public final void onResponse(e7.b_2<Set<String>> call, e7.e0_2<Set<String>> response) {
        if (response.b()) {
            final Set<String> results = response.b;
            if (results != null) {
            	MainService.log.debug("ccsWebClient.getPendingMessages ok");
                for (String message : results) {
                    service.addMessage(message);
                    String from = service.getString(R.string.messageFromBase);
                    service.showMessage(new TextCommunication(0, 0, from, message));
                }
                return;
            }
        }
        MainService.log.error("ccsWebClient.getPendingMessages error with body: {}", response);
    }

	@Override
	public final void onFailure(final e7.b_2<Set<String>> call, final Throwable t) {
		MainService.log.error("ccsWebClient.getPendingMessages exception: {}", javax.mail.internet.r_2.n(t));
	}
}
