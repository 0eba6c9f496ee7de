/*
 * Driver preference screen that decides from a stored permission value whether tags are shown, and
 * opens custom dialogs for password and tags. The activity supplies the preference store and
 * service factory during onCreatePreferences. While the fragment is resumed, any change to the
 * tags key is sent to the remote service, and a toast reports the outcome.
 */
package com.branovex.mobile.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;

import app.ccs.TagComparator;
import app.core.ApiServiceFactory;
import app.core.AtmPreferencesStore;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.PreferencesActivity;
import com.lorvotix.ccs.client.dtos.TagDTO;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

public class DriverPreferencesFragment extends EgaPreferenceFragment
		implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Equals the tag that the androidx preference fragment uses for its own dialogs, so the
	 * duplicate check below also detects dialogs opened by the library.
	 */
	private static final String DIALOG_FRAGMENT_TAG = "androidx.preference.PreferenceFragment.DIALOG";
	
	AtmPreferencesStore preferenceService;
	ApiServiceFactory ccsWebClient;
	
	private String tagPermission;
	private List<TagDTO> tagDTOList;
	 
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		super.onCreatePreferences(savedInstanceState, rootKey);
		
		setPreferencesFromResource(R.xml.preferences_driver, rootKey);
		
		// The host activity must be a PreferencesActivity, or these casts throw
		// ClassCastException.
		preferenceService = ((PreferencesActivity) getActivity()).prefsStore;
		ccsWebClient = ((PreferencesActivity) getActivity()).preferences;
		
		tagPermission = getTagPermission();
		// Only "read" or "write" keeps the tags preference; the default "none" or any other value
		// hides it, and tagDTOList then stays null.
		if (!"read".equals(tagPermission) && !"write".equals(tagPermission)) {
			Preference tagsPreference = findPreference(getString(R.string.prefkey_drivertags));
			tagsPreference.setVisible(false);
		}
		else {
			setDriverTags();
		}

	}
	
	private void setDriverTags() {
		List<TagDTO> savedTags = preferenceService.previousTags;
		// Sorts the store's own list in place, so its order changes for every other holder of that
		// list.
		Collections.sort(savedTags, new TagComparator());
		tagDTOList = savedTags;
	}
	
	@Override
	public void onDisplayPreferenceDialog(Preference preference) {
		boolean handled = false;
		// The callback fragment gets the first chance to show the dialog, then the activity. Only
		// if neither handles it does this fragment build the dialog itself.
		if (getCallbackFragment() instanceof PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) {
			handled = ((PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) getCallbackFragment()).onPreferenceDisplayDialog(this, preference);
		}

		if (!handled && (getActivity() instanceof PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback)) {
			handled = ((PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) getActivity()).onPreferenceDisplayDialog(this, preference);
		}

		if (handled) {
			return;
		}

		// Prevents a second dialog from opening, for example after a quick double tap.
		if (getFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
			return;
		}

		final String key = preference.getKey();
		final PreferenceDialogFragmentCompat f;
		// Any key other than "password_key" opens the tags dialog.
		if (preference.getKey().equals("password_key")) {
        	f = ChangePasswordPreferenceDialogFragmentCompat.newInstance(key);
		}
		else {
			// Tags are editable only when the permission is exactly "write"; "read" opens them
			// read-only.
			f = TagsPreferenceDialogFragmentCompat.newInstance(key, tagDTOList, "write".equals(tagPermission));
		}
		// Sets the target so the dialog fragment can find its preference through this fragment.
		f.setTargetFragment(this, 0);
		f.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// The listener is registered only between onResume and onPause, so changes made while
		// paused are never sent.
		getPreferenceScreen().getPreferenceManager()
		    .getSharedPreferences()
		    .unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getPreferenceScreen().getPreferenceManager()
		    .getSharedPreferences()
		    .registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (getString(R.string.prefkey_drivertags).equals(key)) {
			// The stored string set is sent as is; it is null if the key has no value.
			ccsWebClient.service.updateDriverTags(
					sharedPreferences
						.getStringSet(getString(R.string.prefkey_drivertags), null))
						.enqueue(new retrofit2.Callback<ResponseBody>() {
				@Override
				public void onResponse(retrofit2.Call<ResponseBody> call,
						retrofit2.Response<ResponseBody> response) {
					// The callback can run after the fragment leaves its activity; without an
					// activity there is no context for the toast.
					if (getActivity() == null) {
						return;
					}
					
					// Only exactly 200 counts as success; a 204, for instance, shows the failure
					// message.
					if (response.code() == 200) {
						Toast.makeText(getActivity(), 
								R.string.pref_drivertagsmodifiedsuccessfully,
								Toast.LENGTH_LONG)
						    	.show();
					}
					else {
						Toast.makeText(getActivity(), 
								R.string.pref_drivertagsmodifiedfailed,
								Toast.LENGTH_LONG)
						    	.show();
					}
				}
	
				@Override
				public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
					if (getActivity() == null) {
						return;
					}
					Toast.makeText(getActivity(), 
							R.string.pref_drivertagsmodifiedfailed,
							Toast.LENGTH_LONG)
							.show();
				}
			});
		}
	}
	
	private String getTagPermission() {
		// This reads the same named file that the base fragment gives the preference manager.
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
		String tagPermission = sharedPreferences.getString(
				getString(R.string.prefkey_drivertagpermission), 
				"none");
		return tagPermission;
	}
}
