/*
 * Fills a job summary layout from a WaybillViewModel. setReturnButton registers the view model as
 * an observable in slot 0 and sets bit 0x1, any property change on it does the same, and
 * construction or invalidateAll sets 0x2. executeBindings takes the bits and, when either is set,
 * builds a styled label for every text view from viewModel.context strings and viewModel.job
 * fields, hides absent intermediate stops, and wires both buttons to one shared click listener.
 * All views come from binding tags, with the two buttons handed to the ReturnButtonBinding
 * constructor.
 */
package app.databinding;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindingadapters.TextBindingAdapter;
import com.branovex.mobile.activities.MainActivity;
import com.lorvotix.ccs.client.dtos.AddressDTO;
import com.lorvotix.ccs.client.dtos.JobDTO;
import app.job.WaybillViewModel;
import app.util.ColorTypeUtil;

import java.text.DateFormat;
import java.util.Date;

public final class WaybillBinding extends ReturnButtonBinding {
    /**
     * Created on the first pass that has a view model and reused afterwards; each such pass
     * re-points its value at the current view model.
     */
    public WaybillClickListener clickListener;
    
    // views
    public final android.widget.TextView carrierNameText;
    public final android.widget.TextView carrierNiText;
    public final android.widget.TextView carrierRegistrationText;
    public final android.widget.TextView contractText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView destinationAddressText;
    public final android.widget.TextView driverNameText;
    public final android.widget.TextView driverNiText;
    public final android.widget.TextView endHourText;
    public final android.widget.TextView intermediateAddress1Text;
    public final android.widget.TextView intermediateAddress2Text;
    public final android.widget.TextView intermediateAddress3Text;
    public final android.widget.TextView intermediateAddress4Text;
    public final android.widget.TextView lesseeCifText;
    public final android.widget.TextView lesseeNameText;
    public final android.widget.TextView lessorCifText;
    public final android.widget.TextView lessorNameText;
    public final android.widget.TextView observationsText;
    public final android.widget.TextView passengerNameText;
    public final android.widget.TextView pickupAddressText;
    public final android.widget.TextView serviceNumberText;
    public final android.widget.TextView startHourText;
    public final android.widget.TextView startingAddressText;
    
    /**
     * 0x1 means the view model was set or one of its properties changed, 0x2 a full refresh; the
     * constructor replaces the initial -1.
     */
    public long mDirtyFlags = -1L;
    
    public WaybillBinding(View root) {
        // No id-only map is passed: all 26 views come from binding tags, 0 the root LinearLayout,
        // 1 to 23 the text views, 24 an ImageButton and 25 a Button.
        this(root, mapBindings(null, root, 26, null, null));
    }

