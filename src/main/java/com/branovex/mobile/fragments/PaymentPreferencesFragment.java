/*
 * Shows the payment settings screen and manages the vendor payment account through the remote JSON
 * API. On creation the fragment requests the account status and hands the reply, with the
 * "info_status" preference, to AccountStatusCallback. That callback can reach back into the
 * fragment through the static runCreateVendor and runResendEmail bridges. createVendor and
 * resendEmail each send the device language and report the outcome with a toast. A reply that
 * arrives after the fragment is detached is ignored. A successful vendor creation hides its button
 * and requests the status again so the screen shows the new account state.
 */
package com.branovex.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;

import com.branovex.mobile.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.core.ApiServiceFactory;

import java.util.Locale;

import javax.inject.Inject;
import android.util.Log;

import okhttp3.ResponseBody;

import dagger.Lazy;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Preference fragment for payment settings.
 */
public class PaymentPreferencesFragment extends EgaPreferenceFragment implements HasAndroidInjector {

    public static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(PaymentPreferencesFragment.class);

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Dagger Lazy means the ApiServiceFactory is only obtained on the first get(). The injector
     * wraps it so that later get() calls on this fragment return that same instance.
     */
    @Inject
    Lazy<ApiServiceFactory> ccsWebClient;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // The preferences must be inflated before checkAccountStatus runs, because it looks up
        // "info_status" in this hierarchy.
        setPreferencesFromResource(R.xml.preferences_payment, rootKey);
        checkAccountStatus();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Exposes this fragment's injector so that child fragments can be injected through it.
        return androidInjector;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that ccsWebClient is already set when
        // onCreatePreferences, which uses it, runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    // Used by the account status callback, which lives outside this class
    public static void runCreateVendor(PaymentPreferencesFragment fragment) {
        fragment.createVendor();
    }

    /**
     * A static bridge like runCreateVendor, giving the outside callback access to the private
     * resendEmail.
     */
    public static void runResendEmail(PaymentPreferencesFragment fragment) {
        fragment.resendEmail();
    }

    private void checkAccountStatus() {
        Preference prefInfoStatus = findPreference("info_status");

        // The call is asynchronous: the result arrives later on AccountStatusCallback, which also
        // receives the preference it updates.
        Call<String> statusRequest = ccsWebClient.get().jsonApi.getVendorPaymentStatus();
        statusRequest.enqueue(new AccountStatusCallback(this, prefInfoStatus));
    }

    private void createVendor() {
        ApiServiceFactory factory = ccsWebClient.get();
        // The API receives the default locale's language code in upper case, so "en" becomes "EN".
        String language = Locale.getDefault().getLanguage().toUpperCase();
        Call<ResponseBody> createVendorRequest = factory.jsonApi.createVendorPayment(language);
        createVendorRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply can arrive after the fragment has left its activity. getString and
                // findPreference need an attached fragment, so such replies are dropped.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    LOGGER.debug("ccsWebClient.createVendor successful");

                    Preference prefCreateVendor = findPreference("btn_create_vendor");
                    prefCreateVendor.setVisible(false);

                    Toast.makeText(getContext(), getString(R.string.msg_status_updated), Toast.LENGTH_LONG).show();

                    // Reloads the status preference, so each successful creation triggers one more
                    // status request.
                    checkAccountStatus();
                } else {
                    // HTTP 406 gets its own message. Any other non-2xx code, such as 500, falls
                    // through to the generic internal error.
                    if (response.raw().code() == 406) {
                        Toast.makeText(getContext(), getString(R.string.msg_create_vendor_error_evo), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.error_internal), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The failure is logged before the isAdded check, so it is recorded even when no
                // toast can be shown.
                LOGGER.error("ccsWebClient.createVendor exception: {}", Log.getStackTraceString(t));
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), getString(R.string.error_internal), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void resendEmail() {
        ApiServiceFactory factory = ccsWebClient.get();
        String language = Locale.getDefault().getLanguage().toUpperCase();
        Call<ResponseBody> resendEmailRequest = factory.jsonApi.resendVendorEmail(language);
        resendEmailRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!isAdded()) {
                    return;
                }
                // Unlike createVendor, success here only confirms with a toast and does not reload
                // the account status.
                if (response.isSuccessful()) {
                    LOGGER.debug("ccsWebClient.resendEmail successful");
                    Toast.makeText(getContext(), getString(R.string.msg_email_resent), Toast.LENGTH_LONG).show();
                } else {
                    // Uses the same 406 message as createVendor.
                    if (response.raw().code() == 406) {
                        Toast.makeText(getContext(), getString(R.string.msg_create_vendor_error_evo), Toast.LENGTH_LONG).show();
                    } else {
                        LOGGER.debug("ccsWebClient.resendEmail error");
                        Toast.makeText(getContext(), getString(R.string.msg_email_resent_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LOGGER.error("ccsWebClient.resendEmail exception: {}", Log.getStackTraceString(t));
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), getString(R.string.msg_email_resent_error), Toast.LENGTH_LONG).show();
            }
        });
    }

}
