/*
 * Holds one LiveData string, exposed as mutable so a binding can write it directly.
 */
package com.branovex.mobile.fragments.loginactivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The password typed on the password screen, two-way bound to its field. */
public final class PasswordViewModel extends ViewModel {
   private final MutableLiveData<String> password = new MutableLiveData<>();

   public final MutableLiveData<String> getPassword() {
      return password;
   }
}
