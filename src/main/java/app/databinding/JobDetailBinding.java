/*
 * Binds a JobViewModel to the job detail layout. It fills a 60-slot view array, passes most views
 * to FragmentBindingBase and keeps the two detail LinearLayouts itself. Setting the view model, or
 * a field notification from it, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the flags under the object lock, derives every text and visibility from
 * the view model in one pass, and writes them to the views. All buttons share one JobClickListener
 * that forwards clicks to the current view model.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

/**
 * Visibility values below are the android.view.View constants: 0 is VISIBLE and 8 is GONE.
 */
public final class JobDetailBinding extends FragmentBindingBase {

	/**
	 * Maps the ids of views that have no binding expression to slots 52 to 59 of the array
	 * mapBindings fills, so those views are still located.
	 */
	public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	/**
	 * Created on the first bind that has a view model and reused afterwards; later binds only
	 * change the view model it targets.
	 */
	public JobClickListener clickListener;
	/**
	 * Bit 1 means the view model or one of its fields changed, and bit 2 means a full rebind was
	 * requested; executeBindings treats both alike through the mask 3. The constructor replaces
	 * the starting -1 with 2.
	 */
	public long mDirtyFlags = -1;
	/**
	 * Stored in this class rather than the base; it is hidden for street jobs, because
	 * accountDetailsVisibility is GONE when isStreet is true.
	 */
	public final LinearLayout layoutAccountDetails;
	/**
	 * Shown or hidden by the view model's evoFareVisibility.
	 */
	public final LinearLayout layoutPriceDetails;

	static {
		sViewsWithIds.put(R.id.linearlayout_job_base, 52);
		sViewsWithIds.put(R.id.textview_job_dispatchtimehead, 53);
		sViewsWithIds.put(R.id.textview_job_pickuphead, 54);
		sViewsWithIds.put(R.id.textview_job_destinationHead, 55);
		sViewsWithIds.put(R.id.textview_job_farehead, 56);
		sViewsWithIds.put(R.id.linearlayout_job_payment_method, 57);
		sViewsWithIds.put(R.id.textview_job_payment_method_head, 58);
		sViewsWithIds.put(R.id.textview_job_used_payment_method_head, 59);
	}

	public JobDetailBinding(View view) {
		// mapBindings fills a 60-slot array from the view tree, and slots 52 to 59 come from the
		// ids listed in sViewsWithIds.
		this(view, mapBindings(null, view, 60, null, sViewsWithIds));
	}

