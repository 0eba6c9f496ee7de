/*
 * Holds two LiveData strings exposed as mutable for binding, plus one check comparing them.
 */
package com.branovex.mobile.fragments.loginactivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The new password and its repetition on the change-password screen. */
public final class ChangePasswordViewModel extends ViewModel {
   private final MutableLiveData<String> newPassword = new MutableLiveData<>();
   private final MutableLiveData<String> newPasswordCheck = new MutableLiveData<>();

   public final MutableLiveData<String> getNewPassword() {
      return newPassword;
   }

   public final MutableLiveData<String> getNewPasswordCheck() {
      return newPasswordCheck;
   }

   /** True when both fields hold the same text; two empty fields do not match. */
   public final boolean newPasswordsMatch() {
      // A null first field gives false. Otherwise String.equals decides, so a null second field
      // gives false, and "abc" against "ABC" gives false.
      return newPassword.getValue() != null && newPassword.getValue().equals(newPasswordCheck.getValue());
   }
}
