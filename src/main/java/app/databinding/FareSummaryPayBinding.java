/*
 * Binds a fare summary layout with a separate pay and cancel row to a JobRowClickHandler.
 * Construction maps the layout into 20 slots, passes the twelve shared views to FareSummaryBinding
 * and marks a full rebind. setFare stores the handler and schedules a pass. executeBindings turns
 * the handler into texts, button states and a single shared click listener. dirtyFlags links these
 * calls and is only read or reset while holding this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindingadapters.TextBindingAdapter;
import app.job.JobRowClickHandler;

import com.branovex.mobile.R;

import java.math.BigDecimal;

public final class FareSummaryPayBinding extends FareSummaryBinding {

    /**
     * Views without bindings get slots 13 to 19, with the pay and cancel row container last at 19.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static  {
        viewIdToIndex.put(R.id.title_separator, 13);
        viewIdToIndex.put(R.id.fare_label, 14);
        viewIdToIndex.put(R.id.wait_label, 15);
        viewIdToIndex.put(R.id.extra_label, 16);
        viewIdToIndex.put(R.id.kms_label, 17);
        viewIdToIndex.put(R.id.total_label, 18);
        viewIdToIndex.put(R.id.layout_pay_cancel, 19);
    }
    
    /**
     * Allocated lazily on the first bind with a handler, then kept so each rebind just swaps its
     * target.
     */
    public FareSummaryPayClickListener clickListener;
    /**
     * 0x1 marks a new handler and 0x2 a full rebind, and the pass runs for either bit. The initial
     * -1 is replaced by 0x2 during construction.
     */
    public long dirtyFlags = -1L;

    public FareSummaryPayBinding(View root) {
        // Twenty slots cover the highest index, 19.
        this(root, mapBindings(null, root, 20, null, viewIdToIndex));
    }

    private FareSummaryPayBinding(View root, Object[] bindingImpl) {
        // The slot positions differ from the detail layout: slot 11 is payButton, slot 12
        // cancelButton, slot 10 extraValue and slot 1 fareValue.
        super(root, (TextView) bindingImpl[7], (TextView) bindingImpl[3], (TextView) bindingImpl[9],
                (Button) bindingImpl[11], (Button) bindingImpl[12], (LinearLayout) bindingImpl[6],
                (LinearLayout) bindingImpl[2], (LinearLayout) bindingImpl[8], (LinearLayout) bindingImpl[4],
                (TextView) bindingImpl[1], (TextView) bindingImpl[10], (TextView) bindingImpl[5]);
        TextView extraLabel = (TextView)bindingImpl[16];
        TextView fareLabel = (TextView)bindingImpl[14];
        TextView kmsLabel = (TextView)bindingImpl[17];
        // The row container is held only as a local; nothing binds to it.
        LinearLayout layoutPayCancel = (LinearLayout)bindingImpl[19];
        View titleSeparator = (View)bindingImpl[13];
        TextView totalLabel = (TextView)bindingImpl[18];
        TextView waitLabel = (TextView)bindingImpl[15];
        // Removes the layout tag from each mapped view.
        this.baseValue.setTag(null);
        this.rateValue.setTag(null);
        this.kmsValue.setTag(null);
        ((RelativeLayout) bindingImpl[0]).setTag(null);
        this.payButton.setTag(null);
        this.cancelButton.setTag(null);
        this.fareLayout.setTag(null);
        this.kmsLayout.setTag(null);
        this.waitLayout.setTag(null);
        this.extraLayout.setTag(null);
        this.fareValue.setTag(null);
        this.extraValue.setTag(null);
        this.waitValue.setTag(null);
        // Makes the binding findable from its root view.
        root.setTag(R.id.dataBinding, this);
        // The 0x2 start guarantees a first pass that writes the empty no-handler state.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit left means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 by itself already triggers every binding in the pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 4 is the only one this binding takes; any other id gives false.
        if (variableId != 4) {
            return false;
        }
        setFare((JobRowClickHandler) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void setFare(JobRowClickHandler fare) {
        // The handler is stored before its bit is set, so the pass that sees the bit reads the new
        // value.
        this.fareViewModel = fare;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        // Takes and zeroes the flags atomically, so changes made during the pass schedule a new
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobRowClickHandler fareViewModel = this.fareViewModel;
        long changedFlags = dirtyFlags & 0x3L;
        FareSummaryPayClickListener fareViewModelOnClick = null;
        boolean payEnabled = false;
        java.lang.String kmsText = null;
        int cancelVisibility = 0;
        java.lang.String extraText = null;
        java.lang.String serviceNumberLabel = null;
        java.lang.String extraAndFareText = null;
        java.lang.String waitText = null;
        int payButtonLabel = 0;
        boolean editMode = false;
        java.lang.String fareText = null;

        // A null handler leaves nulls, zeros and false in place, including a null listener.
        if (changedFlags != 0 && fareViewModel != null) {
            payEnabled = fareViewModel.needsPayment();
            // The kms value is shifted one decimal place: 42 gives "4.2" and 310 gives "31.0".
            int kms = fareViewModel.job.getKms();
            // shown with one decimal place
            kmsText = new BigDecimal(kms).scaleByPowerOfTen(-1).toString();
            // The cancel button hides but keeps its space when cancelVisible is false.
            if (!fareViewModel.cancelVisible) {
                cancelVisibility = View.INVISIBLE;
            }
            extraText = fareViewModel.formatExtra();
            fareViewModelOnClick = clickListener;
            if (fareViewModelOnClick == null) {
                fareViewModelOnClick = new FareSummaryPayClickListener();
                clickListener = fareViewModelOnClick;
            }
            // A reused listener is pointed at the latest handler before being attached.
            fareViewModelOnClick.value = fareViewModel;
            serviceNumberLabel = fareViewModel.getServiceNumberLabel();
            extraAndFareText = fareViewModel.formatExtraAndFare();
            waitText = String.valueOf(fareViewModel.job.getWait());
            payButtonLabel = fareViewModel.getPayButtonLabel();
            editMode = fareViewModel.isPricingEditable();
            fareText = fareViewModel.formatFare();
        }
        // Outside the null check, so a handler set back to null clears the texts and removes every
        // click listener.
        if (changedFlags != 0) {
            // extraValue receives formatExtraAndFare and waitValue the raw wait integer as text.
            TextBindingAdapter.setTextIfChanged(this.baseValue, extraText);
            TextBindingAdapter.setTextIfChanged(this.rateValue, fareText);
            TextBindingAdapter.setTextIfChanged(this.kmsValue, kmsText);
            this.payButton.setEnabled(payEnabled);
            this.payButton.setOnClickListener(fareViewModelOnClick);
            this.payButton.setText(payButtonLabel);
            this.cancelButton.setOnClickListener(fareViewModelOnClick);
            this.cancelButton.setVisibility(cancelVisibility);
            // Editing is gated on the fare and kms rows only; the wait and extra rows keep the
            // listener without an enabled change.
            this.fareLayout.setEnabled(editMode);
            this.fareLayout.setOnClickListener(fareViewModelOnClick);
            this.kmsLayout.setEnabled(editMode);
            this.kmsLayout.setOnClickListener(fareViewModelOnClick);
            this.waitLayout.setOnClickListener(fareViewModelOnClick);
            this.extraLayout.setOnClickListener(fareViewModelOnClick);
            TextBindingAdapter.setTextIfChanged(this.fareValue, serviceNumberLabel);
            TextBindingAdapter.setTextIfChanged(this.extraValue, extraAndFareText);
            TextBindingAdapter.setTextIfChanged(this.waitValue, waitText);
        }
    }
    
    /**
     * Passes every click to value, which executeBindings fills before any view gets this listener.
     */
    public static final class FareSummaryPayClickListener implements View.OnClickListener {
        public JobRowClickHandler value;

        @Override
        public final void onClick(View view) { this.value.onClick(view); }
    }
}
