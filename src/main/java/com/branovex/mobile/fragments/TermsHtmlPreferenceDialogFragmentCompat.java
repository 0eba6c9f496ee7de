/*
 * Shows an HTML document in a WebView inside a dialog with a single close button. The HTML travels
 * in the fragment arguments and is read back when the dialog is built. Nothing is saved when the
 * dialog closes.
 */
package com.branovex.mobile.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.branovex.mobile.R;

public class TermsHtmlPreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat {

    private static final String ARG_HTML = "arg.html";
    private String html;

    public static TermsHtmlPreferenceDialogFragmentCompat newInstance(String key, String html) {
        final TermsHtmlPreferenceDialogFragmentCompat fragment = new TermsHtmlPreferenceDialogFragmentCompat();
        final Bundle b = new Bundle(1);
        b.putString("key", key);
        b.putString(ARG_HTML, html);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds its own AlertDialog instead of calling super.onCreateDialog, so the WebView is
        // the whole dialog content.
        html = getArguments().getString(ARG_HTML);

        WebView webView = new WebView(getActivity());
        webView.loadData(html, "text/html; charset=utf-8", "utf-8");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The click handler does nothing, because the AlertDialog button already dismisses the
        // dialog by itself.
        builder.setPositiveButton(R.string.common_close, TermsHtmlPreferenceDialogFragmentCompat::ignoreDialogClick);
        builder.setView(webView);

        return builder.create();
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
    }

    static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

}
