/*
 * Warns that mock locations are in use and offers two buttons: cancel, whose handler only logs and
 * asks the host to refresh the UI, and settings, which dismisses the dialog and opens Android's
 * developer settings screen so the user can turn mock locations off. Its model carries no data
 * beyond the dialog type.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import com.branovex.mobile.R;

import app.main.ActionHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;

/**
 * Dialog for showing the fact that mock locations are used, and let the user set use developer settings
 * to turn it off.
 *
 */
public class MockLocationDialog extends BaseDialog {

    public static final Logger LOG = LoggerFactory.getLogger(MockLocationDialog.class);


    public MockLocationDialog(final Context context, final ActionHandler host, MockLocationModelDialog model) {
        super(context, host, model);
        setContentView(R.layout.dialog_mock_location);

        Button cancelButton = this.findViewById(R.id.dialog_mock_location_cancel);
        // Unlike the settings button, this handler does not call dismiss itself.
        cancelButton.setOnClickListener(v -> {
            LOG.info("dialogMockLocationCancel onClick");
            host.onUiRefresh();
        });

        Button settingsButton = this.findViewById(R.id.dialog_mock_location_settings);
        settingsButton.setOnClickListener(v -> {
            LOG.info("dialogMockLocationSettings onClick");
            // The dialog is dismissed before the settings activity is started from the given
            // context.
            MockLocationDialog.this.dismiss();
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            context.startActivity(intent);
        });

    }
    /**
     * Model of the mock location dialog.
     */
    @Data
    public final static class MockLocationModelDialog extends DialogModel {
        /**
         * Holds nothing except the MOCK_LOCATION dialog type passed to DialogModel.
         */
        public MockLocationModelDialog() {
            super(DialogType.MOCK_LOCATION);

        }

    }
}
