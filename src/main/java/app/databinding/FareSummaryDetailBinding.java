/*
 * Fills a fare summary layout that has a clickable details section from a JobRowClickHandler. The
 * constructor maps the inflated views into a 20-slot array, hands the fixed ones to
 * FareSummaryBinding and marks everything dirty. setFare stores the handler, sets a dirty bit and
 * schedules a rebind. executeBindings later consumes the bits and pushes formatted texts, button
 * states and one shared click listener into the views. dirtyFlags is the state these steps share,
 * and it is read and reset only inside synchronized(this).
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

public final class FareSummaryDetailBinding extends FareSummaryBinding {

    /**
     * Maps the ids of views that carry no binding to fixed slots 14 to 19 of the array built by
     * mapBindings. The slots below 14 are filled from the layout itself.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static  {
        viewIdToIndex.put(R.id.title_separator, 14);
        viewIdToIndex.put(R.id.fare_label, 15);
        viewIdToIndex.put(R.id.wait_label, 16);
        viewIdToIndex.put(R.id.extra_label, 17);
        viewIdToIndex.put(R.id.kms_label, 18);
        viewIdToIndex.put(R.id.total_label, 19);
    }
    
    /**
     * Created on the first bind that has a handler and reused afterwards, so later rebinds only
     * repoint its value instead of allocating a new listener.
     */
    public FareSummaryDetailClickListener clickListener;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means rebind everything; executeBindings
     * treats either bit the same. The -1 start value is overwritten with 0x2 in the constructor.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout detailsLayout;

    public FareSummaryDetailBinding(View root) {
        // The array size of 20 must stay above the highest slot in use, which is 19 for
        // total_label.
        this(root, mapBindings(null, root, 20, null, viewIdToIndex));
    }

    private FareSummaryDetailBinding(View root, Object[] bindingImpl) {
        // The slot order decides which view becomes which field: slot 13 becomes payButton, slot
        // 12 cancelButton, slot 11 extraValue and slot 1 fareValue. Each slot must hold a view of
        // the cast type, or a ClassCastException is thrown.
        super(root, (TextView) bindingImpl[7], (TextView) bindingImpl[3], (TextView) bindingImpl[9],
                (Button) bindingImpl[13], (Button) bindingImpl[12], (LinearLayout) bindingImpl[6],
                (LinearLayout) bindingImpl[2], (LinearLayout) bindingImpl[8], (LinearLayout) bindingImpl[4],
                (TextView) bindingImpl[1], (TextView) bindingImpl[11], (TextView) bindingImpl[5]);
        TextView extraLabel = (TextView)bindingImpl[17];
        TextView fareLabel = (TextView)bindingImpl[15];
        TextView kmsLabel = (TextView)bindingImpl[18];
        View titleSeparator = (View)bindingImpl[14];
        TextView totalLabel = (TextView)bindingImpl[19];
        TextView waitLabel = (TextView)bindingImpl[16];
        // Clears the tag each bound view carried in the layout, once that view has been mapped.
        this.baseValue.setTag(null);
        this.rateValue.setTag(null);
        this.kmsValue.setTag(null);
        ((RelativeLayout) bindingImpl[0]).setTag(null);
        this.detailsLayout = (LinearLayout)bindingImpl[10];
        this.detailsLayout.setTag(null);
        this.payButton.setTag(null);
        this.cancelButton.setTag(null);
        this.fareLayout.setTag(null);
        this.kmsLayout.setTag(null);
        this.waitLayout.setTag(null);
        this.extraLayout.setTag(null);
        this.fareValue.setTag(null);
        this.extraValue.setTag(null);
        this.waitValue.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Setting 0x2 makes the first executeBindings run even if setFare is never called, which
        // leaves the views in their no-handler state.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending while any dirty bit remains; executeBindings resets the flags
            // to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already forces every binding in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is handled; any other id returns false and changes nothing. An object
        // of another type under id 4 fails the cast.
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
        // The field is written before the dirty bit, so a rebind that sees the bit also sees the
        // new handler.
        this.fareViewModel = fare;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock. A setFare arriving during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobRowClickHandler fareViewModel = this.fareViewModel;
        long changedFlags = dirtyFlags & 0x3L;
        FareSummaryDetailClickListener fareViewModelOnClick = null;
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

        // With a null handler every value keeps its default: null texts, pay disabled, label 0,
        // cancelVisibility 0 (View.VISIBLE), edit mode off and no listener.
        if (changedFlags != 0 && fareViewModel != null) {
            payEnabled = fareViewModel.needsPayment();
            // The integer is divided by ten: 125 gives "12.5", 7 gives "0.7" and 0 gives "0.0".
            int kms = fareViewModel.job.getKms();
            // shown with one decimal place
            kmsText = new BigDecimal(kms).scaleByPowerOfTen(-1).toString();
            // INVISIBLE hides the cancel button but keeps its space in the layout.
            if (!fareViewModel.cancelVisible) {
                cancelVisibility = View.INVISIBLE;
            }
            extraText = fareViewModel.formatExtra();
            fareViewModelOnClick = clickListener;
            if (fareViewModelOnClick == null) {
                fareViewModelOnClick = new FareSummaryDetailClickListener();
                clickListener = fareViewModelOnClick;
            }
            // Repointed on every bind, so a reused listener forwards clicks to the current
            // handler.
            fareViewModelOnClick.value = fareViewModel;
            serviceNumberLabel = fareViewModel.getServiceNumberLabel();
            extraAndFareText = fareViewModel.formatExtraAndFare();
            waitText = String.valueOf(fareViewModel.job.getWait());
            payButtonLabel = fareViewModel.getPayButtonLabel();
            editMode = fareViewModel.isPricingEditable();
            fareText = fareViewModel.formatFare();
        }
        // Runs even when the handler is null, so clearing the handler blanks the texts and
        // detaches the listeners.
        if (changedFlags != 0) {
            // The formatted extra goes into baseValue, the formatted fare into rateValue, and
            // later the service number label into fareValue.
            TextBindingAdapter.setTextIfChanged(this.baseValue, extraText);
            TextBindingAdapter.setTextIfChanged(this.rateValue, fareText);
            TextBindingAdapter.setTextIfChanged(this.kmsValue, kmsText);
            // The same listener serves all seven clickable views, and the handler receives the
            // clicked View to tell them apart.
            this.detailsLayout.setOnClickListener(fareViewModelOnClick);
            this.payButton.setOnClickListener(fareViewModelOnClick);
            this.payButton.setText(payButtonLabel);
            this.payButton.setEnabled(payEnabled);
            this.cancelButton.setOnClickListener(fareViewModelOnClick);
            this.cancelButton.setVisibility(cancelVisibility);
            // Only the fare and kms layouts follow edit mode; the wait and extra layouts keep
            // whatever enabled state they already have.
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
     * Forwards each click to the handler in value. executeBindings sets value before attaching the
     * listener to any view.
     */
    public static final class FareSummaryDetailClickListener implements View.OnClickListener {
        public JobRowClickHandler value;

        @Override
        public final void onClick(View view) { this.value.onClick(view); }
    }
}