	private JobDetailBinding(View view, Object[] objArr) {
		// The order of the arguments must match the base constructor's parameter list, and the
		// trailing nulls fill the base parameters this layout does not supply.
		super(view, (Button) objArr[46], (Button) objArr[51], (Button) objArr[48], (Button) objArr[50], (Button) objArr[49], (ImageButton) objArr[47], (View) objArr[4], (View) objArr[6], (View) objArr[10], (View) objArr[2], (View) objArr[8], (LinearLayout) objArr[44], (View) objArr[12], (TextView) objArr[35], (TextView) objArr[34], (TextView) objArr[33], (TextView) objArr[32], (TextView) objArr[37], (TextView) objArr[36], (TextView) objArr[5], (TextView) objArr[17], (TextView) objArr[31], (TextView) objArr[30], (TextView) objArr[29], (TextView) objArr[15], (TextView) objArr[7], (TextView) objArr[41], (TextView) objArr[42], (TextView) objArr[39], (TextView) objArr[38], (TextView) objArr[22], (TextView) objArr[21], (TextView) objArr[24], (TextView) objArr[23], (TextView) objArr[26], (TextView) objArr[25], (TextView) objArr[28], (TextView) objArr[27], (TextView) objArr[11], (TextView) objArr[43], (TextView) objArr[20], (TextView) objArr[19], (TextView) objArr[18], (TextView) objArr[14], (TextView) objArr[3], (TextView) objArr[1], (TextView) objArr[9], (TextView) objArr[45], (TextView) objArr[13], null, null, null, null, null, null, null, null, null, null, null);
		Button bridgeCallButton = (Button) objArr[46];
		Button closeButton = (Button) objArr[51];
		Button openJobButton = (Button) objArr[48];
		Button refundButton = (Button) objArr[50];
		Button waybillButton = (Button) objArr[49];
		ImageButton closedJobImageButton = (ImageButton) objArr[47];
		View fareLayout = (View) objArr[4];
		View jobBaseLayout = (View) objArr[52];
		View extraLayout = (View) objArr[6];
		View kmsLayout = (View) objArr[10];
		LinearLayout paymentMethodLayout = (LinearLayout) objArr[57];
		View closedInfoLayout = (View) objArr[2];
		View extraDetailLayout = (View) objArr[8];
		LinearLayout usedPaymentMethodLayout = (LinearLayout) objArr[44];
		View waitLayout = (View) objArr[12];
		TextView accountNameText = (TextView) objArr[35];
		TextView accountNameLabel = (TextView) objArr[34];
		TextView accountNumberText = (TextView) objArr[33];
		TextView accountNumberLabel = (TextView) objArr[32];
		TextView accountReferenceText = (TextView) objArr[37];
		TextView accountReferenceLabel = (TextView) objArr[36];
		TextView fareText = (TextView) objArr[5];
		TextView assignationTimeText = (TextView) objArr[17];
		TextView clientNameText = (TextView) objArr[31];
		TextView clientNameLabel = (TextView) objArr[30];
		TextView destinationText = (TextView) objArr[29];
		TextView destinationHead = (TextView) objArr[55];
		TextView bookTimeText = (TextView) objArr[15];
		TextView dispatchTimeHead = (TextView) objArr[53];
		TextView extraText = (TextView) objArr[7];
		TextView evoFareText = (TextView) objArr[41];
		TextView fareHead = (TextView) objArr[56];
		TextView priceTypeText = (TextView) objArr[42];
		TextView instructionsText = (TextView) objArr[39];
		TextView instructionsLabel = (TextView) objArr[38];
		TextView stop1Text = (TextView) objArr[22];
		TextView stop1Label = (TextView) objArr[21];
		TextView stop2Text = (TextView) objArr[24];
		TextView stop2Label = (TextView) objArr[23];
		TextView stop3Text = (TextView) objArr[26];
		TextView stop3Label = (TextView) objArr[25];
		TextView stop4Text = (TextView) objArr[28];
		TextView stop4Label = (TextView) objArr[27];
		TextView kmsText = (TextView) objArr[11];
		TextView paymentMethodText = (TextView) objArr[43];
		TextView paymentMethodHead = (TextView) objArr[58];
		TextView pickupText = (TextView) objArr[20];
		TextView pickupHead = (TextView) objArr[54];
		TextView preferencesText = (TextView) objArr[19];
		TextView preferencesLabel = (TextView) objArr[18];
		TextView streetLabel = (TextView) objArr[14];
		TextView finishingTimeText = (TextView) objArr[3];
		TextView titleText = (TextView) objArr[1];
		TextView fareAndExtraText = (TextView) objArr[9];
		TextView usedPaymentMethodText = (TextView) objArr[45];
		TextView usedPaymentMethodHead = (TextView) objArr[59];
		// Clears the view tags that mapBindings read, so the views keep no binding markers after
		// setup.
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
		this.contentLayout.setTag(null);
		this.dividerExtra.setTag(null);
		((LinearLayout) objArr[0]).setTag(null);
		this.layoutAccountDetails = (LinearLayout) objArr[16];
		this.layoutAccountDetails.setTag(null);
		this.layoutPriceDetails = (LinearLayout) objArr[40];
		this.layoutPriceDetails.setTag(null);
		this.titleMain.setTag(null);
		this.titleSub.setTag(null);
		this.labelPrice.setTag(null);
		this.labelDate.setTag(null);
		this.labelName.setTag(null);
		this.labelPhone.setTag(null);
		this.labelEmail.setTag(null);
		this.labelAddress.setTag(null);
		this.labelCity.setTag(null);
		this.labelNotes.setTag(null);
		this.labelState.setTag(null);
		this.labelCountry.setTag(null);
		this.labelUnits.setTag(null);
		this.labelTotal.setTag(null);
		this.labelStatus.setTag(null);
		this.detailText1.setTag(null);
		this.detailText2.setTag(null);
		this.detailText3.setTag(null);
		this.detailText4.setTag(null);
		this.detailText5.setTag(null);
		this.detailText6.setTag(null);
		this.detailText7.setTag(null);
		this.detailText8.setTag(null);
		this.detailText9.setTag(null);
		this.detailText10.setTag(null);
		this.detailText11.setTag(null);
		this.detailText12.setTag(null);
		this.detailText13.setTag(null);
		this.detailText14.setTag(null);
		this.detailText15.setTag(null);
		this.detailText16.setTag(null);
		this.detailText17.setTag(null);
		this.detailText18.setTag(null);
		this.detailText19.setTag(null);
		this.detailText20.setTag(null);
		this.detailText21.setTag(null);
		// Stores this binding on the root view under R.id.dataBinding so that it can be retrieved
		// from the view.
		view.setTag(R.id.dataBinding, this);
		// Bit 2 forces the first executeBindings to write every view, even before a view model is
		// set.
		synchronized (this) {
			this.mDirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Uses the same full-rebind bit as the constructor, so the next pass rewrites every
			// view.
			mDirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Only variable id 4 is handled; any other id returns false, which tells the caller the
		// variable was not consumed.
		if (variableId != 4) {
			return false;
		}
		setViewModel((JobViewModel) variable);
		return true;
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		// Only the view model registered in slot 0 by setViewModel reports here. Field id 0 marks
		// it dirty; any other field id returns false and causes no rebind.
		if (localFieldId != 0) {
			return false;
		}
		JobViewModel jobViewModel = (JobViewModel) object;
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1;
				changed = true;
			}
		}
		return changed;
	}

	@Override
	protected final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The flags are taken and cleared under the lock, so a change that arrives during
			// binding sets a fresh bit and triggers another pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		JobViewModel jobViewModel = this.viewModel;
		// This is non-zero when bit 1 or bit 2 is set; for example, flags 2 give 2 & 3 = 2, and
		// every view is written.
		long viewModelDirty = dirtyFlags & 3;
		String title;
		String stop3;
		String distance;
		String finishingTime;
		int evoFareVisibility;
		String stop2;
		int waybillVisibility;
		String preferences;
		String destination;
		int fareVisibility;
		String priceType;
		int extraVisibility;
		String assignationTime;
		int bridgeCallVisibility;
		String stop4;
		int usedPaymentMethodVisibility;
		String pickup;
		String instructions;
		String refundLabel;
		int streetVisibility;
		String extra;
		String fare;
		String paymentMethod;
		String waitTime;
		String stop1;
		String clientName;
		int waitVisibility;
		String clientNameHead;
		String paymentType;
		int closedVisibility;
		int refundVisibility;
		JobClickListener listener;
		String accountName;
		String bookTime;
		String fareAndExtra;
		int accountDetailsVisibility;
		int closedActionVisibility;
		String evoFare;
		String accountNumber;
		int kmsVisibility;
		int openVisibility;
		String accountReference;
		int extraDetailVisibility;
		int accountNameVisibility;
		int accountNumberVisibility;
		int accountReferenceVisibility;
		int clientNameVisibility;
		int instructionsVisibility;
		int stop1Visibility;
		int stop2Visibility;
		int stop3Visibility;
		int stop4Visibility;
		int preferencesVisibility;
		// With a view model, every value is derived from it. With none, the else branch leaves all
		// texts null, every visibility VISIBLE and the click listener null.
		if (viewModelDirty != 0 && jobViewModel != null) {
			preferencesVisibility = jobViewModel.preferencesVisibility();
			title = jobViewModel.titleText();
			// For example, kms 123 gives "12.3" and kms 5 gives "0.5". Kms 0 gives "0.0", but
			// kmsVisibility then hides it.
			int kms = jobViewModel.job.getKms();
			// kms are stored in tenths
			distance = new BigDecimal(kms).scaleByPowerOfTen(-1).toString();
			finishingTime = jobViewModel.finishingTimeText();
			evoFare = jobViewModel.getEvoFareText();
			accountNumber = jobViewModel.job.getAccountNumber();
			evoFareVisibility = jobViewModel.evoFareVisibility();
			String jobAccountName = jobViewModel.job.getAccountName();
			// Only a null account name hides the account name views; an empty string still shows
			// them.
			accountNameVisibility = jobAccountName == null ? 8 : 0;
			kmsVisibility = jobViewModel.job.getKms() == 0 ? 8 : 0;
			fareVisibility = jobViewModel.job.getFare() == 0 ? 8 : 0;
			preferences = jobViewModel.preferencesText();
			// Stops 1 to 4 are formatted only when present, so formatAddress receives no null
			// stop. Index 0 is the pickup and -1 is the destination.
			AddressDTO address3 = jobViewModel.job.getAddress(3);
			stop3 = address3 != null ? jobViewModel.formatAddress(address3) : null;
			extraVisibility = jobViewModel.job.getExtra() == 0 ? 8 : 0;
			boolean isFixedPrice = jobViewModel.job.isFixedPrice();
			priceType = jobViewModel.context.getString(isFixedPrice ? R.string.fixed : R.string.estimated);
			// The assignation time is read as epoch milliseconds and shown as hours and minutes in
			// the device's default time zone, such as 14:05.
			assignationTime = new SimpleDateFormat("HH:mm").format(new Date(jobViewModel.job.getAssignationTime()));
			bridgeCallVisibility = jobViewModel.bridgeCallVisibility();
			clientName = jobViewModel.job.getClientName();
			waitVisibility = jobViewModel.job.getWait() == 0 ? 8 : 0;
			AddressDTO address4 = jobViewModel.job.getAddress(4);
			stop4 = address4 != null ? jobViewModel.formatAddress(address4) : null;
			clientNameVisibility = jobViewModel.job.getClientName() == null ? 8 : 0;
			usedPaymentMethodVisibility = jobViewModel.job.getUsedPaymentMethod() == null ? 8 : 0;
			openVisibility = jobViewModel.isClosed() ? 8 : 0;
			accountReference = jobViewModel.job.getAccountReference();
			pickup = jobViewModel.formatAddress(jobViewModel.job.getAddress(0));
			// For example, "*CBK*Ring twice" is shown as "Ring twice". instructionsVisibility
			// tests the raw text, so a bare "*CBK*" gives an empty field that stays visible.
			String jobInstructions = jobViewModel.job.getInstructions();
			// the "*CBK*" prefix is not shown
			instructions = jobInstructions != null && jobInstructions.startsWith("*CBK*") ? jobInstructions.substring(5) : jobInstructions;
			boolean isRefunded = jobViewModel.job.isRefunded();
			// A refunded job changes the button's label; whether the button is shown is decided
			// separately by refundVisibility.
			refundLabel = jobViewModel.context.getString(isRefunded ? R.string.button_job_already_refunded : R.string.button_job_refund);
			extra = jobViewModel.extraText();
			// These views are shown only for street jobs, while the account details layout uses
			// the opposite test.
			streetVisibility = jobViewModel.job.isStreet() ? 0 : 8;
			destination = jobViewModel.formatAddress(jobViewModel.job.getAddress(-1));
			stop4Visibility = jobViewModel.job.getAddress(4) == null ? 8 : 0;
			stop3Visibility = jobViewModel.job.getAddress(3) == null ? 8 : 0;
			stop1Visibility = jobViewModel.job.getAddress(1) == null ? 8 : 0;
			stop2Visibility = jobViewModel.job.getAddress(2) == null ? 8 : 0;
			// The wait is shown as the raw number, so 7 becomes "7"; a wait of zero hides its
			// container through waitVisibility.
			waitTime = String.valueOf(jobViewModel.job.getWait());
			AddressDTO address1 = jobViewModel.job.getAddress(1);
			stop1 = address1 != null ? jobViewModel.formatAddress(address1) : null;
			fare = jobViewModel.fareText();
			extraDetailVisibility = jobViewModel.job.getExtra() == 0 ? 8 : 0;
			Context context = jobViewModel.context;
			// This is the same preference test as waybillVisibility. With "pref_show_waybill" on
			// and a non-street job the heading reads user_name, otherwise client_name.
			clientNameHead = context.getString(context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("pref_show_waybill", false)
					&& !jobViewModel.job.isStreet() ? R.string.user_name : R.string.client_name);
			accountName = jobViewModel.job.getAccountName();
			accountDetailsVisibility = jobViewModel.job.isStreet() ? 8 : 0;
			boolean isPayViaApp = jobViewModel.job.isPayViaApp();
			// Jobs paid via the app read as card, and all others read as cash.
			paymentType = jobViewModel.context.getString(isPayViaApp ? R.string.paymentMethod_card : R.string.paymentMethod_cash);
			// The closed-job action needs all three conditions: printing enabled, job finalized
			// and job closed. openVisibility and closedVisibility are opposite whenever a view
			// model is bound.
			closedActionVisibility = jobViewModel.dispatcher.printEnabled && jobViewModel.isFinalized() && jobViewModel.isClosed() ? 0 : 8;
			accountReferenceVisibility = jobViewModel.job.getAccountReference() == null ? 8 : 0;
			instructionsVisibility = jobViewModel.job.getInstructions() == null ? 8 : 0;
			closedVisibility = jobViewModel.isClosed() ? 0 : 8;
			refundVisibility = jobViewModel.refundVisibility();
			// The listener is created once and then only retargeted, so the same instance stays
			// attached to every button across rebinds.
			listener = this.clickListener;
			if (listener == null) {
				listener = new JobClickListener();
				this.clickListener = listener;
			}
			listener.value = jobViewModel;
			// The booking time is parsed and re-formatted with the same HH:mm pattern, which
			// normalises it: "9:5" becomes "09:05", and text after the minutes is ignored.
			DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
			bookTime = "-";
			try {
				bookTime = simpleDateFormat.format(simpleDateFormat.parse(jobViewModel.job.getBookTime()));
			} catch (ParseException e) {
				// keep "-" when the booking time can't be parsed
			}
			fareAndExtra = jobViewModel.fareAndExtraText();
			AddressDTO address2 = jobViewModel.job.getAddress(2);
			stop2 = address2 != null ? jobViewModel.formatAddress(address2) : null;
			accountNumberVisibility = jobViewModel.job.getAccountNumber() == null ? 8 : 0;
			paymentMethod = jobViewModel.paymentMethodText();
			// The waybill button appears only when pref_show_waybill in atmSharedPreferences is
			// true and the job is not a street job; a missing preference counts as false.
			waybillVisibility = jobViewModel.context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("pref_show_waybill", false)
					&& !jobViewModel.job.isStreet() ? 0 : 8;
		} else {
			refundLabel = null;
			usedPaymentMethodVisibility = 0;
			closedVisibility = 0;
			listener = null;
			kmsVisibility = 0;
			extraVisibility = 0;
			fareVisibility = 0;
			closedActionVisibility = 0;
			waybillVisibility = 0;
			refundVisibility = 0;
			openVisibility = 0;
			extraDetailVisibility = 0;
			bridgeCallVisibility = 0;
			evoFare = null;
			extra = null;
			bookTime = null;
			destination = null;
			clientNameHead = null;
			clientName = null;
			assignationTime = null;
			fare = null;
			accountReference = null;
			accountNumber = null;
			accountName = null;
			priceType = null;
			instructions = null;
			stop1 = null;
			stop2 = null;
			stop3 = null;
			stop4 = null;
			distance = null;
			paymentType = null;
			pickup = null;
			preferences = null;
			finishingTime = null;
			title = null;
			fareAndExtra = null;
			paymentMethod = null;
			waitTime = null;
			waitVisibility = 0;
			accountDetailsVisibility = 0;
			evoFareVisibility = 0;
			accountNameVisibility = 0;
			accountNumberVisibility = 0;
			accountReferenceVisibility = 0;
			clientNameVisibility = 0;
			instructionsVisibility = 0;
			stop1Visibility = 0;
			stop2Visibility = 0;
			stop3Visibility = 0;
			stop4Visibility = 0;
			preferencesVisibility = 0;
			streetVisibility = 0;
		}
		// Views are written only on a dirty pass. Every button gets the same listener, and a null
		// listener detaches click handling.
		if (viewModelDirty != 0) {
			this.buttonLogin.setOnClickListener(listener);
			this.buttonLogin.setVisibility(bridgeCallVisibility);
			this.buttonCancel.setOnClickListener(listener);
			this.buttonRetry.setOnClickListener(listener);
			this.buttonRetry.setVisibility(openVisibility);
			TextBindingAdapter.setTextIfChanged(this.buttonHelp, refundLabel);
			this.buttonHelp.setOnClickListener(listener);
			this.buttonHelp.setVisibility(refundVisibility);
			this.buttonClose.setOnClickListener(listener);
			this.buttonClose.setVisibility(waybillVisibility);
			this.buttonBack.setOnClickListener(listener);
			this.buttonBack.setVisibility(closedActionVisibility);
			((LinearLayout) this.dividerTop).setVisibility(fareVisibility);
			((LinearLayout) this.dividerMiddle).setVisibility(extraVisibility);
			((LinearLayout) this.dividerBottom).setVisibility(kmsVisibility);
			((LinearLayout) this.dividerLeft).setVisibility(closedVisibility);
			((LinearLayout) this.dividerRight).setVisibility(extraDetailVisibility);
			// Together with the casts above, each container takes one visibility: fare, extra,
			// kms, closed, extra detail, used payment method or wait. A zero amount or a null
			// method hides the whole container.
			this.contentLayout.setVisibility(usedPaymentMethodVisibility);
			((LinearLayout) this.dividerExtra).setVisibility(waitVisibility);
			this.layoutAccountDetails.setVisibility(accountDetailsVisibility);
			this.layoutPriceDetails.setVisibility(evoFareVisibility);
			// Each value and its companion view share one visibility, so they appear and disappear
			// together. The same pairing repeats for account number, reference, client name,
			// instructions, stops and preferences.
			TextBindingAdapter.setTextIfChanged(this.titleMain, accountName);
			this.titleMain.setVisibility(accountNameVisibility);
			this.titleSub.setVisibility(accountNameVisibility);
			TextBindingAdapter.setTextIfChanged(this.labelPrice, accountNumber);
			this.labelPrice.setVisibility(accountNumberVisibility);
			this.labelDate.setVisibility(accountNumberVisibility);
			TextBindingAdapter.setTextIfChanged(this.labelName, accountReference);
			this.labelName.setVisibility(accountReferenceVisibility);
			this.labelPhone.setVisibility(accountReferenceVisibility);
			TextBindingAdapter.setTextIfChanged(this.labelEmail, fare);
			TextBindingAdapter.setTextIfChanged(this.labelAddress, assignationTime);
			TextBindingAdapter.setTextIfChanged(this.labelCity, clientName);
			this.labelCity.setVisibility(clientNameVisibility);
			// The heading text comes from the preference-dependent clientNameHead, but it hides
			// together with the client name.
			TextBindingAdapter.setTextIfChanged(this.labelNotes, clientNameHead);
			this.labelNotes.setVisibility(clientNameVisibility);
			TextBindingAdapter.setTextIfChanged(this.labelState, destination);
			// Shows "-" when the booking time could not be parsed.
			TextBindingAdapter.setTextIfChanged(this.labelCountry, bookTime);
			TextBindingAdapter.setTextIfChanged(this.labelUnits, extra);
			TextBindingAdapter.setTextIfChanged(this.labelTotal, evoFare);
			TextBindingAdapter.setTextIfChanged(this.labelStatus, priceType);
			TextBindingAdapter.setTextIfChanged(this.detailText1, instructions);
			this.detailText1.setVisibility(instructionsVisibility);
			this.detailText2.setVisibility(instructionsVisibility);
			TextBindingAdapter.setTextIfChanged(this.detailText3, stop1);
			this.detailText3.setVisibility(stop1Visibility);
			this.detailText4.setVisibility(stop1Visibility);
			TextBindingAdapter.setTextIfChanged(this.detailText5, stop2);
			this.detailText5.setVisibility(stop2Visibility);
			this.detailText6.setVisibility(stop2Visibility);
			TextBindingAdapter.setTextIfChanged(this.detailText7, stop3);
			this.detailText7.setVisibility(stop3Visibility);
			this.detailText8.setVisibility(stop3Visibility);
			TextBindingAdapter.setTextIfChanged(this.detailText9, stop4);
			this.detailText9.setVisibility(stop4Visibility);
			this.detailText10.setVisibility(stop4Visibility);
			// Kms with one decimal place, converted from the tenths value.
			TextBindingAdapter.setTextIfChanged(this.detailText11, distance);
			TextBindingAdapter.setTextIfChanged(this.detailText12, paymentType);
			TextBindingAdapter.setTextIfChanged(this.detailText13, pickup);
			TextBindingAdapter.setTextIfChanged(this.detailText14, preferences);
			this.detailText14.setVisibility(preferencesVisibility);
			this.detailText15.setVisibility(preferencesVisibility);
			// This view has no text binding; only its visibility follows the street flag.
			this.detailText16.setVisibility(streetVisibility);
			TextBindingAdapter.setTextIfChanged(this.detailText17, finishingTime);
			TextBindingAdapter.setTextIfChanged(this.detailText18, title);
			TextBindingAdapter.setTextIfChanged(this.detailText19, fareAndExtra);
			TextBindingAdapter.setTextIfChanged(this.detailText20, paymentMethod);
			TextBindingAdapter.setTextIfChanged(this.detailText21, waitTime);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Returns true until executeBindings clears the flags, which includes the time right
			// after construction.
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	public final void setViewModel(JobViewModel jobViewModel) {
		// Registers the new view model as observed slot 0, replacing any previous one, so its
		// change events reach onFieldChange.
		updateRegistration(0, jobViewModel);
		this.viewModel = jobViewModel;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		// Announces variable 4 to listeners of this binding, and then schedules the rebind.
		notifyPropertyChanged(4);
		requestRebind();
	}

	/**
	 * There is one instance per binding. executeBindings sets value before it attaches the
	 * listener to any button.
	 */
	public static final class JobClickListener implements android.view.View.OnClickListener {
		public JobViewModel value;

		@Override
		public final void onClick(View view) {
			this.value.onClick(view);
		}
	}
}
