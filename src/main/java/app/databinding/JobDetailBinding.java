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
 * Binds a JobViewModel to the job detail layout. Dirty bit 1 marks a view model change and bit 2
 * the initial pass. Every bound value is recomputed when either bit is set.
 */
public final class JobDetailBinding extends FragmentBindingBase {

	/**
	 * These views are looked up by id. They take slots 52 to 59 of the 60-entry objArr, above the
	 * bound slots 0 to 51.
	 */
	public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	public JobClickListener clickListener;
	/**
	 * Starts with all bits set; the constructor narrows it to 2 before the first pass.
	 */
	public long mDirtyFlags = -1;
	public final LinearLayout layoutAccountDetails;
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
		// The slot numbers below must match the layout. A wrong index casts the wrong view or
		// throws ClassCastException.
		this(view, mapBindings(null, view, 60, null, sViewsWithIds));
	}

	private JobDetailBinding(View view, Object[] objArr) {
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
		// Argument order must match the base constructor exactly. Most parameters share a type, so
		// a swapped pair still compiles and binds data to the wrong view.
		super(view, bridgeCallButton, closeButton, openJobButton, refundButton, waybillButton, closedJobImageButton,
				fareLayout, extraLayout, kmsLayout, closedInfoLayout, extraDetailLayout, usedPaymentMethodLayout,
				waitLayout, accountNameText, accountNameLabel, accountNumberText, accountNumberLabel,
				accountReferenceText, accountReferenceLabel, fareText, assignationTimeText, clientNameText,
				clientNameLabel, destinationText, bookTimeText, extraText, evoFareText, priceTypeText,
				instructionsText, instructionsLabel, stop1Text, stop1Label, stop2Text, stop2Label, stop3Text,
				stop3Label, stop4Text, stop4Label, kmsText, paymentMethodText, pickupText, preferencesText,
				preferencesLabel, streetLabel, finishingTimeText, titleText, fareAndExtraText, usedPaymentMethodText,
				(TextView) objArr[13], null, null, null, null, null, null, null, null, null, null, null);
		// Every collected view has its tag cleared. Afterwards only the root has a tag, which
		// points back to this binding under R.id.dataBinding.
		this.bridgeCallButton.setTag(null);
		this.closeButton.setTag(null);
		this.openJobButton.setTag(null);
		this.refundButton.setTag(null);
		this.waybillButton.setTag(null);
		this.closedJobImageButton.setTag(null);
		this.fareLayout.setTag(null);
		this.extraLayout.setTag(null);
		this.kmsLayout.setTag(null);
		this.closedInfoLayout.setTag(null);
		this.extraDetailLayout.setTag(null);
		this.usedPaymentMethodLayout.setTag(null);
		this.waitLayout.setTag(null);
		((LinearLayout) objArr[0]).setTag(null);
		this.layoutAccountDetails = (LinearLayout) objArr[16];
		this.layoutAccountDetails.setTag(null);
		this.layoutPriceDetails = (LinearLayout) objArr[40];
		this.layoutPriceDetails.setTag(null);
		this.accountNameText.setTag(null);
		this.accountNameLabel.setTag(null);
		this.accountNumberText.setTag(null);
		this.accountNumberLabel.setTag(null);
		this.accountReferenceText.setTag(null);
		this.accountReferenceLabel.setTag(null);
		this.fareText.setTag(null);
		this.assignationTimeText.setTag(null);
		this.clientNameText.setTag(null);
		this.clientNameLabel.setTag(null);
		this.destinationText.setTag(null);
		this.bookTimeText.setTag(null);
		this.extraText.setTag(null);
		this.evoFareText.setTag(null);
		this.priceTypeText.setTag(null);
		this.instructionsText.setTag(null);
		this.instructionsLabel.setTag(null);
		this.stop1Text.setTag(null);
		this.stop1Label.setTag(null);
		this.stop2Text.setTag(null);
		this.stop2Label.setTag(null);
		this.stop3Text.setTag(null);
		this.stop3Label.setTag(null);
		this.stop4Text.setTag(null);
		this.stop4Label.setTag(null);
		this.kmsText.setTag(null);
		this.paymentMethodText.setTag(null);
		this.pickupText.setTag(null);
		this.preferencesText.setTag(null);
		this.preferencesLabel.setTag(null);
		this.streetLabel.setTag(null);
		this.finishingTimeText.setTag(null);
		this.titleText.setTag(null);
		this.fareAndExtraText.setTag(null);
		this.usedPaymentMethodText.setTag(null);
		this.waitText.setTag(null);
		view.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// Bit 2 alone forces the first pass: 2 & 3 = 2, so q writes the defaults even before
			// any view model is set.
			this.mDirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		if (variableId != 4) {
			return false;
		}
		setViewModel((JobViewModel) variable);
		return true;
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		// Only local field 0 is tracked; any other id reports no change. Field id 0 sets bit 1,
		// the same bit that setViewModel sets.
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
		// The flags are read and cleared under the lock, so a change flagged during this pass
		// keeps its bit for the next one.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		JobViewModel jobViewModel = this.viewModel;
		// Bits 1 and 2 share one mask, so any change recomputes every view, not a subset.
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
		// Visibility values are View.VISIBLE (0) and View.GONE (8).
		if (viewModelDirty != 0 && jobViewModel != null) {
			preferencesVisibility = jobViewModel.preferencesVisibility();
			title = jobViewModel.titleText();
			int kms = jobViewModel.job.getKms();
			// kms are stored in tenths
			distance = new BigDecimal(kms).scaleByPowerOfTen(-1).toString();
			finishingTime = jobViewModel.finishingTimeText();
			evoFare = jobViewModel.getEvoFareText();
			accountNumber = jobViewModel.job.getAccountNumber();
			evoFareVisibility = jobViewModel.evoFareVisibility();
			String jobAccountName = jobViewModel.job.getAccountName();
			accountNameVisibility = jobAccountName == null ? 8 : 0;
			// The kms, fare, extra and wait rows are hidden only when the value is exactly 0;
			// negative values still show.
			kmsVisibility = jobViewModel.job.getKms() == 0 ? 8 : 0;
			fareVisibility = jobViewModel.job.getFare() == 0 ? 8 : 0;
			preferences = jobViewModel.preferencesText();
			// Address index 0 is the pickup, -1 the destination, and 1 to 4 the stops. Each stop's
			// text and label are hidden when that address is null.
			AddressDTO address3 = jobViewModel.job.getAddress(3);
			stop3 = address3 != null ? jobViewModel.formatAddress(address3) : null;
			extraVisibility = jobViewModel.job.getExtra() == 0 ? 8 : 0;
			boolean isFixedPrice = jobViewModel.job.isFixedPrice();
			priceType = jobViewModel.context.getString(isFixedPrice ? R.string.fixed : R.string.estimated);
			// Epoch milliseconds are formatted in the device's default time zone, so 0 shows
			// "00:00" only under UTC.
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
			String jobInstructions = jobViewModel.job.getInstructions();
			// the "*CBK*" prefix is not shown
			instructions = jobInstructions != null && jobInstructions.startsWith("*CBK*") ? jobInstructions.substring(5) : jobInstructions;
			boolean isRefunded = jobViewModel.job.isRefunded();
			refundLabel = jobViewModel.context.getString(isRefunded ? R.string.button_job_already_refunded : R.string.button_job_refund);
			extra = jobViewModel.extraText();
			// Street jobs show the street label and hide the account details block. The waybill
			// button and the user name heading apply only to non-street jobs.
			streetVisibility = jobViewModel.job.isStreet() ? 0 : 8;
			destination = jobViewModel.formatAddress(jobViewModel.job.getAddress(-1));
			stop4Visibility = jobViewModel.job.getAddress(4) == null ? 8 : 0;
			stop3Visibility = jobViewModel.job.getAddress(3) == null ? 8 : 0;
			stop1Visibility = jobViewModel.job.getAddress(1) == null ? 8 : 0;
			stop2Visibility = jobViewModel.job.getAddress(2) == null ? 8 : 0;
			waitTime = String.valueOf(jobViewModel.job.getWait());
			AddressDTO address1 = jobViewModel.job.getAddress(1);
			stop1 = address1 != null ? jobViewModel.formatAddress(address1) : null;
			fare = jobViewModel.fareText();
			extraDetailVisibility = jobViewModel.job.getExtra() == 0 ? 8 : 0;
			Context context = jobViewModel.context;
			// This is the same preference test as waybillVisibility. With "pref_show_waybill" on
			// and a non-street job the heading reads user_name, otherwise client_name. Mode 4 is
			// Context.MODE_MULTI_PROCESS.
			clientNameHead = context.getString(context.getSharedPreferences("atmSharedPreferences", 4).getBoolean("pref_show_waybill", false)
					&& !jobViewModel.job.isStreet() ? R.string.user_name : R.string.client_name);
			accountName = jobViewModel.job.getAccountName();
			accountDetailsVisibility = jobViewModel.job.isStreet() ? 8 : 0;
			boolean isPayViaApp = jobViewModel.job.isPayViaApp();
			paymentType = jobViewModel.context.getString(isPayViaApp ? R.string.paymentMethod_card : R.string.paymentMethod_cash);
			// The closed-job action needs all three conditions: dispatcher enabled, job finalized
			// and job closed. openVisibility and closedVisibility are opposite whenever a view
			// model is bound.
			closedActionVisibility = jobViewModel.dispatcher.enabled && jobViewModel.isFinalized() && jobViewModel.isClosed() ? 0 : 8;
			accountReferenceVisibility = jobViewModel.job.getAccountReference() == null ? 8 : 0;
			instructionsVisibility = jobViewModel.job.getInstructions() == null ? 8 : 0;
			closedVisibility = jobViewModel.isClosed() ? 0 : 8;
			refundVisibility = jobViewModel.refundVisibility();
			// One listener is created on first use and then reused. Each pass only repoints its
			// target to the current view model.
			listener = this.clickListener;
			if (listener == null) {
				listener = new JobClickListener();
				this.clickListener = listener;
			}
			listener.value = jobViewModel;
			DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
			bookTime = "-";
			try {
				// Parsing and reformatting normalises the booking time. For example, "14:30:00"
				// becomes "14:30", because text after the pattern is ignored.
				bookTime = simpleDateFormat.format(simpleDateFormat.parse(jobViewModel.job.getBookTime()));
			} catch (ParseException e) {
				// keep "-" when the booking time can't be parsed
			}
			fareAndExtra = jobViewModel.fareAndExtraText();
			AddressDTO address2 = jobViewModel.job.getAddress(2);
			stop2 = address2 != null ? jobViewModel.formatAddress(address2) : null;
			accountNumberVisibility = jobViewModel.job.getAccountNumber() == null ? 8 : 0;
			paymentMethod = jobViewModel.paymentMethodText();
			waybillVisibility = jobViewModel.context.getSharedPreferences("atmSharedPreferences", 4).getBoolean("pref_show_waybill", false)
					&& !jobViewModel.job.isStreet() ? 0 : 8;
		} else {
			// With no view model, all texts become null, every row is made visible, and the click
			// listeners are removed by passing null below.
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
		if (viewModelDirty != 0) {
			this.bridgeCallButton.setOnClickListener(listener);
			this.bridgeCallButton.setVisibility(bridgeCallVisibility);
			this.closeButton.setOnClickListener(listener);
			this.openJobButton.setOnClickListener(listener);
			this.openJobButton.setVisibility(openVisibility);
			TextBindingAdapter.setTextIfChanged(this.refundButton, refundLabel);
			this.refundButton.setOnClickListener(listener);
			this.refundButton.setVisibility(refundVisibility);
			this.waybillButton.setOnClickListener(listener);
			this.waybillButton.setVisibility(waybillVisibility);
			this.closedJobImageButton.setOnClickListener(listener);
			this.closedJobImageButton.setVisibility(closedActionVisibility);
			((LinearLayout) this.fareLayout).setVisibility(fareVisibility);
			((LinearLayout) this.extraLayout).setVisibility(extraVisibility);
			((LinearLayout) this.kmsLayout).setVisibility(kmsVisibility);
			((LinearLayout) this.closedInfoLayout).setVisibility(closedVisibility);
			((LinearLayout) this.extraDetailLayout).setVisibility(extraDetailVisibility);
			this.usedPaymentMethodLayout.setVisibility(usedPaymentMethodVisibility);
			((LinearLayout) this.waitLayout).setVisibility(waitVisibility);
			this.layoutAccountDetails.setVisibility(accountDetailsVisibility);
			this.layoutPriceDetails.setVisibility(evoFareVisibility);
			TextBindingAdapter.setTextIfChanged(this.accountNameText, accountName);
			this.accountNameText.setVisibility(accountNameVisibility);
			this.accountNameLabel.setVisibility(accountNameVisibility);
			TextBindingAdapter.setTextIfChanged(this.accountNumberText, accountNumber);
			this.accountNumberText.setVisibility(accountNumberVisibility);
			this.accountNumberLabel.setVisibility(accountNumberVisibility);
			TextBindingAdapter.setTextIfChanged(this.accountReferenceText, accountReference);
			this.accountReferenceText.setVisibility(accountReferenceVisibility);
			this.accountReferenceLabel.setVisibility(accountReferenceVisibility);
			TextBindingAdapter.setTextIfChanged(this.fareText, fare);
			TextBindingAdapter.setTextIfChanged(this.assignationTimeText, assignationTime);
			TextBindingAdapter.setTextIfChanged(this.clientNameText, clientName);
			this.clientNameText.setVisibility(clientNameVisibility);
			TextBindingAdapter.setTextIfChanged(this.clientNameLabel, clientNameHead);
			this.clientNameLabel.setVisibility(clientNameVisibility);
			TextBindingAdapter.setTextIfChanged(this.destinationText, destination);
			TextBindingAdapter.setTextIfChanged(this.bookTimeText, bookTime);
			TextBindingAdapter.setTextIfChanged(this.extraText, extra);
			TextBindingAdapter.setTextIfChanged(this.evoFareText, evoFare);
			TextBindingAdapter.setTextIfChanged(this.priceTypeText, priceType);
			TextBindingAdapter.setTextIfChanged(this.instructionsText, instructions);
			this.instructionsText.setVisibility(instructionsVisibility);
			this.instructionsLabel.setVisibility(instructionsVisibility);
			TextBindingAdapter.setTextIfChanged(this.stop1Text, stop1);
			this.stop1Text.setVisibility(stop1Visibility);
			this.stop1Label.setVisibility(stop1Visibility);
			TextBindingAdapter.setTextIfChanged(this.stop2Text, stop2);
			this.stop2Text.setVisibility(stop2Visibility);
			this.stop2Label.setVisibility(stop2Visibility);
			TextBindingAdapter.setTextIfChanged(this.stop3Text, stop3);
			this.stop3Text.setVisibility(stop3Visibility);
			this.stop3Label.setVisibility(stop3Visibility);
			TextBindingAdapter.setTextIfChanged(this.stop4Text, stop4);
			this.stop4Text.setVisibility(stop4Visibility);
			this.stop4Label.setVisibility(stop4Visibility);
			TextBindingAdapter.setTextIfChanged(this.kmsText, distance);
			TextBindingAdapter.setTextIfChanged(this.paymentMethodText, paymentType);
			TextBindingAdapter.setTextIfChanged(this.pickupText, pickup);
			TextBindingAdapter.setTextIfChanged(this.preferencesText, preferences);
			this.preferencesText.setVisibility(preferencesVisibility);
			this.preferencesLabel.setVisibility(preferencesVisibility);
			this.streetLabel.setVisibility(streetVisibility);
			TextBindingAdapter.setTextIfChanged(this.finishingTimeText, finishingTime);
			TextBindingAdapter.setTextIfChanged(this.titleText, title);
			TextBindingAdapter.setTextIfChanged(this.fareAndExtraText, fareAndExtra);
			TextBindingAdapter.setTextIfChanged(this.usedPaymentMethodText, paymentMethod);
			TextBindingAdapter.setTextIfChanged(this.waitText, waitTime);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	public final void setViewModel(JobViewModel jobViewModel) {
		updateRegistration(0, jobViewModel);
		this.viewModel = jobViewModel;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(4);
		requestRebind();
	}

	/**
	 * Forwards every click to the view model. q sets value before the listener is attached to any
	 * button.
	 */
	public static final class JobClickListener implements android.view.View.OnClickListener {
		public JobViewModel value;

		@Override
		public final void onClick(View view) {
			this.value.onClick(view);
		}
	}
}
