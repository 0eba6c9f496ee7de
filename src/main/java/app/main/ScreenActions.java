/*
 * ActionHandler extended with hiding, refreshing and message display for a screen.
 */
package app.main;

import app.model.TextCommunication;

public interface ScreenActions extends ActionHandler {

    void hideScreen();

    void showMessage(TextCommunication message);

    void refreshScreen();
}