    private WaybillBinding(View root, Object[] bindings) {
        // The Button and ImageButton are passed to the superclass constructor, which exposes them
        // here as primaryButton and closeButton.
        super(root, (Button) bindings[25], (android.widget.ImageButton) bindings[24]);
        // Clearing each tag removes the layout's binding marker now that the view is mapped.
        this.primaryButton.setTag(null);
        this.closeButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.carrierNameText = (android.widget.TextView) bindings[3];
        this.carrierNameText.setTag(null);
        this.carrierNiText = (android.widget.TextView) bindings[4];
        this.carrierNiText.setTag(null);
        this.carrierRegistrationText = (android.widget.TextView) bindings[5];
        this.carrierRegistrationText.setTag(null);
        this.contractText = (android.widget.TextView) bindings[2];
        this.contractText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[12];
        this.dateText.setTag(null);
        this.destinationAddressText = (android.widget.TextView) bindings[21];
        this.destinationAddressText.setTag(null);
        this.driverNameText = (android.widget.TextView) bindings[6];
        this.driverNameText.setTag(null);
        this.driverNiText = (android.widget.TextView) bindings[7];
        this.driverNiText.setTag(null);
        this.endHourText = (android.widget.TextView) bindings[14];
        this.endHourText.setTag(null);
        this.intermediateAddress1Text = (android.widget.TextView) bindings[17];
        this.intermediateAddress1Text.setTag(null);
        this.intermediateAddress2Text = (android.widget.TextView) bindings[18];
        this.intermediateAddress2Text.setTag(null);
        this.intermediateAddress3Text = (android.widget.TextView) bindings[19];
        this.intermediateAddress3Text.setTag(null);
        this.intermediateAddress4Text = (android.widget.TextView) bindings[20];
        this.intermediateAddress4Text.setTag(null);
        this.lesseeCifText = (android.widget.TextView) bindings[11];
        this.lesseeCifText.setTag(null);
        this.lesseeNameText = (android.widget.TextView) bindings[10];
        this.lesseeNameText.setTag(null);
        this.lessorCifText = (android.widget.TextView) bindings[9];
        this.lessorCifText.setTag(null);
        this.lessorNameText = (android.widget.TextView) bindings[8];
        this.lessorNameText.setTag(null);
        this.observationsText = (android.widget.TextView) bindings[23];
        this.observationsText.setTag(null);
        this.passengerNameText = (android.widget.TextView) bindings[22];
        this.passengerNameText.setTag(null);
        this.pickupAddressText = (android.widget.TextView) bindings[16];
        this.pickupAddressText.setTag(null);
        this.serviceNumberText = (android.widget.TextView) bindings[1];
        this.serviceNumberText.setTag(null);
        this.startHourText = (android.widget.TextView) bindings[13];
        this.startHourText.setTag(null);
        this.startingAddressText = (android.widget.TextView) bindings[15];
        this.startingAddressText.setTag(null);
        // Storing the binding in the root's dataBinding tag lets later lookups on this view return
        // this instance.
        root.setTag(com.branovex.mobile.R.id.dataBinding, this);
        synchronized(this) {
            // Starting at 0x2 makes the first pass fill every view even when no view model has
            // been set.
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets to the full-refresh bit, dropping any pending 0x1, since 0x2 alone already
            // rebuilds every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is handled, routed to setReturnButton; other ids return false.
        if (variableId != 4) {
            return false;
        }
        setReturnButton((WaybillViewModel) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the view model that setReturnButton registers; no other slot is used.
                return onChangeViewModel((WaybillViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(WaybillViewModel ViewModel, int fieldId) {
        // field id 0 stands for any property of the view model
        if (fieldId == 0) {
            synchronized(this) {
                    // A property change sets the same bit as setReturnButton, so any change on the
                    // view model rebuilds every label.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock; a change during the update sets new bits
            // and another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel is the superclass field that setReturnButton assigns.
        WaybillViewModel viewModel = this.viewModel;
        SpannableString destinationAddressVal = null;
        SpannableString lesseeNameVal = null;
        SpannableString pickupAddressVal = null;
        int intermediateAddress4Visibility = 0;
        SpannableString carrierNiVal = null;
        SpannableString driverNiVal = null;
        int intermediateAddress2Visibility = 0;
        WaybillClickListener clickListener = null;
        SpannableString endHourVal = null;
        SpannableString intermediateAddress1Val = null;
        SpannableString carrierRegistrationVal = null;
        SpannableString lessorCifVal = null;
        SpannableString passengerNameVal = null;
        SpannableString driverNameVal = null;
        SpannableString dateVal = null;
        int intermediateAddress1Visibility = 0;
        SpannableString intermediateAddress2Val = null;
        int intermediateAddress3Visibility = 0;
        SpannableString intermediateAddress4Val = null;
        SpannableString startHourVal = null;
        SpannableString lessorNameVal = null;
        SpannableString carrierNameVal = null;
        SpannableString observationsVal = null;
        java.lang.String serviceNumberVal = null;
        SpannableString startingAddressVal = null;
        SpannableString intermediateAddress3Val = null;
        SpannableString lesseeCifVal = null;
        SpannableString contractVal = null;

        // 0x3 is either bit. With a null view model every value below stays null and every
        // visibility 0, which is View.VISIBLE, so texts are cleared, all intermediate rows shown
        // and the buttons' click listeners removed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.endHourVal
                java.lang.String endHourHeader = viewModel.context.getString(com.branovex.mobile.R.string.waybill_endhourheader);
                // A finishing time of 0 counts as none and gives an empty end hour; any other
                // value is formatted with TIME_FORMAT as a Date.
                long finishingTime = viewModel.job.getFinishingTime();
                // Each label is built by styleLabel from a header string from viewModel.context
                // and a job value; its SpannableString result is what the text view receives.
                endHourVal = viewModel.styleLabel(endHourHeader,
                        finishingTime != 0L ? WaybillViewModel.TIME_FORMAT.format(new Date(finishingTime)) : "", false);
                // read viewModel.intermediate1Val
                Context intermediate1Context = viewModel.context;
                java.lang.String intermediate1Header = intermediate1Context.getString(com.branovex.mobile.R.string.waybill_intermediateheader);
                // Address indexes in use: 0 for the start and pickup, 1 to 4 for intermediate
                // stops, -1 for the destination; a missing stop yields null text here and GONE
                // below.
                AddressDTO intermediate1Address = viewModel.job.getAddress(1);
                // The context is cast to MainActivity to reach paymentHelper, so it must be a
                // MainActivity whenever this stop exists.
                intermediateAddress1Val = viewModel.styleLabel(intermediate1Header,
                        intermediate1Address != null ? ((MainActivity) intermediate1Context).paymentHelper.format(intermediate1Address, false) : null,
                        false);
                // read viewModel.carrierRegistrationVal
                carrierRegistrationVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_carrierregistrationheader),
                        viewModel.job.getDriverRegistration(), false);
                // read viewModel.passengerNameVal
                passengerNameVal = viewModel.styleLabel(((MainActivity) viewModel.context).getString(com.branovex.mobile.R.string.waybill_passengerheader),
                        viewModel.job.getPassengerName(), false);
                // read viewModel.driverNameVal
                driverNameVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_drivernameheader),
                        viewModel.job.getDriverName(), false);
                // read viewModel.startingAddressVal
                startingAddressVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_startingaddressheader),
                        viewModel.job.getAddress(0).getDistrict(), false);
                // read viewModel.carrierNiVal
                carrierNiVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_carrierniheader),
                        viewModel.job.getOwnerNI(), false);
                // read viewModel.driverNiVal
                driverNiVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_driverniheader),
                        viewModel.job.getDriverNI(), false);
                // read viewModel.lessorCifVal
                lessorCifVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_lessorcifheader),
                        viewModel.job.getLessorCif(), false);
                // read viewModel.destinationAddressVal
                Context destinationContext = viewModel.context;
                // The destination label is built on every pass with a view model, so this cast
                // runs then and viewModel.context must be a MainActivity for any non-null view
                // model.
                java.lang.String destinationHeader = destinationContext.getString(com.branovex.mobile.R.string.waybill_destinationheader);
                AddressDTO destinationAddress = viewModel.job.getAddress(-1);
                destinationAddressVal = viewModel.styleLabel(destinationHeader,
                        ((MainActivity) destinationContext).paymentHelper.format(destinationAddress, false), false);
                // read viewModel.intermediate3Val
                Context intermediate3Context = viewModel.context;
                java.lang.String intermediate3Header = intermediate3Context.getString(com.branovex.mobile.R.string.waybill_intermediateheader);
                AddressDTO intermediate3Address = viewModel.job.getAddress(3);
                intermediateAddress3Val = viewModel.styleLabel(intermediate3Header,
                        intermediate3Address != null ? ((MainActivity) intermediate3Context).paymentHelper.format(intermediate3Address, false) : null,
                        false);
                // read viewModel.lesseeNameVal
                lesseeNameVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_lesseenameheader),
                        viewModel.job.getClientName(), false);
                // read viewModel.dateVal: "start/" or "start/end"
                java.lang.String dateHeader = viewModel.context.getString(com.branovex.mobile.R.string.waybill_dateheader);
                // Assignation time supplies the start date and finishing time the end date; a
                // finishing time of 0 leaves only the start with its trailing slash, otherwise
                // both parts go through ColorTypeUtil.combine.
                JobDTO job = viewModel.job;
                long assignationTime = job.getAssignationTime();
                long dateFinishingTime = job.getFinishingTime();
                DateFormat dateFormat = WaybillViewModel.DATE_FORMAT;
                // For example a start formatted as D1 and finishing time 0 give D1/, while a
                // nonzero finishing time formatted as D2 gives combine(D1/, D2).
                java.lang.String startDate = dateFormat.format(new Date(assignationTime)) + "/";
                dateVal = viewModel.styleLabel(dateHeader,
                        dateFinishingTime != 0L ? ColorTypeUtil.combine(startDate, dateFormat.format(new Date(dateFinishingTime))) : startDate,
                        false);
                // read viewModel.intermediate2Val
                Context intermediate2Context = viewModel.context;
                java.lang.String intermediate2Header = intermediate2Context.getString(com.branovex.mobile.R.string.waybill_intermediateheader);
                AddressDTO intermediate2Address = viewModel.job.getAddress(2);
                intermediateAddress2Val = viewModel.styleLabel(intermediate2Header,
                        intermediate2Address != null ? ((MainActivity) intermediate2Context).paymentHelper.format(intermediate2Address, false) : null,
                        false);
                // Each intermediate row is GONE when its address is null and VISIBLE otherwise;
                // for example a job with stops 1 and 2 only hides rows 3 and 4, which then take no
                // layout space.
                intermediateAddress3Visibility = viewModel.job.getAddress(3) == null ? View.GONE : View.VISIBLE;
                // One listener instance is kept in the field and shared by both buttons, so
                // re-running this pass only updates its target rather than allocating a new
                // listener.
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new WaybillClickListener();
                    this.clickListener = clickListener;
                }
                clickListener.value = viewModel;
                // read viewModel.lesseeCifVal
                lesseeCifVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_lesseecifheader),
                        viewModel.job.getLesseeCif(), false);
                // read viewModel.serviceNumberVal
                serviceNumberVal = viewModel.context.getString(com.branovex.mobile.R.string.serviceNumber) + " " + viewModel.job.getNumber();
                intermediateAddress2Visibility = viewModel.job.getAddress(2) == null ? View.GONE : View.VISIBLE;
                intermediateAddress1Visibility = viewModel.job.getAddress(1) == null ? View.GONE : View.VISIBLE;
                // read viewModel.intermediate4Val
                Context intermediate4Context = viewModel.context;
                java.lang.String intermediate4Header = intermediate4Context.getString(com.branovex.mobile.R.string.waybill_intermediateheader);
                AddressDTO intermediate4Address = viewModel.job.getAddress(4);
                intermediateAddress4Val = viewModel.styleLabel(intermediate4Header,
                        intermediate4Address != null ? ((MainActivity) intermediate4Context).paymentHelper.format(intermediate4Address, false) : null,
                        false);
                // read viewModel.startHourVal
                java.lang.String startHourHeader = viewModel.context.getString(com.branovex.mobile.R.string.waybill_starthourheader);
                // The start hour formats the assignation time unconditionally; only the end hour
                // treats 0 as absent.
                long startAssignationTime = viewModel.job.getAssignationTime();
                startHourVal = viewModel.styleLabel(startHourHeader,
                        WaybillViewModel.TIME_FORMAT.format(new Date(startAssignationTime)), false);
                // read viewModel.lessorNameVal
                lessorNameVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_lessornameheader),
                        viewModel.job.getLessorName(), false);
                // read viewModel.contractVal; a leading "v" is dropped from the callsign
                java.lang.String callsign = viewModel.job.getCallsign();
                // For example v12 becomes 12; null or a callsign without the leading v passes
                // through unchanged as the waybill_contractbody format argument.
                java.lang.String contractCallsign = callsign != null && callsign.startsWith("v") ? callsign.substring(1) : callsign;
                Context contractContext = viewModel.context;
                // The contract is the only label built with true as styleLabel's last argument.
                contractVal = viewModel.styleLabel(contractContext.getString(com.branovex.mobile.R.string.waybill_contractheader),
                        contractContext.getString(com.branovex.mobile.R.string.waybill_contractbody, contractCallsign), true);
                // read viewModel.observationsVal; a leading "*CBK*" marker is dropped
                java.lang.String observationsHeader = viewModel.context.getString(com.branovex.mobile.R.string.waybill_observationsheader);
                // The 5 in substring equals the length of the five-character marker; for example
                // *CBK*abc becomes abc, and null stays null.
                java.lang.String instructions = viewModel.job.getInstructions();
                observationsVal = viewModel.styleLabel(observationsHeader,
                        instructions != null && instructions.startsWith("*CBK*") ? instructions.substring(5) : instructions,
                        false);
                intermediateAddress4Visibility = viewModel.job.getAddress(4) == null ? View.GONE : View.VISIBLE;
                // read viewModel.carrierNameVal
                carrierNameVal = viewModel.styleLabel(viewModel.context.getString(com.branovex.mobile.R.string.waybill_carriernameheader),
                        viewModel.job.getOwnerName(), false);
                // read viewModel.pickupAddressVal
                java.lang.String pickupHeader = viewModel.context.getString(com.branovex.mobile.R.string.waybill_pickupheader);
                // Pickup shows street and number joined by a space, for example street A and
                // number 5 give A 5; getAddress(0) is dereferenced directly here and for the
                // starting label, so a job reaching this pass needs a first address.
                AddressDTO pickupAddress = viewModel.job.getAddress(0);
                pickupAddressVal = viewModel.styleLabel(pickupHeader, pickupAddress.getStreet() + " " + pickupAddress.getNumber(), false);
            }
        }
        // Every view is rewritten on either bit; unlike AddUserBinding there is no per-field mask,
        // since all values hang off the one view model.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setTextIfChanged(this.carrierNameText, carrierNameVal);
            TextBindingAdapter.setTextIfChanged(this.carrierNiText, carrierNiVal);
            TextBindingAdapter.setTextIfChanged(this.carrierRegistrationText, carrierRegistrationVal);
            TextBindingAdapter.setTextIfChanged(this.contractText, contractVal);
            TextBindingAdapter.setTextIfChanged(this.dateText, dateVal);
            TextBindingAdapter.setTextIfChanged(this.destinationAddressText, destinationAddressVal);
            TextBindingAdapter.setTextIfChanged(this.driverNameText, driverNameVal);
            TextBindingAdapter.setTextIfChanged(this.driverNiText, driverNiVal);
            TextBindingAdapter.setTextIfChanged(this.endHourText, endHourVal);
            TextBindingAdapter.setTextIfChanged(this.intermediateAddress1Text, intermediateAddress1Val);
            // Each intermediate view's visibility is set right after its text, so a null stop is
            // both cleared and hidden in the same pass.
            this.intermediateAddress1Text.setVisibility(intermediateAddress1Visibility);
            TextBindingAdapter.setTextIfChanged(this.intermediateAddress2Text, intermediateAddress2Val);
            this.intermediateAddress2Text.setVisibility(intermediateAddress2Visibility);
            TextBindingAdapter.setTextIfChanged(this.intermediateAddress3Text, intermediateAddress3Val);
            this.intermediateAddress3Text.setVisibility(intermediateAddress3Visibility);
            TextBindingAdapter.setTextIfChanged(this.intermediateAddress4Text, intermediateAddress4Val);
            this.intermediateAddress4Text.setVisibility(intermediateAddress4Visibility);
            TextBindingAdapter.setTextIfChanged(this.lesseeCifText, lesseeCifVal);
            TextBindingAdapter.setTextIfChanged(this.lesseeNameText, lesseeNameVal);
            TextBindingAdapter.setTextIfChanged(this.lessorCifText, lessorCifVal);
            TextBindingAdapter.setTextIfChanged(this.lessorNameText, lessorNameVal);
            TextBindingAdapter.setTextIfChanged(this.observationsText, observationsVal);
            TextBindingAdapter.setTextIfChanged(this.passengerNameText, passengerNameVal);
            TextBindingAdapter.setTextIfChanged(this.pickupAddressText, pickupAddressVal);
            TextBindingAdapter.setTextIfChanged(this.serviceNumberText, serviceNumberVal);
            TextBindingAdapter.setTextIfChanged(this.startHourText, startHourVal);
            TextBindingAdapter.setTextIfChanged(this.startingAddressText, startingAddressVal);
        }
        // Both buttons get the same listener; with a null view model the local stays null, which
        // detaches their listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(clickListener);
            this.closeButton.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    public static final class WaybillClickListener implements android.view.View.OnClickListener {
        /**
         * Set only by executeBindings before the listener is attached; onClick forwards the
         * clicked view to this view model's onClick.
         */
        public WaybillViewModel value;
        @Override
        public final void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // setters
    @Override
    public final void setReturnButton(WaybillViewModel ReturnButton) {
        // Registers the new view model in slot 0, replacing any earlier one, so its property
        // changes reach onChangeViewModel.
        this.updateRegistration(0, ReturnButton); 
        this.viewModel = ReturnButton;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that variable 4 changed before the rebind is queued.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
}
