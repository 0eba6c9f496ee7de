/*
 * Abstract base holding a return layout's primary and close buttons and the WaybillViewModel that
 * subclasses bind through setReturnButton.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.job.WaybillViewModel;

public abstract class ReturnButtonBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final ImageButton closeButton;

    public WaybillViewModel viewModel;

    public ReturnButtonBinding(View root_, Button primaryButton, ImageButton closeButton) {
        // The 1 reserves one observable local field in ViewDataBinding.
        super(null, root_, 1);
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
    }

    public abstract void setReturnButton(WaybillViewModel viewModel);
}
