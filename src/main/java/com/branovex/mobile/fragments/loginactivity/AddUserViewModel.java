/*
 * Holds the add-user screen's two LiveData fields, exposed as mutable for two-way binding, and
 * checks a typed name against the stored users.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.branovex.mobile.core.room.AppDatabase;

import app.ccs.TaskExecutor;

/** The username and password typed on the add-user screen, two-way bound to their fields. */
public final class AddUserViewModel extends AndroidViewModel {

   private final MutableLiveData<String> username = new MutableLiveData<>();
   private final MutableLiveData<String> password = new MutableLiveData<>();

   public AddUserViewModel(Application app) {
      super(app);
   }

   public final MutableLiveData<String> getUsername() {
      return username;
   }

   public final MutableLiveData<String> getPassword() {
      return password;
   }

   /** True when a user with the typed name is already linked in the Room user list. */
   public final boolean userExistsInAtm() {
      // The lookup runs through configDao on the calling thread, with the database fetched using a
      // new TaskExecutor each time. An unset username passes null to findUserByName.
      return AppDatabase.Companion.getInstance(getApplication(), new TaskExecutor()).configDao()
            .findUserByName(username.getValue()) != null;
   }
}
