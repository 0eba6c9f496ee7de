/*
 * Routes taps on the six numbered action buttons of the main activity according to the running
 * service's current state. onClick reads the state machine's current state and picks a branch by
 * its class: enabled toggle popup, stopped, loading or ready, paused, or connecting. It then
 * switches on buttonId. Each case calls into MainService, broadcasts an action through its
 * broadcaster, or changes fields of the current state. Cases that break fall through to a final
 * REFRESH_SUBSCREEN broadcast, while cases that return skip it. Loading, ready and paused states
 * have two button pages, chosen by the state's code field.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.MainActivity;
import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.JobDTO;

import app.core.ApiServiceFactory;
import app.core.ArrivedCallback;
import app.core.MessageBroadcaster;
import app.core.PobCallback;
import app.gps.state.BaseState;
import app.gps.state.ConnectingState;
import app.gps.state.LoadingState;
import app.gps.state.ModeState;
import app.gps.state.PausedState;
import app.gps.state.ReadyState;
import app.gps.state.StoppedState;
import app.gps.state.ToggleState;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model.ShowJobConfig;

public class ActionButtonListener implements View.OnClickListener {
	public static final Logger log = LoggerFactory.getLogger(ActionButtonListener.class);

	/**
	 * Its service field supplies the state machine, preferences, broadcaster and actions used on
	 * every click.
	 */
	public final MainActivity activity;
	/**
	 * Slot index of the button. Only 0 to 5 have actions; any other value makes every branch
	 * return without doing anything.
	 */
	public final int buttonId;

	public ActionButtonListener(MainActivity mainActivity, int idButton) {
		super();
		this.activity = mainActivity;
		this.buttonId = idButton;
	}

	@Override
	public void onClick(View button) {
		log.debug("MSG_SEND_BUTTON idButton: {} onClick", buttonId);
		MainService service = activity.service;
		// Captured once for choosing the branch. Later steps re-read currentState and cast it to
		// ModeState, so they rely on the current state being a ModeState at that moment.
		final BaseState state = service.stateMachine.currentState;
		Logger serviceLog = MainService.log;
		serviceLog.debug("received MSG_SEND_BUTTON state: {}, idButton: {} ", state, buttonId);
		// A ToggleState takes this branch only while enabled; a disabled one is tested against the
		// remaining state types.
		if (state instanceof ToggleState && ((ToggleState) state).enabled) {
			// pob / arrived popup buttons
			switch (buttonId) {
				case 0:
					// Slot 0 of the popup sends a callback request instead of reporting progress
					// on the job.
					service.sendCallbackRequest();
					break;
				// Marks the current job as arrived by its ccs id. The request is queued
				// asynchronously and ArrivedCallback handles the response, while enabled is
				// cleared right after the switch without waiting for it. Needs a non-null current
				// job.
				case 1: {
					JobDTO job = service.serviceState.currentJob;
					serviceLog.info("arrived : {}", job);
					ApiServiceFactory ccsClient = service.ccsWebClient;
					Long ccsId = job.getCcsId();
					ccsClient.jsonApi.markArrived(ccsId).enqueue(new ArrivedCallback(service, job));
					break;
				}
				// Same flow as slot 1, but reports pob through setJobPob and PobCallback.
				case 2: {
					JobDTO job = service.serviceState.currentJob;
					serviceLog.info("pob : {}", job);
					ApiServiceFactory ccsClient = service.ccsWebClient;
					Long ccsId = job.getCcsId();
					ccsClient.jsonApi.setJobPob(ccsId).enqueue(new PobCallback(service, job));
					break;
				}
				// Slot 5 sends nothing but still clears enabled and refreshes. By contrast, the
				// default case leaves enabled set and sends no refresh.
				case 5:
					break;
				default:
					return;
			}
			((ModeState) service.stateMachine.currentState).enabled = false;
		} else if (state instanceof StoppedState) {
			switch (buttonId) {
				// Shows the next job if one is queued, otherwise the current job. Printing is
				// switched on or off from the service's printing setting.
				case 0: {
					ShowJobConfig config = new ShowJobConfig();
					config.printEnabled = service.isPrintingEnabled();
					JobDTO nextJob = service.serviceState.nextJob;
					service.showJob(nextJob == null ? service.serviceState.currentJob : nextJob, config);
					return;
				}
				// Requests info zones with the switch_info_zones preference (default true), the
				// switch_info_zones_2 preference (default false) and true. It returns, so no
				// subscreen refresh is sent.
				case 1:
					service.requestInfoZones(
							service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("switch_info_zones", true),
							service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("switch_info_zones_2", false),
							true
					);
					return;
				// Broadcasts the null petition confirmation carrying the next job, or the current
				// job when none is queued.
				case 2: {
					serviceLog.info("showConfirmNullPetition()");
					MessageBroadcaster broadcaster = service.broadcaster;
					JobDTO nextJob = service.serviceState.nextJob;
					broadcaster.sendWithArgs("action.ACTION_SHOW_CONFIRM_NULL_PETITION", 0, nextJob == null ? service.serviceState.currentJob : nextJob);
					return;
				}
				// Setting active shows the service button popup handled by ServiceButtonListener;
				// the break leads to the refresh.
				case 3:
					((ModeState) service.stateMachine.currentState).active = true;
					break;
				// With show_pob_arrived_booking on, this sets enabled so the popup branch above
				// handles the next taps, then refreshes. Otherwise it sends a callback request
				// directly, with no refresh.
				case 4:
					if (service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("show_pob_arrived_booking", false)) {
						((ModeState) service.stateMachine.currentState).enabled = true;
						break;
					}
					service.sendCallbackRequest();
					return;
				// Opens the map at the location tracker's current position, without a refresh.
				case 5:
					serviceLog.info("sending ACTION_SHOW_MAP");
					service.broadcaster.sendWithArgs("action.ACTION_SHOW_MAP", 0, service.locationTracker.getCurrentPosition());
					return;
				default:
					return;
			}
		} else if (state instanceof LoadingState || state instanceof ReadyState) {
			BaseState current = service.stateMachine.currentState;
			// code selects the page: any value except 1 shows the first page, and 1 shows the
			// second. Slot 5 sets code to 1 on the first page and to 2 on the second. Since 2 is
			// again not 1, repeated taps flip pages: 0, then 1, then 2, which is the first page
			// again.
			if (current.code != 1) {
                switch (buttonId) {
                    case 0:
						service.requestInfoZones(
							service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("switch_info_zones", true),
							service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("switch_info_zones_2", false),
							true
						);
                        return;
                    case 1:
                        serviceLog.info("sending ACTION_SHOW_MAP");
                        service.broadcaster.sendWithArgs("action.ACTION_SHOW_MAP", 0, service.locationTracker.getCurrentPosition());
                        return;
                    // Shows the service button popup and refreshes.
                    case 2:
	                    ((ModeState) current).active = true;
	                    break;
	                case 3:
		                // Starts a bid with true and returns without refresh.
		                service.bid(true);
                        return;
					case 4:
						service.showJobsDialog();
						return;
                    case 5:
                        // Moves to the second page and refreshes.
                        current.code = 1;
                        break;
                    default:
                        return;
                }
			} else {
				switch (buttonId) {
					case 0: {
						ShowJobConfig config = new ShowJobConfig();
						config.printEnabled = service.isPrintingEnabled();
						JobDTO nextJob = service.serviceState.nextJob;
						service.showJob(nextJob == null ? service.serviceState.currentJob : nextJob, config);
						return;
					}
					// A limit of -1 or any attempt count below the limit allows the change. The
					// counter in serviceState is raised before the zone picker opens. With a limit
					// of 2, counts 0 and 1 pass, and the tap at count 2 shows the exceeded toast
					// instead.
					case 1: {
						// -1 means no limit on destination changes
						int changeLimit = service.prefs.getInt("allowed_destination_changes", -1);
						if (changeLimit == -1 || (service.serviceState.destinationChangeAttempts < changeLimit)) {
							service.serviceState.destinationChangeAttempts++;
							service.showSelectDestinationZones();
							return;
						}
						serviceLog.warn("Destination change limit reached for this job");
						Toast.makeText(service, R.string.main_destinationchangedexceeded, Toast.LENGTH_SHORT).show();
						return;
					}
					case 2: {
						serviceLog.info("showConfirmNullPetition()");
						MessageBroadcaster broadcaster = service.broadcaster;
						JobDTO nextJob = service.serviceState.nextJob;
						broadcaster.sendWithArgs("action.ACTION_SHOW_CONFIRM_NULL_PETITION", 0, nextJob == null ? service.serviceState.currentJob : nextJob);
						return;
					}
					// Calls soonToClear and returns without refresh.
					case 3:
						service.soonToClear();
						return;
					// Same preference check and outcomes as slot 4 in the stopped state.
					case 4:
						if (service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("show_pob_arrived_booking", false)) {
							((ModeState) service.stateMachine.currentState).enabled = true;
							break;
						}
						service.sendCallbackRequest();
						return;
					case 5:
						// Returns to the first page, because 2 is not 1.
						current.code = 2;
						break;
					default:
						return;
				}
			}
		} else if (state instanceof PausedState) {
			BaseState current = service.stateMachine.currentState;
			// Same paging rule as in the loading and ready states. The first page covers the jobs
			// dialog, map, user settings, technical info and disconnect.
			if (current.code != 1) {
                switch (buttonId) {
                    case 0:
                        service.showJobsDialog();
                        return;
                    case 1:
                        serviceLog.info("sending ACTION_SHOW_MAP");
                        service.broadcaster.sendWithArgs("action.ACTION_SHOW_MAP", 0, service.locationTracker.getCurrentPosition());
                        return;
                    case 2:
                        serviceLog.info("sending ACTION_SHOW_USER_SETTINGS");
                        service.broadcaster.sendAction("action.ACTION_SHOW_USER_SETTINGS");
                        return;
                    case 3:
                        serviceLog.info("sending ACTION_SHOW_TECHNICAL_INFO");
                        service.broadcaster.sendAction("action.ACTION_SHOW_TECHNICAL_INFO");
                        return;
                    case 4:
                        // Disconnects with arguments 1 and true; no refresh follows.
                        service.disconnect(1, true);
					return;
				case 5:
					// Moves to the second page and refreshes.
					current.code = 1;
					break;
				default:
					return;
				}
			} else {
                switch (buttonId) {
                    case 0:
	                    service.requestInfoZones(
		                    service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("switch_info_zones", true),
		                    service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("switch_info_zones_2", false),
		                    true
	                    );
                        return;
                    case 1:
                        // When pref_show_confirmation_enter_rank is on and serviceState.inRank is
                        // false, a confirmation broadcast is sent instead of plotting. Otherwise
                        // plotToRank receives the current inRank flag.
                        if (service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("pref_show_confirmation_enter_rank", false)
                                && !service.serviceState.inRank) {
                            serviceLog.info("showConfirmationLosingPositionDialog()");
                            service.broadcaster.sendAction("action.ACTION_SHOW_CONFIRM_ENTER_RANK");
                            return;
                        }
                        service.plotToRank(service.serviceState.inRank);
                        return;
                    case 2:
                        service.enterOoc();
                        return;
                    case 3:
                        service.bid(true);
                        return;
                    case 4:
                        ((ModeState) current).active = true;
                        break;
                    case 5:
                        // Returns to the first page.
                        current.code = 2;
                        break;
                    default:
                        return;
                }
			}
		} else if (state instanceof ConnectingState) {
			// The connecting state has one page; only slot 4 falls through to the refresh.
			switch (buttonId) {
				case 0:
					service.requestInfoZones(
						service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("switch_info_zones", true),
						service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("switch_info_zones_2", false),
						true
					);
                    return;
                case 1:
                    service.bid(true);
                    return;
                case 2:
	                service.showJobsDialog();
                    return;
                case 3:
	                // show map
                    serviceLog.info("sending ACTION_SHOW_MAP");
	                service.broadcaster.sendWithArgs("action.ACTION_SHOW_MAP", 0, service.locationTracker.getCurrentPosition());
                    return;
                case 4:
                    ((ModeState) service.stateMachine.currentState).active = true;
                    break;
                case 5:
                    // Slot 5 accepts an offer through acceptOfferInOoc.
                    service.acceptOfferInOoc();
                    return;
                default:
                    return;
            }
		} else {
			// Taps in any other state are ignored entirely, with no refresh.
			return;
		}
		// Reached only from cases that break, so every change above to the current state's fields
		// is followed by a subscreen refresh.
		service.broadcaster.sendAction("action.REFRESH_SUBSCREEN");
	}
}
