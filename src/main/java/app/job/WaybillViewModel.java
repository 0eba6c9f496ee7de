/*
 * Backs the waybill screen as an observable view model: it holds the job, builds labels whose
 * leading part is styled, and handles the close and export buttons. Close is forwarded to
 * MainScreen with the WAYBILL dialog type. Export first passes an API-level check and, up to
 * Android P, a storage permission check, then calls the ExportCallback supplied by the owner.
 */
package app.job;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import java.text.SimpleDateFormat;

import app.dialog.DialogModel;
import app.main.ActionHandler;
import app.main.MainScreen;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WaybillViewModel extends BaseObservable
        implements View.OnClickListener {
    public static final Logger LOG = LoggerFactory.getLogger(JobViewModel.class);
    /**
     * SimpleDateFormat is not synchronized, so these shared static instances must not be used from
     * several threads at once.
     */
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("dd-MM-yyyy");
    public static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("HH:mm");
    public final Context context;
    public final MainScreen actions;
    public final JobDTO job;
    public final ExportCallback exportCallback;

    public WaybillViewModel(Context context, ActionHandler actions,
                            ExportCallback exportCallback, JobDTO job) {

        this.exportCallback = exportCallback;
        this.context = context;
        this.actions = (MainScreen) actions;
        this.job = job;
    }

    public final SpannableString styleLabel(String label, String value,
                                            boolean gold) {
        // Only the label characters, from 0 up to label.length(), get the style: underline when
        // gold is true, grey text otherwise. Example: label Date and value x give "Date x" with
        // the span on Date only.
        CharacterStyle characterStyle = gold ?
                new UnderlineSpan() : new ForegroundColorSpan(ContextCompat
                .getColor(context, R.color.text_grey));
        SpannableString spannableString = new SpannableString(label + " " + value);
        spannableString.setSpan(characterStyle, 0, label.length(), 0);
        return spannableString;
    }

    @Override
    public final void onClick(View v) {

        final int id = v.getId();

        switch (id) {

            case R.id.button_waybill_close:
                LOG.debug("button_waybill_close onClick");
                actions.sendButtonActions(DialogModel.DialogType.WAYBILL);
                break;

            case R.id.imagebutton_waybill_export:
                LOG.debug("imagebutton_waybill_export onClick");
                // Below KITKAT the export stops here with a toast, before any permission check
                // runs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Toast.makeText(context, R.string.waybill_exportapi19,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // The storage permission is only checked up to Android P
                final boolean hasPermission;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    hasPermission = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            ==
                            PackageManager.PERMISSION_GRANTED;
                } else {
                    hasPermission = true;
                }

                // Without the permission only the keyboard is hidden, and export is not called.
                if (!hasPermission)
                    actions.hideKeyboard();

                else
                    exportCallback.export();
                break;

            default:
                // Any other view id is only logged.
                LOG.debug("WaybillViewModel unknown onClick");
                break;
        }
    }

    /**
     * Interface callback for waybill export having permission
     */
    public interface ExportCallback {
        /**
         * onClick calls this only after the API-level and permission checks have passed.
         */
        void export();
    }
}
