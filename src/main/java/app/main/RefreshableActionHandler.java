/*
 * ActionHandler variant that can also be told to start updates.
 */
package app.main;

public interface RefreshableActionHandler extends ActionHandler {

    void onStartUpdates();

}
