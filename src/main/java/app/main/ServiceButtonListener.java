/*
 * Handles taps on the configurable service buttons shown in the popup that the action buttons
 * open. It extends ActionButtonListener to reuse the activity and slot fields, and replaces
 * onClick entirely. A tap does anything only while the current state is a ModeState with active
 * set and a ButtonDTO is attached. Flag buttons send a FlagClientProtocolMessage through the
 * service and record the sent text in the local message history. Other buttons run an app function
 * chosen by their action string.
 */
package app.main;

import android.view.View;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.MainActivity;
import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.client.FlagClientProtocolMessage;
import com.lorvotix.ccs.client.dtos.ButtonDTO;

import java.util.Date;

import app.gps.state.BaseState;
import app.gps.state.ModeState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model.TextCommunication;
import app.model.ZoneKeyTriple;

public final class ServiceButtonListener extends ActionButtonListener {

	/**
	 * Hides the inherited log field but is named after ActionButtonListener, so both classes log
	 * under that name.
	 */
	public static final Logger log = LoggerFactory.getLogger(ActionButtonListener.class);

	/**
	 * When null, every tap is a no-op.
	 */
	public final ButtonDTO button;

	public ServiceButtonListener(MainActivity mainActivity, int idButton, ButtonDTO button) {
		super(mainActivity, idButton);
		this.button = button;
	}

	@Override
	public final void onClick(View button) {
		log.debug("MSG_SEND_BUTTON idButton: {} onClick", buttonId);
		MainService service = activity.service;
		final BaseState state = service.stateMachine.currentState;

		if (state instanceof ModeState) {
			if (((ModeState) state).active) {
				// The this prefix is needed because the View parameter is also named button.
				ButtonDTO button2 = this.button;
				if (null != button2) {
					// msg send
					if (button2.isFlag()) {
						// Flag buttons carry their numeric id in the action string. A non-numeric
						// action throws NumberFormatException before anything is sent.
						int idValue = Integer.parseInt(button2.getAction());
						FlagClientProtocolMessage msg = new
								FlagClientProtocolMessage(service.session.getFleetDTO().getFleetId(), service.serialNumber, idValue);
						service.send(msg);
						// the message may name a string resource
						String message = button2.getMessage();
						int identifier = service.getResources().getIdentifier(message, "string", service.getPackageName());
						// getIdentifier returns 0 when no string resource has that name; in that
						// case the message text itself is shown.
						String text = identifier != 0 ? service.getString(identifier) : message;
						String sentText = service.getString(R.string.message_sent) + " " + text;
						service.showMessage(new TextCommunication(1, 1,
								service.getString(R.string.messageFromBase),
								sentText));
						// Stores the sent text with the current time in milliseconds as a message
						// history entry.
						ZoneKeyTriple rm = new ZoneKeyTriple(ZoneKeyTriple.VALUE_ONE, new Date().getTime(),
								sentText);
						// The list is loaded only when empty, so an already populated list is
						// appended to directly. saveMessages runs after every add.
						if (service.messages.isEmpty()) {
							service.loadMessages();
						}
						service.messages.add(rm);
						service.saveMessages();
					} else {
						// app function
						String action = button2.getAction();
						// Unknown action strings fall through the switch with no effect; a null
						// action throws in the string switch.
						switch (action) {
							case "btn_return": {
								ModeState modeState = (ModeState) service.stateMachine.currentState;
								modeState.level = 1; // go to initial level
								modeState.active = false; // hide popup
								// Both a full UI refresh carrying serviceState and a subscreen
								// refresh are sent after the popup state changes.
								service.broadcaster.sendWithArgs("action.ACTION_REFRESH_UI", 0, service.serviceState);
								service.broadcaster.sendAction("action.REFRESH_SUBSCREEN");
								break;
							}
							case "btn_clients_in_rank": {
								try {
									service.broadcaster.sendAction("action.ACTION_SHOW_CLIENTS_IN_RANK_DIALOG");
								} catch (Exception e3) {
                                    // Broadcast failures are logged to MainService's logger with
                                    // class name and message, then otherwise ignored.
                                    String msg = e3.getClass().getName() + ": " + e3.getMessage();
                                    MainService.log.error(msg, e3);
								}
								break;
							}
							case "btn_more": {
								// next level, wrapping around after the last one
								BaseState current = service.stateMachine.currentState;
								// The level advances only while the popup is active. With maxLevel
								// 3 it goes 1, 2, 3, then back to 1. The subscreen refresh is sent
								// either way.
								if (current instanceof ModeState) {
									ModeState modeState = (ModeState) current;
									if (modeState.active) {
										int level = modeState.level;
										if (level < service.maxLevel) {
											modeState.level = level + 1;
										} else {
											modeState.level = 1;
										}
									}
								}
                                service.broadcaster.sendAction("action.REFRESH_SUBSCREEN");
								break;
							}
							case "btn_message_list":
								service.broadcaster.sendAction("action.ACTION_SHOW_MESSAGES_DIALOG");
								break;
						}
					}
				}
			}
		}
	}

}
