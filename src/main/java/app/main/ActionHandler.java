/*
 * Callback contract for screens, letting listeners and dialogs push button actions, refreshes,
 * status filters and pob or arrived switches.
 */
package app.main;

import app.dialog.BaseDialog;
import app.dialog.DialogModel;
import app.dialog.WaybillDialog;

public interface ActionHandler {

    void sendButtonActions(DialogModel.DialogType... buttonActions);

    void refreshState();

    void setStatusFilter(WaybillDialog.WaybillModel jobStatus);

    void onUiRefresh();

    void switchToPob(BaseDialog baseDialog);

    void switchToArrived(BaseDialog baseDialog);
}
