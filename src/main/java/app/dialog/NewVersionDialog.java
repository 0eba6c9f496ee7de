/*
 * Lists the feature strings from the new_version_feature_list string-array resource, using
 * FeatureListAdapter for the text colour, and has a close button that dismisses. It overrides
 * isFullScreen and isManual to return true, so BaseDialog sees it as a full-screen, manual dialog.
 * The model carries only its NEW_VERSION type.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import app.main.ActionHandler;
import com.branovex.mobile.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Value;

/**
 * Show a dialog with the new features of a version.
 */
public final class NewVersionDialog extends BaseDialog {
    public static final Logger log2 = LoggerFactory.getLogger(NewVersionDialog.class);

    public NewVersionDialog(
            @NonNull Context context,
            @NonNull ActionHandler actionHandler,
            @NonNull NewVersionModelDialog model) {

        super(context, actionHandler, model);
        setContentView(R.layout.dialog_new_version);

        final String[] featureListItems = context.getResources().getStringArray(R.array.new_version_feature_list);
        // The same context is passed twice: once for inflating rows and once for looking up the
        // row colour.
        final ArrayAdapter<String> arrayAdapter = new FeatureListAdapter(context, featureListItems, context);
        final ListView featureList = findViewById(R.id.listview_newversion_features);
        featureList.setAdapter(arrayAdapter);

        final Button btnClose = findViewById(R.id.button_newversion_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });
    }

    /**
     * Always returns true, whatever the model holds.
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Value
    public static final class NewVersionModelDialog extends DialogModel {
        public NewVersionModelDialog() {
            super(DialogType.NEW_VERSION);
        }
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isManual(){
        return true;
    }
}
