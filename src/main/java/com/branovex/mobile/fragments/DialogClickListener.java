/*
 * Routes a dialog button click by index: index 0 goes to
 * TermsHtmlPreferenceDialogFragmentCompat.ignoreDialogClick, and every other index, negative ones
 * included, goes to UserListFragment.onDeleteCancelClick, with dialog and which passed on
 * unchanged.
 */
package com.branovex.mobile.fragments;

import android.content.DialogInterface;

import com.branovex.mobile.fragments.loginactivity.UserListFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int index;

  public DialogClickListener(int index) {
    this.index = index;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (this.index) {
      case 0: {
        TermsHtmlPreferenceDialogFragmentCompat.ignoreDialogClick(dialog, which);
        break;
      }
      default: {
        UserListFragment.onDeleteCancelClick(dialog, which);
        break;
      }
    }
  }
}
