/*
 * A preference dialog that asks for a new password twice, checks the two entries, and sends the
 * password to a remote service. Dagger injects the injector and a lazy service factory in
 * onAttach. onBindDialogView captures the two text fields that the click handler later reads.
 * onCreateDialog replaces the positive button's handler, so a failed check leaves the dialog open.
 * The request runs asynchronously, and only a successful response closes the dialog.
 */
package com.branovex.mobile.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import app.core.ApiServiceFactory;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.LoginDTO;

import dagger.android.DispatchingAndroidInjector;

import okhttp3.ResponseBody;

public class ChangePasswordPreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat implements dagger.android.HasAndroidInjector {

	private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ChangePasswordPreferenceDialogFragmentCompat.class);

    private EditText passwordEditText;
    private EditText checkPasswordEditText;

    /**
     * Package-private so the members injector in this package can assign it during onAttach; null
     * until then.
     */
    DispatchingAndroidInjector<Object> androidInjector;
    /**
     * Lazy handle to the service factory; the factory is resolved on the first get() inside
     * updatePassword, not at injection time.
     */
    dagger.Lazy<ApiServiceFactory> ccsWebClient;
	
    /**
     * Stores the preference key under "key", the argument the base dialog fragment reads to find
     * its preference.
     */
    public static ChangePasswordPreferenceDialogFragmentCompat newInstance(String key) {
        ChangePasswordPreferenceDialogFragmentCompat fragment = new ChangePasswordPreferenceDialogFragmentCompat();

        Bundle args = new Bundle(1);
        args.putString("key", key);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Compares the raw texts without trimming, so "abc " and "abc" do not match even though both
     * pass the emptiness checks.
     */
    private boolean newPasswordsMatch() {
        return passwordEditText.getText().toString().equals(checkPasswordEditText.getText().toString());
    }

    private void showShortToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void showLongToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override public dagger.android.AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are set before any
        // base-class attach work.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // These references must be set before the positive button can be clicked, because the
        // click handler and updatePassword read them.
        passwordEditText = (EditText) view.findViewById(R.id.edittext_changepassword_new);
        checkPasswordEditText = (EditText) view.findViewById(R.id.edittext_changepassword_check);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
    	// Only logs: the preference itself is never written here, whether the result is positive
    	// or not.
    	LOGGER.debug("Dialog " + this.getClass().getSimpleName() + " closed");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // The positive button exists only once the dialog is shown. Replacing its click listener
        // there stops AlertDialog's automatic dismiss, so the dialog stays open after a failed
        // check.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                // positive button of the dialog; validates before the dialog is dismissed
                final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimming is used only for this emptiness test; an entry of just spaces
                        // counts as empty, but the untrimmed text is what gets compared and sent.
                        boolean anyEditTextsAreEmpty = passwordEditText.getText().toString().trim().isEmpty();
                        if (anyEditTextsAreEmpty) {
                            showShortToast(getString(R.string.newpassword_required));
                        }
                        else {
                            anyEditTextsAreEmpty = checkPasswordEditText.getText().toString().trim().isEmpty();
                            if (anyEditTextsAreEmpty){
                                showShortToast(getString(R.string.newpasswordcheck_required));
                            }
                            else {
                                boolean passwordsMatch = newPasswordsMatch();
                                if (!passwordsMatch) {
                                    showLongToast(getString(R.string.msg_newpassword_passwordsDontMatch));
                                }
                                else {
                                    updatePassword();
                                }
                            }
                        }
                    }
                });
            }
        });
        
        
        return d;
    }
    
    @Override
    public boolean needInputMethod() {
        // We want the input method to show, if possible, when dialog is displayed
        return true;
    }
	
	private void updatePassword() {
        LoginDTO loginDTO = new LoginDTO();
        // Either field could be sent here, because the match check has already passed.
        loginDTO.setPassword(checkPasswordEditText.getText().toString());
        
		ccsWebClient.get().service.resetPassword(loginDTO).enqueue(new retrofit2.Callback<ResponseBody>() {
			@Override
			public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
				// The response can arrive after the fragment has been detached; getString and
				// getContext would fail then, so the result is dropped.
				if (!isAdded()) {
					return;
				}
				if (response.isSuccessful()) {
					showLongToast(getString(R.string.msg_newpassword_passwordupdated));
                   // The dialog closes only on a 2xx response. On any other result the user can
                   // retry with the same entries.
                   ChangePasswordPreferenceDialogFragmentCompat.this.dismiss();
				}
				else {
					// Every non-2xx response gets the same generic error message, with no
					// code-specific text.
					showLongToast(getString(R.string.error_internal));
				}
			}
			@Override
			public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
				
				if (!isAdded()) {
					return;
				}
				showLongToast(getString(R.string.error_internal));
			}

	    });
	}
    
}
