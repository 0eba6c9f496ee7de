/*
 * Shows a prompt for when GPS is off, with a close button and a button that opens the system
 * location settings. Both buttons dismiss the dialog and ask the host to refresh its UI. The model
 * carries no data beyond the NO_GPS type.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.branovex.mobile.R;

import app.main.ActionHandler;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public final class DisabledGpsDialog extends BaseDialog {
    public static final org.slf4j.Logger log14 = org.slf4j.LoggerFactory.getLogger(DisabledGpsDialog.class);
    
    public DisabledGpsDialog(final Context context, final ActionHandler host, final DisabledGPSModelDialog model) {
        super(context, host, model);
        
        setContentView(R.layout.dialog_gps_disabled);
        
        ((Button) this.findViewById(R.id.dialog_gps_disabled_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                log14.debug("dialogGpsDisabledCancel onClick");
    
                dismiss();
                host.onUiRefresh();
            }
        });

        ((Button) this.findViewById(R.id.dialog_gps_disabled_settings)).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                log14.debug("dialogGpsDisabledSettings onClick");
                dismiss();

                // If no activity handles the location settings intent, the general settings screen
                // opens instead. The finally block refreshes the host on either path, even if the
                // fallback also throws.
                try {
                    context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent("android.settings.SETTINGS"));
                } finally {
                    host.onUiRefresh();
                }
            }
        });
    }
    
    /**
     * Because callSuper is true, equality rests on DialogModel's fields, and ToString with an
     * empty list prints no fields.
     */
    @EqualsAndHashCode(callSuper = true)
    @ToString(of = {})
    public static final class DisabledGPSModelDialog extends DialogModel {
        public DisabledGPSModelDialog() {
            super(DialogType.NO_GPS);
        }
    }
}
