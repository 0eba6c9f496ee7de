/*
 * Abstract base holding the confirm button of an offline dialog layout and the
 * SiteOfflineDialogViewModel that subclasses store through setVoiceOffline.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.job.SiteOfflineDialogViewModel;

public abstract class VoiceOfflineBaseBinding extends ViewDataBinding {

    public final Button confirmButton;

    public SiteOfflineDialogViewModel viewModel;

    public VoiceOfflineBaseBinding(View root_, Button confirmButton) {
        // The 0 declares no observable local fields.
        super(null, root_, 0);
        this.confirmButton = confirmButton;
    }

    public abstract void setVoiceOffline(SiteOfflineDialogViewModel viewModel);
}
