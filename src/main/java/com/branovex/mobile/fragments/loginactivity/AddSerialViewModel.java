package com.branovex.mobile.fragments.loginactivity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class AddSerialViewModel extends AndroidViewModel {
   private final MutableLiveData<String> newSerial;

   public final MutableLiveData<String> getNewSerial() {
      return newSerial;
   }

   /**
    * A null array throws NullPointerException, and an empty array returns false. The value from
    * newSerial.getValue() must be non-null and a plain decimal int: "0042" matches 42, while " 42" throws
    * NumberFormatException.
    */
   public final boolean serialExistsIn(int[] serials) {
      Intrinsics.checkNotNull(serials);
      String newSerialValue = this.newSerial.getValue();
      Intrinsics.checkNotNull(newSerialValue);
      int serialToCheck = Integer.parseInt(newSerialValue);
      for (int serial : serials) {
         if (serial == serialToCheck) {
            return true;
         }
      }

      return false;
   }

   public AddSerialViewModel(@NonNull Application application) {
      super(application);
      this.newSerial = new MutableLiveData();
   }
}
