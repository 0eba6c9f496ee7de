/*
 * Delivers messages fetched by getPendingMessages. Each string in a successful, non-null reply is
 * recorded on MainService and shown as a TextCommunication from the base. A failed status, a null
 * body or a transport error only log, so nothing is shown.
 */
package app.core;

import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;

import app.model.TextCommunication;

import java.util.Set;

public final class PendingMessagesCallback implements retrofit2.Callback<Set<String>> {
	
	public final MainService service;

	public PendingMessagesCallback(MainService mainService) {
		super();
		this.service = mainService;
	}

    @Override
    public final void onResponse(retrofit2.Call<Set<String>> call, retrofit2.Response<Set<String>> response) {
        if (response.isSuccessful()) {
            final Set<String> results = response.body();
            if (results != null) {
            	MainService.log.debug("ccsWebClient.getPendingMessages ok");
                // Messages are shown in the returned Set's iteration order; an empty set shows
                // nothing.
                for (String message : results) {
                    service.addReceivedMessage(message);
                    String from = service.getString(R.string.messageFromBase);
                    service.showMessage(new TextCommunication(0, 0, from, message));
                }
                return;
            }
        }
        MainService.log.error("ccsWebClient.getPendingMessages error with body: {}", response);
    }

	@Override
	public final void onFailure(final retrofit2.Call<Set<String>> call, final Throwable t) {
		MainService.log.error("ccsWebClient.getPendingMessages exception: {}", android.util.Log.getStackTraceString(t));
	}
}
