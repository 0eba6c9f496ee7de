/*
 * Abstract base for the fare summary bindings. It holds the twelve views that a subclass pulls out
 * of its inflated layout, plus the JobRowClickHandler being shown. A subclass constructor passes
 * the views up, its setFare stores the handler in fareViewModel, and its executeBindings reads
 * that field to fill the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.job.JobRowClickHandler;

public abstract class FareSummaryBinding extends ViewDataBinding {

    public final TextView baseValue;

    public final TextView rateValue;

    public final TextView kmsValue;

    public final Button payButton;

    public final Button cancelButton;

    public final LinearLayout fareLayout;

    public final LinearLayout kmsLayout;

    public final LinearLayout waitLayout;

    public final LinearLayout extraLayout;

    public final TextView fareValue;

    public final TextView extraValue;

    public final TextView waitValue;

    /**
     * Stays null until setFare is called. While it is null, the subclasses shown write empty texts
     * and attach no click listeners.
     */
    public JobRowClickHandler fareViewModel;

    public FareSummaryBinding(View root_, TextView baseValue, TextView rateValue,
            TextView kmsValue, Button payButton, Button cancelButton, LinearLayout fareLayout,
            LinearLayout kmsLayout, LinearLayout waitLayout, LinearLayout extraLayout,
            TextView fareValue, TextView extraValue, TextView waitValue) {
        // The final 0 tells ViewDataBinding there are no observable local fields to watch, so new
        // data reaches the views only through setFare.
        super(null, root_, 0);
        this.baseValue = baseValue;
        this.rateValue = rateValue;
        this.kmsValue = kmsValue;
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.fareLayout = fareLayout;
        this.kmsLayout = kmsLayout;
        this.waitLayout = waitLayout;
        this.extraLayout = extraLayout;
        this.fareValue = fareValue;
        this.extraValue = extraValue;
        this.waitValue = waitValue;
    }

    public abstract void setFare(JobRowClickHandler viewModel);
}
