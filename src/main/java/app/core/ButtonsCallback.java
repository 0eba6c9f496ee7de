/*
 * Stores the button list from a getButtons reply. It derives the number of six-button pages into
 * service.maxLevel, sorts the list by order, then serializes it to the private file buttonDTOs. A
 * failed status, a null body or a transport error only log, leaving maxLevel and the stored file
 * as they were.
 */
package app.core;

import android.content.Context;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.ButtonDTO;

import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;

public final class ButtonsCallback implements retrofit2.Callback<List<ButtonDTO>> {
	
	public final MainService service;
	
	public ButtonsCallback(MainService mainService) {
		super();
		this.service = mainService;
	}

	@SuppressWarnings("unchecked")
	@Override
    public final void onResponse(retrofit2.Call<List<ButtonDTO>> call, retrofit2.Response<List<ButtonDTO>> response) {
        if (response.isSuccessful()) {
            final List<ButtonDTO> results = response.body();
            if (results != null) {
                MainService.log.debug("ccsWebClient.getButtons ok");

                MainService.log.info("received serializeCommButtons, storing info");
                try {
                    // number of pages of six buttons
                    double n = results.size() / (double) 6;
                    // Example: 13 buttons gives 13 / 6.0 ≈ 2.17, rounded up to 3 pages; an empty
                    // list gives 0.
                    service.maxLevel = (int) Math.ceil( n );

                    // Sorting comes before the write, so the file holds the buttons in order.
                    Collections.sort(results, new ButtonOrderComparator());

                    // Store the buttons privately
                    ObjectOutputStream oos = new ObjectOutputStream(service.openFileOutput("buttonDTOs", Context.MODE_PRIVATE));
                    oos.writeObject(results);
                    oos.close();

                } catch (Exception e) {
                	// Errors from sorting or writing are only logged; maxLevel has already been
                	// updated by then.
                	MainService.log.error(e.getClass().getName() + ": " + e.getMessage(), e);
                }
                return;
            }
        }
        MainService.log.error("ccsWebClient.getButtons error with body: {}", response);
    }

	@Override
	public final void onFailure(final retrofit2.Call<List<ButtonDTO>> call, final Throwable t) {
		MainService.log.error("ccsWebClient.getButtons exception: {}", android.util.Log.getStackTraceString(t));
	}
}
