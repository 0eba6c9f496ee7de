/*
 * Shows the vehicle settings and the car-tags preference, whose visibility and editing depend on a
 * permission string read from the "atmSharedPreferences" file. With "read" or "write",
 * onCreatePreferences takes the tag list from the hosting PreferencesActivity's store, sorts it
 * with TagComparator and drops the "pAll" entry; with any other value it hides the tags
 * preference. onDisplayPreferenceDialog lets a callback fragment or the activity handle a dialog
 * first, then opens a TagsPreferenceDialogFragmentCompat that allows editing only when the
 * permission is "write".
 */
package com.branovex.mobile.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.ccs.TagComparator;

import app.core.ApiServiceFactory;
import app.core.AtmPreferencesStore;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.PreferencesActivity;
import com.lorvotix.ccs.client.dtos.TagDTO;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class VehiclePreferencesFragment extends EgaPreferenceFragment
{

	private static final String DIALOG_FRAGMENT_TAG = "androidx.preference.PreferenceFragment.DIALOG";

	private List<TagDTO> tagDTOList;
	private String tagPermission;
	ApiServiceFactory ccsWebClient;
	AtmPreferencesStore preferenceService;

	private void setVehicleTags()
	{
		// This is the store's own list object, so the sort and the "pAll" removal below change it
		// in place for every holder of that reference.
		List<TagDTO> tags = preferenceService.tags;
		Collections.sort(tags, new TagComparator());
		removePAllTag(tags);
		tagDTOList = tags;
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
	{
		super.onCreatePreferences(savedInstanceState, rootKey);

		setPreferencesFromResource(R.xml.preferences_vehicle, rootKey);

		// The host activity must be a PreferencesActivity; any other activity throws
		// ClassCastException here.
		preferenceService = ((PreferencesActivity) getActivity()).prefsStore;
		this.ccsWebClient = ((PreferencesActivity) getActivity()).preferences;

		tagPermission = getTagPermission();
		// Only "read" and "write" load the tags. Any other value, including the "none" default, leaves
		// tagDTOList null and hides the tags preference.
		if ("read".equals(tagPermission) || "write".equals(tagPermission)) {
			setVehicleTags();
		} else {
			findPreference(getString(R.string.prefkey_cartags)).setVisible(false);
		}
	}

	@Override
	public void onDisplayPreferenceDialog(Preference preference)
	{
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

		// A dialog already showing under this tag blocks a second one from opening.
		if (getFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
			return;
		}

		final TagsPreferenceDialogFragmentCompat f = TagsPreferenceDialogFragmentCompat.newInstance(preference.getKey(), tagDTOList, "write".equals(tagPermission));
		f.setTargetFragment(this, 0);
		f.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
	}

	private String getTagPermission()
	{
		return getActivity().getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
				.getString(getString(R.string.prefkey_cartagpermission), "none");
	}

	private void removePAllTag(List<TagDTO> tagList)
	{
		Iterator<TagDTO> i = tagList.iterator();
		while (i.hasNext()) {
			TagDTO t = i.next(); // must be called before you can call i.remove()
			// Calling equals on the literal means a tag with a null id is kept instead of
			// throwing.
			if ("pAll".equals(t.getId())) {
				i.remove();
			}
		}
	}
}
