/*
 * Binds a JobViewModel to the job-details layout. The constructor casts entries of an
 * index-addressed view array into the base class's fields and its own table-row fields, clears
 * their tags and tags the root with this binding. setViewModel and F record changes as bits in
 * dirtyFlags. q takes and clears those bits and, when bit 0x1 or 0x2 was pending, recomputes every
 * text, visibility and click listener from the view model and writes them to the views. B reports
 * whether a pass is pending, and all six buttons send taps through one shared JobClickListener
 * that forwards them to the view model.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindingadapters.TextBindingAdapter;
import app.job.JobViewModel;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.AddressDTO;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class JobDetailsBinding extends FragmentBindingBase {
    /**
     * Maps layout ids to fixed slots 65 to 91 of the view array the first constructor builds.
     * Slots 69, 72 to 75 and 78 to 81 are cast to TextView and passed to the base class, so moving
     * a slot here must be matched in the private constructor.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.separator_title, 65);
        viewIndexes.put(R.id.dialog_service_data_txt, 66);
        viewIndexes.put(R.id.linearlayout_job_base, 67);
        viewIndexes.put(R.id.textview_job_dispatchtimehead, 68);
        viewIndexes.put(R.id.textview_job_preferenceshead, 69);
        viewIndexes.put(R.id.view_job_separator_1, 70);
        viewIndexes.put(R.id.textview_job_pickuphead, 71);
        viewIndexes.put(R.id.textview_job_intermediate1head, 72);
        viewIndexes.put(R.id.textview_job_intermediate2head, 73);
        viewIndexes.put(R.id.textview_job_intermediate3head, 74);
        viewIndexes.put(R.id.textview_job_intermediate4head, 75);
        viewIndexes.put(R.id.view_job_separator_6, 76);
        viewIndexes.put(R.id.textview_job_destinationhead, 77);
        viewIndexes.put(R.id.textview_job_accountnohead, 78);
        viewIndexes.put(R.id.textview_job_accounthead, 79);
        viewIndexes.put(R.id.textview_job_accountrefhead, 80);
        viewIndexes.put(R.id.textview_job_instructionshead, 81);
        viewIndexes.put(R.id.textview_job_farehead, 82);
        viewIndexes.put(R.id.view_job_separator_13, 83);
        viewIndexes.put(R.id.textview_job_space_head, 84);
        viewIndexes.put(R.id.textview_job_space, 85);
        viewIndexes.put(R.id.view_job_separator_14, 86);
        viewIndexes.put(R.id.textview_job_payment_method_head, 87);
        viewIndexes.put(R.id.view_job_separator_15, 88);
        viewIndexes.put(R.id.textview_job_used_payment_method_head, 89);
        viewIndexes.put(R.id.separator_buttons, 90);
        viewIndexes.put(R.id.layout_buttons, 91);
    }

    /**
     * Created on the first pass that has a view model and kept for later passes. Each pass points
     * its job field at the current model.
     */
    public JobClickListener clickListener;
    /**
     * Bit 0x1 marks a new or changed view model and bit 0x2 the constructor's initial state, and q
     * writes views only when one of these bits was pending. The field starts with all bits set,
     * and the constructor body replaces that with 2.
     */
    public long dirtyFlags = -1L;

    /**
     * Shares the dispatch-time visibility with tableRow1, so both disappear together for street
     * jobs.
     */
    public final View separatorView;
    /**
     * Each row's visibility comes from one check in q. Row 1 is dispatch time, 2 preferences, 3 to
     * 6 address indexes 1 to 4, 7 client name, 8 account number, 9 account name, 10 account
     * reference, 11 instructions, 12 evo fare and 13 used payment method.
     */
    public final TableRow tableRow1;
    public final TableRow tableRow2;
    public final TableRow tableRow3;
    public final TableRow tableRow4;
    public final TableRow tableRow5;
    public final TableRow tableRow6;
    public final TableRow tableRow7;
    public final TableRow tableRow8;
    public final TableRow tableRow9;
    public final TableRow tableRow10;
    public final TableRow tableRow11;
    public final TableRow tableRow12;
    public final TableRow tableRow13;

    /**
     * The 92 passed with the root covers slot indexes 0 to 91, the highest one viewIndexes
     * assigns, and the resulting array goes to the private constructor.
     */
    public JobDetailsBinding(View root) {
        this(root, ViewDataBinding.D(root, 92, viewIndexes));
    }

    private JobDetailsBinding(View root, Object[] bindings) {
        // The order of these casts must match the base-class constructor's parameter list. A wrong
        // index only shows up at run time as a ClassCastException, and the single null argument
        // leaves that base-class parameter without a view.
        super(root, (Button) bindings[59], (Button) bindings[64],
                (Button) bindings[61], (Button) bindings[63],
                (Button) bindings[62], (ImageButton) bindings[60],
                (View) bindings[5], (View) bindings[7],
                (View) bindings[11], (View) bindings[3],
                (View) bindings[9], null,
                (View) bindings[13], (TextView) bindings[45], (TextView) bindings[79], (TextView) bindings[42], (TextView) bindings[78], (TextView) bindings[48], (TextView) bindings[80], (TextView) bindings[6], (TextView) bindings[18], (TextView) bindings[39], (TextView) bindings[38], (TextView) bindings[35], (TextView) bindings[15], (TextView) bindings[8], (TextView) bindings[54], (TextView) bindings[55], (TextView) bindings[51], (TextView) bindings[81], (TextView) bindings[25], (TextView) bindings[72], (TextView) bindings[28], (TextView) bindings[73], (TextView) bindings[31], (TextView) bindings[74], (TextView) bindings[34], (TextView) bindings[75], (TextView) bindings[12], (TextView) bindings[56], (TextView) bindings[22], (TextView) bindings[21], (TextView) bindings[69], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[58], (TextView) bindings[14], (View) bindings[19], (View) bindings[46], (View) bindings[49], (View) bindings[52], (View) bindings[23], (View) bindings[26], (View) bindings[29], (View) bindings[32], (View) bindings[36], (View) bindings[40], (View) bindings[43]);
        // Clears the tag of every bound view, including the root layout at slot 0, before the root
        // is tagged with this binding.
        this.buttonLogin.setTag(null);
        this.buttonCancel.setTag(null);
        this.buttonRetry.setTag(null);
        this.buttonHelp.setTag(null);
        this.buttonClose.setTag(null);
        this.buttonBack.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerMiddle.setTag(null);
        this.dividerBottom.setTag(null);
        this.dividerLeft.setTag(null);
        this.dividerRight.setTag(null);
        this.dividerExtra.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.separatorView = (View) bindings[16];
        this.separatorView.setTag(null);
        this.tableRow1 = (TableRow) bindings[17];
        this.tableRow1.setTag(null);
        this.tableRow2 = (TableRow) bindings[20];
        this.tableRow2.setTag(null);
        this.tableRow3 = (TableRow) bindings[24];
        this.tableRow3.setTag(null);
        this.tableRow4 = (TableRow) bindings[27];
        this.tableRow4.setTag(null);
        this.tableRow5 = (TableRow) bindings[30];
        this.tableRow5.setTag(null);
        this.tableRow6 = (TableRow) bindings[33];
        this.tableRow6.setTag(null);
        this.tableRow7 = (TableRow) bindings[37];
        this.tableRow7.setTag(null);
        this.tableRow8 = (TableRow) bindings[41];
        this.tableRow8.setTag(null);
        this.tableRow9 = (TableRow) bindings[44];
        this.tableRow9.setTag(null);
        this.tableRow10 = (TableRow) bindings[47];
        this.tableRow10.setTag(null);
        this.tableRow11 = (TableRow) bindings[50];
        this.tableRow11.setTag(null);
        this.tableRow12 = (TableRow) bindings[53];
        this.tableRow12.setTag(null);
        this.tableRow13 = (TableRow) bindings[57];
        this.tableRow13.setTag(null);
        this.accountNameText.setTag(null);
        this.accountNumberText.setTag(null);
        this.accountReferenceText.setTag(null);
        this.fareText.setTag(null);
        this.dispatchTimeText.setTag(null);
        this.clientNameText.setTag(null);
        this.clientNameHeadText.setTag(null);
        this.destinationText.setTag(null);
        this.bookTimeText.setTag(null);
        this.extraText.setTag(null);
        this.evoFareText.setTag(null);
        this.fareTypeText.setTag(null);
        this.instructionsText.setTag(null);
        this.intermediate1Text.setTag(null);
        this.intermediate2Text.setTag(null);
        this.intermediate3Text.setTag(null);
        this.intermediate4Text.setTag(null);
        this.kmsText.setTag(null);
        this.paymentMethodText.setTag(null);
        this.pickupText.setTag(null);
        this.preferencesText.setTag(null);
        this.streetText.setTag(null);
        this.headerText.setTag(null);
        this.titleText.setTag(null);
        this.fareAndExtraText.setTag(null);
        this.usedPaymentMethodText.setTag(null);
        this.waitText.setTag(null);
        this.preferencesSeparator.setTag(null);
        this.accountReferenceSeparator.setTag(null);
        this.instructionsSeparator.setTag(null);
        this.evoFareSeparator.setTag(null);
        this.intermediate1Separator.setTag(null);
        this.intermediate2Separator.setTag(null);
        this.intermediate3Separator.setTag(null);
        this.intermediate4Separator.setTag(null);
        this.clientNameSeparator.setTag(null);
        this.accountNumberSeparator.setTag(null);
        this.accountNameSeparator.setTag(null);
        // Lets code that holds only the root view get back to this binding through the dataBinding
        // tag id.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x2, which lies inside the 0x3 mask q tests, so the first pass writes every
        // view even when no view model is set yet.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        J();
    }

    /**
     * Handles a change reported for local field 0, the view model; any other local field is
     * ignored. Only field id 0 sets bit 0x1 and returns true. For example F(0, 0, model) marks the
     * binding dirty, while F(0, 7, model) returns false and schedules nothing.
     */
    @Override
    public final boolean F(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        JobViewModel viewModel = (JobViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Writes the view model into the views in one pass. The dirty bits are copied and cleared
     * under the lock first, so a change marked while views are being written sets a fresh bit for
     * another pass instead of being lost.
     */
    @Override
    public final void q() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every value in this pass comes from the same model.
        JobViewModel viewModel = this.viewModel;
        // Only bits 0x1 and 0x2 count; with neither pending, the pass leaves every view untouched.
        long bindingFlags = dirtyFlags & 0x3L;

        // These defaults are what gets written when the model is null: null texts, null listeners
        // and visibility 0, which equals View.VISIBLE, so every row and button shows empty.
        String viewModelIntermediatePickup3Address = null;
        String viewModelKMs = null;
        String viewModelHeaderText = null;
        int viewModelWaybillVisibility = 0;
        String viewModelIntermediatePickup2Address = null;
        String viewModelTitleText = null;
        String viewModelDestinationAddress = null;
        int viewModelFareVisibility = 0;
        String viewModelPreferences = null;
        String viewModelFareTypeText = null;
        int viewModelExtraVisibility = 0;
        String viewModelDispatchTime = null;
        int viewModelBridgeCallVisibility = 0;
        String viewModelIntermediatePickup4Address = null;
        int viewModelRetryVisibility = 0;
        int viewModelUsedPaymentMethodVisibility = 0;
        String viewModelAccountReference = null;
        String viewModelPickupAddress = null;
        String viewModelInstructions = null;
        String viewModelRefundText = null;
        int viewModelStreetVisibility = 0;
        String viewModelExtraText = null;
        String viewModelFareText = null;
        String viewModelUsedPaymentMethodText = null;
        String viewModelWait = null;
        String viewModelIntermediatePickup1Address = null;
        String viewModelClientName = null;
        int viewModelWaitVisibility = 0;
        String viewModelClientNameLabel = null;
        String viewModelPaymentMethodText = null;
        int viewModelClosedVisibility = 0;
        JobClickListener viewModelOnClick = null;
        String viewModelAccountName = null;
        String viewModelBookTime = null;
        String viewModelFareAndExtraText = null;
        int viewModelCallVisibility = 0;
        String viewModelEvoFareText = null;
        String viewModelAccountNumber = null;
        int viewModelKMsVisibility = 0;
        int viewModelExtraDetailVisibility = 0;
        int viewModelRefundVisibility = 0;
        int viewModelDispatchTimeVisibility = 0;
        int viewModelPreferencesVisibility = 0;
        int viewModelIntermediatePickup1Visibility = 0;
        int viewModelIntermediatePickup2Visibility = 0;
        int viewModelIntermediatePickup3Visibility = 0;
        int viewModelIntermediatePickup4Visibility = 0;
        int viewModelClientNameVisibility = 0;
        int viewModelAccountNumberVisibility = 0;
        int viewModelAccountNameVisibility = 0;
        int viewModelAccountReferenceVisibility = 0;
        int viewModelInstructionsVisibility = 0;
        int viewModelEvoFareVisibility = 0;

        // Values are computed only when a pass is due and a model exists; otherwise the defaults
        // above remain.
        if (bindingFlags != 0L && viewModel != null) {
            viewModelPreferencesVisibility = viewModel.preferencesVisibility();
            // Worked example for the conversion below: a stored 125 yields "12.5", 10 yields "1.0"
            // and 0 yields "0.0", although a 0 also hides the kms row.
            int kms = viewModel.job.getKms();
            // kms are stored in tenths
            viewModelKMs = new BigDecimal(kms).scaleByPowerOfTen(-1).toString();
            viewModelHeaderText = viewModel.headerText();
            viewModelEvoFareText = viewModel.getEvoFareText();
            viewModelAccountNumber = viewModel.job.getAccountNumber();
            viewModelEvoFareVisibility = viewModel.evoFareVisibility();
            // Most optional rows follow one rule: a null field or a zero amount gives View.GONE
            // and anything else View.VISIBLE. An empty string therefore still shows its row.
            viewModelAccountNameVisibility = viewModel.job.getAccountName() == null ? View.GONE : View.VISIBLE;
            viewModelKMsVisibility = viewModel.job.getKms() == 0 ? View.GONE : View.VISIBLE;
            viewModelTitleText = viewModel.titleText();
            viewModelFareVisibility = viewModel.job.getFare() == 0 ? View.GONE : View.VISIBLE;
            viewModelPreferences = viewModel.preferencesText();
            // Address indexes 1 to 4 are formatted only when present and otherwise stay null.
            // Index 0, the pickup, and index -1, the destination, are passed to formatAddress
            // without a null check.
            AddressDTO intermediatePickup3 = viewModel.job.getAddress(3);
            viewModelIntermediatePickup3Address = intermediatePickup3 != null ? viewModel.formatAddress(intermediatePickup3) : null;
            viewModelExtraVisibility = viewModel.job.getExtra() == 0 ? View.GONE : View.VISIBLE;
            boolean fixedPrice = viewModel.job.isFixedPrice();
            // isFixedPrice picks between the fixed and estimated labels, read from the model's
            // context.
            viewModelFareTypeText = viewModel.context.getString(fixedPrice ? R.string.fixed : R.string.estimated);
            // Treats the assignation time as epoch milliseconds and formats it as 24-hour hours
            // and minutes in the device's default time zone, with a new formatter built on each
            // pass.
            viewModelDispatchTime = new SimpleDateFormat("HH:mm").format(new Date(viewModel.job.getAssignationTime()));
            viewModelBridgeCallVisibility = viewModel.bridgeCallVisibility();
            viewModelClientName = viewModel.job.getClientName();
            viewModelWaitVisibility = viewModel.job.getWait() == 0 ? View.GONE : View.VISIBLE;
            AddressDTO intermediatePickup4 = viewModel.job.getAddress(4);
            viewModelIntermediatePickup4Address = intermediatePickup4 != null ? viewModel.formatAddress(intermediatePickup4) : null;
            viewModelClientNameVisibility = viewModel.job.getClientName() == null ? View.GONE : View.VISIBLE;
            viewModelUsedPaymentMethodVisibility = viewModel.job.getUsedPaymentMethod() == null ? View.GONE : View.VISIBLE;
            // Retry shows only for open jobs, while the closed-state row shows only for closed
            // jobs, so exactly one of the two is visible.
            viewModelRetryVisibility = viewModel.isClosed() ? View.GONE : View.VISIBLE;
            viewModelAccountReference = viewModel.job.getAccountReference();
            viewModelPickupAddress = viewModel.formatAddress(viewModel.job.getAddress(0));
            // Example for the prefix rule below: "*CBK*Ring twice" is shown as "Ring twice". Text
            // without the prefix is shown unchanged, and a null stays null and hides its row.
            String instructions = viewModel.job.getInstructions();
            // the "*CBK*" prefix is not shown
            viewModelInstructions = instructions != null && instructions.startsWith("*CBK*") ? instructions.substring(5) : instructions;
            boolean refunded = viewModel.job.isRefunded();
            // The refund button's label switches to the already-refunded text once the job is
            // refunded. Whether the button shows at all comes separately from refundVisibility.
            viewModelRefundText = viewModel.context.getString(refunded ? R.string.button_job_already_refunded
                    : R.string.button_job_refund);
            viewModelExtraText = viewModel.getExtraText();
            // Street jobs show the street marker, and further down they also hide the
            // dispatch-time row and its separator.
            viewModelStreetVisibility = viewModel.job.isStreet() ? View.VISIBLE : View.GONE;
            viewModelDestinationAddress = viewModel.formatAddress(viewModel.job.getAddress(-1));
            viewModelIntermediatePickup4Visibility = viewModel.job.getAddress(4) == null ? View.GONE : View.VISIBLE;
            viewModelIntermediatePickup3Visibility = viewModel.job.getAddress(3) == null ? View.GONE : View.VISIBLE;
            viewModelIntermediatePickup1Visibility = viewModel.job.getAddress(1) == null ? View.GONE : View.VISIBLE;
            viewModelIntermediatePickup2Visibility = viewModel.job.getAddress(2) == null ? View.GONE : View.VISIBLE;
            viewModelWait = String.valueOf(viewModel.job.getWait());
            AddressDTO intermediatePickup1 = viewModel.job.getAddress(1);
            viewModelIntermediatePickup1Address = intermediatePickup1 != null ? viewModel.formatAddress(intermediatePickup1) : null;
            viewModelFareText = viewModel.getFareText();
            viewModelExtraDetailVisibility = viewModel.job.getExtra() == 0 ? View.GONE : View.VISIBLE;
            Context context = viewModel.context;
            // Waybill mode needs both the stored pref_show_waybill flag and a non-street job. Here
            // it swaps the client-name label to the user-name text, and the same check repeated
            // below decides whether buttonClose shows.
            boolean showWaybill = context.getSharedPreferences("atmSharedPreferences", 4)
                    .getBoolean("pref_show_waybill", false) && !viewModel.job.isStreet();
            viewModelClientNameLabel = context.getString(showWaybill ? R.string.user_name : R.string.client_name);
            viewModelAccountName = viewModel.job.getAccountName();
            viewModelDispatchTimeVisibility = viewModel.job.isStreet() ? View.GONE : View.VISIBLE;
            boolean payViaApp = viewModel.job.isPayViaApp();
            viewModelPaymentMethodText = viewModel.context.getString(payViaApp ? R.string.paymentMethod_card
                    : R.string.paymentMethod_cash);
            // The call button needs all three conditions: calls enabled in config, canCall, and a
            // closed job. If any of them is false, the button is View.GONE.
            viewModelCallVisibility = viewModel.config.callsEnabled && viewModel.canCall() && viewModel.isClosed()
                    ? View.VISIBLE : View.GONE;
            viewModelAccountReferenceVisibility = viewModel.job.getAccountReference() == null ? View.GONE : View.VISIBLE;
            viewModelInstructionsVisibility = viewModel.job.getInstructions() == null ? View.GONE : View.VISIBLE;
            viewModelClosedVisibility = viewModel.isClosed() ? View.VISIBLE : View.GONE;
            viewModelRefundVisibility = viewModel.refundVisibility();
            // The listener is created once and reused, so each button keeps the same object while
            // its target model changes with every pass.
            viewModelOnClick = this.clickListener;
            if (viewModelOnClick == null) {
                viewModelOnClick = new JobClickListener();
                this.clickListener = viewModelOnClick;
            }
            viewModelOnClick.job = viewModel;
            // The book time is parsed and re-formatted with the same HH:mm pattern, which
            // normalises it. For example "9:05" becomes "09:05", and "14:30:00" becomes "14:30"
            // because parsing stops once the pattern is satisfied.
            DateFormat bookTimeFormat = new SimpleDateFormat("HH:mm");
            viewModelBookTime = "-";
            try {
                viewModelBookTime = bookTimeFormat.format(bookTimeFormat.parse(viewModel.job.getBookTime()));
            } catch (ParseException e) {
                // an unparsable booking time is shown as "-"
            }
            viewModelFareAndExtraText = viewModel.getFareAndExtraText();
            AddressDTO intermediatePickup2 = viewModel.job.getAddress(2);
            viewModelIntermediatePickup2Address = intermediatePickup2 != null ? viewModel.formatAddress(intermediatePickup2) : null;
            viewModelAccountNumberVisibility = viewModel.job.getAccountNumber() == null ? View.GONE : View.VISIBLE;
            viewModelUsedPaymentMethodText = viewModel.usedPaymentMethodText();
            // Repeats the waybill check above, so buttonClose is visible exactly when the
            // client-name label reads as the user name.
            viewModelWaybillVisibility = viewModel.context.getSharedPreferences("atmSharedPreferences", 4)
                    .getBoolean("pref_show_waybill", false) && !viewModel.job.isStreet() ? View.VISIBLE : View.GONE;
        }
        // This block also runs when the model is null, which resets the views to the defaults
        // declared at the top of the method.
        if (bindingFlags != 0L) {
            // Every button gets the same listener. Each button's visibility comes from the
            // variable assigned to it here, for example buttonLogin from bridgeCallVisibility and
            // buttonBack from the call check.
            this.buttonLogin.setOnClickListener(viewModelOnClick);
            this.buttonLogin.setVisibility(viewModelBridgeCallVisibility);
            this.buttonCancel.setOnClickListener(viewModelOnClick);
            this.buttonRetry.setOnClickListener(viewModelOnClick);
            this.buttonRetry.setVisibility(viewModelRetryVisibility);
            this.buttonHelp.setOnClickListener(viewModelOnClick);
            TextBindingAdapter.setTextIfChanged(this.buttonHelp, viewModelRefundText);
            this.buttonHelp.setVisibility(viewModelRefundVisibility);
            this.buttonClose.setOnClickListener(viewModelOnClick);
            this.buttonClose.setVisibility(viewModelWaybillVisibility);
            this.buttonBack.setOnClickListener(viewModelOnClick);
            this.buttonBack.setVisibility(viewModelCallVisibility);

            ((TableRow) this.dividerTop).setVisibility(viewModelFareVisibility);
            ((TableRow) this.dividerMiddle).setVisibility(viewModelExtraVisibility);
            ((TableRow) this.dividerBottom).setVisibility(viewModelKMsVisibility);
            ((TableRow) this.dividerLeft).setVisibility(viewModelClosedVisibility);
            ((TableRow) this.dividerRight).setVisibility(viewModelExtraDetailVisibility);
            ((TableRow) this.dividerExtra).setVisibility(viewModelWaitVisibility);

            // The dispatch-time row and its separator share one visibility, so they vanish
            // together for street jobs.
            this.separatorView.setVisibility(viewModelDispatchTimeVisibility);
            this.tableRow1.setVisibility(viewModelDispatchTimeVisibility);
            this.tableRow2.setVisibility(viewModelPreferencesVisibility);
            this.tableRow3.setVisibility(viewModelIntermediatePickup1Visibility);
            this.tableRow4.setVisibility(viewModelIntermediatePickup2Visibility);
            this.tableRow5.setVisibility(viewModelIntermediatePickup3Visibility);
            this.tableRow6.setVisibility(viewModelIntermediatePickup4Visibility);
            this.tableRow7.setVisibility(viewModelClientNameVisibility);
            this.tableRow8.setVisibility(viewModelAccountNumberVisibility);
            this.tableRow9.setVisibility(viewModelAccountNameVisibility);
            this.tableRow10.setVisibility(viewModelAccountReferenceVisibility);
            this.tableRow11.setVisibility(viewModelInstructionsVisibility);
            this.tableRow12.setVisibility(viewModelEvoFareVisibility);
            this.tableRow13.setVisibility(viewModelUsedPaymentMethodVisibility);

            TextBindingAdapter.setTextIfChanged(this.accountNameText, viewModelAccountName);
            TextBindingAdapter.setTextIfChanged(this.accountNumberText, viewModelAccountNumber);
            TextBindingAdapter.setTextIfChanged(this.accountReferenceText, viewModelAccountReference);
            TextBindingAdapter.setTextIfChanged(this.fareText, viewModelFareText);
            TextBindingAdapter.setTextIfChanged(this.dispatchTimeText, viewModelDispatchTime);
            TextBindingAdapter.setTextIfChanged(this.clientNameText, viewModelClientName);
            TextBindingAdapter.setTextIfChanged(this.clientNameHeadText, viewModelClientNameLabel);
            TextBindingAdapter.setTextIfChanged(this.destinationText, viewModelDestinationAddress);
            TextBindingAdapter.setTextIfChanged(this.bookTimeText, viewModelBookTime);
            TextBindingAdapter.setTextIfChanged(this.extraText, viewModelExtraText);
            TextBindingAdapter.setTextIfChanged(this.evoFareText, viewModelEvoFareText);
            TextBindingAdapter.setTextIfChanged(this.fareTypeText, viewModelFareTypeText);
            TextBindingAdapter.setTextIfChanged(this.instructionsText, viewModelInstructions);
            TextBindingAdapter.setTextIfChanged(this.intermediate1Text, viewModelIntermediatePickup1Address);
            TextBindingAdapter.setTextIfChanged(this.intermediate2Text, viewModelIntermediatePickup2Address);
            TextBindingAdapter.setTextIfChanged(this.intermediate3Text, viewModelIntermediatePickup3Address);
            TextBindingAdapter.setTextIfChanged(this.intermediate4Text, viewModelIntermediatePickup4Address);
            TextBindingAdapter.setTextIfChanged(this.kmsText, viewModelKMs);
            TextBindingAdapter.setTextIfChanged(this.paymentMethodText, viewModelPaymentMethodText);
            TextBindingAdapter.setTextIfChanged(this.pickupText, viewModelPickupAddress);
            TextBindingAdapter.setTextIfChanged(this.preferencesText, viewModelPreferences);
            this.streetText.setVisibility(viewModelStreetVisibility);
            TextBindingAdapter.setTextIfChanged(this.headerText, viewModelHeaderText);
            TextBindingAdapter.setTextIfChanged(this.titleText, viewModelTitleText);
            TextBindingAdapter.setTextIfChanged(this.fareAndExtraText, viewModelFareAndExtraText);
            TextBindingAdapter.setTextIfChanged(this.usedPaymentMethodText, viewModelUsedPaymentMethodText);
            TextBindingAdapter.setTextIfChanged(this.waitText, viewModelWait);

            // Each separator takes the same visibility as its row, so hiding a row also hides its
            // separator.
            this.preferencesSeparator.setVisibility(viewModelPreferencesVisibility);
            this.accountReferenceSeparator.setVisibility(viewModelAccountReferenceVisibility);
            this.instructionsSeparator.setVisibility(viewModelInstructionsVisibility);
            this.evoFareSeparator.setVisibility(viewModelEvoFareVisibility);
            this.intermediate1Separator.setVisibility(viewModelIntermediatePickup1Visibility);
            this.intermediate2Separator.setVisibility(viewModelIntermediatePickup2Visibility);
            this.intermediate3Separator.setVisibility(viewModelIntermediatePickup3Visibility);
            this.intermediate4Separator.setVisibility(viewModelIntermediatePickup4Visibility);
            this.clientNameSeparator.setVisibility(viewModelClientNameVisibility);
            this.accountNumberSeparator.setVisibility(viewModelAccountNumberVisibility);
            this.accountNameSeparator.setVisibility(viewModelAccountNameVisibility);
        }
    }

    /**
     * Reports whether any dirty bit is pending, under the same lock the writers use. Unlike q, it
     * tests all bits rather than only the 0x3 mask.
     */
    @Override
    public final boolean B() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    /**
     * Stores the model before setting bit 0x1, so any pass that sees the bit also sees the new
     * model.
     */
    @Override
    public final void setViewModel(JobViewModel viewModel) {
        M(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        j(4);
        J();
    }

    /**
     * Shared by all six buttons. q must have set job before the first tap, which it does on every
     * pass that has a model.
     */
    public static final class JobClickListener implements View.OnClickListener {
        public JobViewModel job;

        @Override
        public final void onClick(View view) {
            job.onClick(view);
        }
    }
}
