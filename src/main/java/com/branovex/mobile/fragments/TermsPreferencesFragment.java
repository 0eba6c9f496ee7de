/*
 * Shows the driver's terms status and lets the driver read the latest terms in an HTML dialog. On
 * creation it fetches the driver's terms record and writes the accepted version into the
 * "info_terms" summary. When the accepted version is non-zero, it also reveals the
 * "btn_read_terms" button. Clicking that button fetches the latest terms and hands them to
 * TermsFetchTask. The task's success callback stores the HTML in the html field and opens
 * "dialog_terms" through onDisplayPreferenceDialog. Network replies are ignored once the fragment
 * is detached, and failures are shown as toasts.
 */
package com.branovex.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.branovex.mobile.R;
import com.branovex.mobile.dialogs.OptionDialogPreference;
import com.lorvotix.ccs.client.dtos.DriverTerms;
import com.lorvotix.ccs.client.dtos.TermsDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.core.ApiServiceFactory;
import app.task.TermsFetchTask;

import javax.inject.Inject;
import android.util.Log;

import dagger.Lazy;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Preference fragment for terms.
 */
public class TermsPreferencesFragment extends EgaPreferenceFragment implements HasAndroidInjector, TermsFetchTask.TermsCallback {

    /**
     * Used both to show the dialog and to look for one already showing, so at most one terms
     * dialog is open at a time.
     */
    private static final String DIALOG_FRAGMENT_TAG = "androidx.preference.PreferenceFragment.DIALOG";
    public static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(TermsPreferencesFragment.class);

    /**
     * Shared between onRequestTermsSuccess, which writes it, and onDisplayPreferenceDialog, which
     * reads it. It stays null until a terms fetch succeeds.
     */
    private String html = null;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    Lazy<ApiServiceFactory> ccsWebClient;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        setPreferencesFromResource(R.xml.preferences_terms, rootKey);
        getDriverTerms();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that ccsWebClient is ready when
        // onCreatePreferences calls getDriverTerms.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    private void getDriverTerms() {
        // Declared final so the asynchronous callback below can update it later.
        final Preference prefInfoterms = findPreference("info_terms");

        Call<DriverTerms> request = ccsWebClient.get().jsonApi.getDriverTerms();
         request.enqueue(new Callback<DriverTerms>() {
            @Override
            public void onResponse(Call<DriverTerms> call, Response<DriverTerms> response) {
                // getString and findPreference need an attached fragment, so late replies are
                // dropped.
                if (!isAdded()) {
                    return;
                }
                LOGGER.info("getDriverTerms");
                // A 2xx reply with an empty body is handled like an error.
                if (response.isSuccessful() && response.body() != null) {
                    final DriverTerms terms = response.body();
                    String summary = getString(R.string.info_terms_version_accepted, terms.getLastAcceptedTerms());
                    // only notify the preference when the summary actually changes
                    if (summary == null ? prefInfoterms.getSummary() != null : !summary.equals(prefInfoterms.getSummary())) {
                        prefInfoterms.setSummary(summary);
                    }
                    // With a last accepted version of 0, the button keeps the visibility the XML
                    // gives it. Any other value, such as 3, makes the button visible.
                    if (terms.getLastAcceptedTerms() != 0) {
                        Preference prefTerms = findPreference("btn_read_terms");
                        prefTerms.setVisible(true);
                        // The click handler keeps this reply's terms object and passes it to
                        // showTerms.
                        prefTerms.setOnPreferenceClickListener((Preference preference) -> {
                            showTerms(terms);
                            return true;
                        });
                    }
                } else {
                    LOGGER.info("Error getting the driver Terms");
                    Toast.makeText(getActivity(), R.string.error_internal, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DriverTerms> call, Throwable t) {
                LOGGER.info("Error getting the Terms: {}", Log.getStackTraceString(t));
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), R.string.error_internal, Toast.LENGTH_LONG).show();
            }
        });

    }

    private void showTerms(DriverTerms driverTerms) {
        // Requests the terms by the record's latest version, not by the accepted one.
        Call<TermsDTO> request = ccsWebClient.get().jsonApi.getTerms(driverTerms.getLatestTerms());
        request.enqueue(new Callback<TermsDTO>() {
            @Override
            public void onResponse(Call<TermsDTO> call, Response<TermsDTO> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    final TermsDTO terms = response.body();
                    // The fragment itself is the callback, so the task ends in
                    // onRequestTermsSuccess or onRequestTermsFail.
                    TermsFetchTask termsFetchTask = new TermsFetchTask(getActivity(), TermsPreferencesFragment.this);
                    termsFetchTask.execute(terms);
                } else {
                    LOGGER.info("Error getting the latest Terms");
                    Toast.makeText(getActivity(), R.string.error_internal, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TermsDTO> call, Throwable t) {
                LOGGER.info("Error getting the latest Terms: {}", Log.getStackTraceString(t));
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), R.string.error_internal, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Shows the terms dialog for the given preference, unless a callback handles it
     * or a dialog is already showing.
     *
     * @param preference The Preference object requesting the dialog.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {

        // let the callback fragment or the activity handle the dialog first
        boolean handled = false;
        if (getCallbackFragment() instanceof PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) {
            handled = ((PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) getCallbackFragment()).onPreferenceDisplayDialog(this, preference);
        }
        if (!handled && getActivity() instanceof PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) {
            handled = ((PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) getActivity()).onPreferenceDisplayDialog(this, preference);
        }
        if (handled) {
            return;
        }

        // check if dialog is already showing
        if (getParentFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
            return;
        }

        // The dialog receives whatever html holds at this moment, which is null if this runs
        // before any terms fetch has succeeded. The "key" argument and the target fragment let the
        // dialog base class find its preference in this fragment.
        final TermsHtmlPreferenceDialogFragmentCompat f = TermsHtmlPreferenceDialogFragmentCompat.newInstance(preference.getKey(), html);
        f.setTargetFragment(this, 0);
        f.show(getParentFragmentManager(), DIALOG_FRAGMENT_TAG);
    }

    @Override
    public void onRequestTermsSuccess(TermsDTO termsDTO, String html) {
        if (!isAdded()) {
            return;
        }
        // Must be stored before onDisplayPreferenceDialog runs, because that method copies html
        // into the dialog's arguments.
        this.html = html;
        OptionDialogPreference preference = findPreference("dialog_terms");
        onDisplayPreferenceDialog(preference);
    }

    @Override
    public void onRequestTermsFail(int reason) {
        // user can not see the dialog. Log and show message
        LOGGER.info("Error getting the latest Terms");
        if (!isAdded()) {
            return;
        }
        // reason is used as a string resource id for the toast text.
        Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
    }


}
