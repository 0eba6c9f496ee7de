/*
 * Shows a list of tags in a preference dialog and, when the dialog is confirmed, saves the ids of
 * the enabled tags as a string set. newInstance packs the preference key, the tag list and an
 * editable flag into the arguments. onPrepareDialogBuilder rebuilds a TagAdapter from those
 * arguments, and onDialogClosed reads that adapter's checkedStates and tags. The positive button
 * appears only for editable dialogs.
 */
package com.branovex.mobile.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import app.adapter.TagAdapter;

import com.lorvotix.ccs.client.dtos.TagDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Fragment to show dialogs for showing a list of Tags
 */
public class TagsPreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat {

    private static final String TAG_DTO_LIST = "arg.tag_dto_list";
    private static final String ARG_EDITABLE = "arg.editable";

    private boolean editable;
    private TagAdapter preferenceTagListAdapter;

    /**
     * The list must be an ArrayList, because it is cast to one to be stored as Serializable. "key"
     * is the argument the preference dialog base class reads to find its preference.
     */
    public static TagsPreferenceDialogFragmentCompat newInstance(String key, List<TagDTO> tagDTOList, boolean editable) {
        final TagsPreferenceDialogFragmentCompat fragment = new TagsPreferenceDialogFragmentCompat();
        final Bundle b = new Bundle(1);
        b.putString("key", key);
        b.putBoolean(ARG_EDITABLE, editable);
        b.putSerializable(TAG_DTO_LIST, (ArrayList)tagDTOList);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        final ArrayList tagDTOList = (ArrayList) getArguments().getSerializable(TAG_DTO_LIST);
        // Must be set here, before the dialog is shown, because the show listener in
        // onCreateDialog reads it.
        editable = getArguments().getBoolean(ARG_EDITABLE);
        preferenceTagListAdapter = new TagAdapter(builder.getContext(), tagDTOList, editable);
        builder.setAdapter(preferenceTagListAdapter, null);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // copy the checked states into the tag list
            for (Map.Entry<Integer, Boolean> entry : preferenceTagListAdapter.checkedStates.entrySet()) {
                // The keys of checkedStates are list positions, so an entry of 2 -> false disables
                // the third tag.
                preferenceTagListAdapter.tags.get(entry.getKey()).setEnabled(entry.getValue());
            }
            // A set, so a tag id that appears twice is stored only once.
            final HashSet<String> selectedTagIdsList = new HashSet<>();
            for (int i = 0; i < preferenceTagListAdapter.getCount(); i++) {
                final TagDTO tagDTO = (TagDTO) preferenceTagListAdapter.getItem(i);
                if (tagDTO.isEnabled()) {
                    selectedTagIdsList.add(tagDTO.getId());
                }
            }

            // Stored under the preference's own key in the "atmSharedPreferences" file, not in the
            // default preferences.
            final SharedPreferences preferences = getActivity().getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
            preferences.edit().putStringSet(getPreference().getKey(), selectedTagIdsList).apply();
        } else {
            // Cancelling drops the pending checks and leaves the tags' enabled flags as they were.
            preferenceTagListAdapter.checkedStates = new HashMap<>();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // the button is shown only if the dialog is editable
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            // AlertDialog only returns its buttons once the dialog is shown, so the visibility is
            // set in the show listener rather than earlier.
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                        .setVisibility(editable ? View.VISIBLE : View.GONE);
            }
        });

        return dialog;
    }
}
