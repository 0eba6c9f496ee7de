package com.branovex.mobile.fragments.loginactivity;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.branovex.mobile.AtmApplication;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.job.model.User;

import s5.e_2;

public final class UserListViewModel extends AndroidViewModel {

    private final Lazy usersDelegate$delegate;

    public final LiveData<List<User>> getUsers() {
        return (LiveData) this.usersDelegate$delegate.getValue();
    }

    /**
     * Goes through the repository in the application container. The Application must be an
     * AtmApplication, otherwise the cast throws.
     */
    public final void unlinkUser(User user) {
        ((AtmApplication) getApplication()).getAppContainer().userRepository.unlinkUser(user);
    }

    public UserListViewModel(Application app) {
        super(app);
        // super(app) must run before this line, because the initializer reaches the repository
        // through getApplication().
        this.usersDelegate$delegate = new e_2(new UserListViewModel.UsersInitializer());
    }

    // Lazily loads the stored users on first access
    final class UsersInitializer extends Lambda implements Function0<LiveData<List<User>>> {
        @Override
        public final LiveData<List<User>> invoke() {
            // Returns the repository's LiveData itself, so observers of getUsers see the
            // repository's updates.
            return ((AtmApplication) getApplication()).getAppContainer().userRepository.getUsers();
        }

        UsersInitializer() {
            super(0);
        }
    }
}
