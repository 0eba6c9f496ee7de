/*
 * Holds one LiveData string, exposed as mutable so a binding can write it directly.
 */
package com.branovex.mobile.fragments.loginactivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The username whose password reset is asked for, two-way bound to its field. */
public final class RememberViewModel extends ViewModel {
   private final MutableLiveData<String> username = new MutableLiveData<>();

   public final MutableLiveData<String> getUsername() {
      return username;
   }
}
