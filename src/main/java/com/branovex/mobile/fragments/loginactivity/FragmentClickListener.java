/*
 * Routes a click to one of several fragments' static click handlers, chosen by an integer id fixed
 * when the listener is built. Each branch casts the stored fragment to the type that id expects,
 * so a mismatched pair throws ClassCastException when the view is clicked.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.view.View;

import dagger.android.support.DaggerFragment;

public final class FragmentClickListener implements View.OnClickListener {
   public final int clickId;
   public final DaggerFragment fragment;

   public FragmentClickListener(DaggerFragment fragment, int clickId) {
      this.clickId = clickId;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.clickId) {
      case 0:
         AddUserFragment.handleClick((AddUserFragment)this.fragment, view);
         return;
      case 1:
         ChangePasswordFragment.handleClick((ChangePasswordFragment)this.fragment, view);
         return;
      case 2:
         PasswordFragment.handleClick((PasswordFragment)this.fragment, view);
         return;
      case 3:
         RememberFragment.handleClick((RememberFragment)this.fragment, view);
         return;
      // Any id outside 0 to 3 falls through to the user list handler.
      default:
         UserListFragment.handleClick((UserListFragment)this.fragment, view);
      }
   }
}
