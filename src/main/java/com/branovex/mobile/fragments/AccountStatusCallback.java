/*
 * Handles the answer to the vendor account status request for PaymentPreferencesFragment.
 * onResponse turns a failed or empty answer into the error summary; otherwise it compares the
 * string with each VendorAccountStatus value in turn and stops at the first match, so exactly one
 * summary is set. Two statuses also reveal a hidden button whose click passes through a static
 * dispatch method, a private handler and the fragment's static run method. onFailure handles
 * transport errors and shows a toast only while the fragment is attached.
 */
package com.branovex.mobile.fragments;

import android.widget.Toast;

import androidx.preference.Preference;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.VendorAccountStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

/**
 * Callback for getAccountStatus. It maps the returned status string to a summary for "info_status"
 * and, for two statuses, wires a button to a follow-up request.
 */
class AccountStatusCallback implements Callback<String> {
    /**
     * The fragment is used to find the button preferences, to read strings and to reach its static
     * run methods.
     */
    final PaymentPreferencesFragment fragment;
    /**
     * Every outcome, including failure, ends by writing one summary to this preference.
     */
    final Preference prefInfoStatus;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The variable starts as null so that the combined check below can assign it and test it
        // in one step.
        String accountStatus = null;
        // A non-2xx response and a 2xx response with a null body are handled alike. The body is
        // assigned only when the response succeeded.
        if (!response.isSuccessful() || (accountStatus = response.body()) == null) {
            PaymentPreferencesFragment.LOGGER.error("ccsWebClient.getAccountStatus error: {}", response);
            this.prefInfoStatus.setSummary(R.string.info_status_error);
            return;
        }
        PaymentPreferencesFragment.LOGGER.debug("ccsWebClient.getAccountStatus successful");
        // accountStatus is non-null here, so equals is called on it and not on the enum value.
        if (accountStatus.equals(VendorAccountStatus.ACTIVE.getValue())) {
            this.prefInfoStatus.setSummary(R.string.info_status_active);
            return;
        }
        if (accountStatus.equals(VendorAccountStatus.NO_VENDOR.getValue())) {
            this.prefInfoStatus.setSummary(R.string.info_status_no_vendor);
            Preference prefCreateVendor = this.fragment.findPreference("btn_create_vendor");
            // The button is only ever made visible here; nothing in this callback hides it again
            // when a later status differs.
            prefCreateVendor.setVisible(true);
            // The click goes through the static dispatch method and runCreateVendor to reach the
            // fragment's private createVendor.
            prefCreateVendor.setOnPreferenceClickListener(preference -> dispatchCreateVendorClick(this, preference));
            return;
        }
        if (accountStatus.equals(VendorAccountStatus.STRIPE_ACCOUNT_NOT_CREATED.getValue())) {
            this.prefInfoStatus.setSummary(R.string.info_status_stripe_not_created);
            Preference prefResendEmail = this.fragment.findPreference("btn_resend_email");
            prefResendEmail.setVisible(true);
            // Same route as the create button, ending in the fragment's private resendEmail.
            prefResendEmail.setOnPreferenceClickListener(preference -> dispatchResendEmailClick(this, preference));
            return;
        }
        // The remaining known statuses only set a summary and offer no action.
        if (accountStatus.equals(VendorAccountStatus.STRIPE_REQUERIMENTS_PENDING.getValue())) {
            this.prefInfoStatus.setSummary(R.string.info_status_stripe_pending);
            return;
        }
        if (accountStatus.equals(VendorAccountStatus.STRIPE_ACCOUNT_REJECTED.getValue())) {
            this.prefInfoStatus.setSummary(R.string.info_status_stripe_rejected);
            return;
        }
        if (accountStatus.equals(VendorAccountStatus.FLEET_VENDOR_NOT_CONFIGURED.getValue())) {
            this.prefInfoStatus.setSummary(R.string.info_status_stripe_fleet_not_configured);
            return;
        }
        // Any other status is shown as an error
        this.prefInfoStatus.setSummary(R.string.info_status_error);
    }

    public AccountStatusCallback(PaymentPreferencesFragment fragment, Preference prefInfoStatus) {
        this.fragment = fragment;
        this.prefInfoStatus = prefInfoStatus;
    }

    /**
     * The static forwarders are what the click lambdas call; each one hands the preference to the
     * matching private handler of the given callback.
     */
    public static boolean dispatchResendEmailClick(AccountStatusCallback listener, Preference preference) {
        return listener.onResendEmailClick(preference);
    }

    public static boolean dispatchCreateVendorClick(AccountStatusCallback listener, Preference preference) {
        return listener.onCreateVendorClick(preference);
    }

    private boolean onCreateVendorClick(Preference preference) {
        PaymentPreferencesFragment.runCreateVendor(this.fragment);
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * Starts the resend through the fragment and reports the click as handled.
     */
    private boolean onResendEmailClick(Preference preference) {
        PaymentPreferencesFragment.runResendEmail(this.fragment);
        return true;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The full stack trace is turned into text so that it appears in the log line.
        PaymentPreferencesFragment.LOGGER.error("ccsWebClient.getAccountStatus exception: {}", Log.getStackTraceString(t));
        this.prefInfoStatus.setSummary(R.string.info_status_error);
        // On a detached fragment, getString cannot reach resources and would throw
        // IllegalStateException, so the toast is skipped then; the error summary above is still
        // set.
        if (this.fragment.isAdded()) {
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.error_internal), Toast.LENGTH_LONG).show();
        }
    }
}
