/*
 * Notifies that the site is back online, with a single close button. Closing goes through
 * BaseDialog.onDismiss, which notifies the host, and getMessage gives the same notice as text.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.branovex.mobile.R;

import app.main.ActionHandler;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public final class SiteOnlineDialog extends BaseDialog {
    public static final org.slf4j.Logger log13 = org.slf4j.LoggerFactory.getLogger(SiteOnlineDialog.class);

    public SiteOnlineDialog(final Context context, final ActionHandler host, final SiteOnlineModelDialog model) {
        super(context, host, model);

        setContentView(R.layout.dialog_siteonline);

        ((Button) findViewById(R.id.button_siteonline_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                log13.debug("button_siteonline_close onClick");
                SiteOnlineDialog.this.dismiss();
            }
        });
    }

    /**
     * With no fields and callSuper set to false, every SiteOnlineModelDialog equals every other
     * one.
     */
    @ToString
    @EqualsAndHashCode(callSuper = false)
    public static final class SiteOnlineModelDialog extends DialogModel {
        public SiteOnlineModelDialog() {
            super(DialogType.SITE_ONLINE);
        }
        
        public String getMessage(final Context context) {
            // The result is the title, a period, then the body, with no space between them.
            return context.getString(R.string.siteonline_title) + "." + context.getString(R.string.siteonline_body);
        }
    }
}
