/*
 * Exposes the users stored in the local Room database as LiveData and can delete one of them. The
 * users query is opened lazily on the first getUsers call, and later calls return that same
 * LiveData. unlinkUser fetches the database through AppDatabase.Companion.getInstance on every
 * call.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.branovex.mobile.core.room.AppDatabase;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.job.model.User;

import app.ccs.TaskExecutor;

public final class UserListViewModel extends AndroidViewModel {

    /**
     * kotlin.Lazy runs UsersInitializer at most once and keeps the LiveData it returns.
     */
    private final Lazy usersDelegate$delegate;

    public final LiveData<List<User>> getUsers() {
        // The first call runs UsersInitializer.invoke. Later calls return the cached LiveData
        // without querying the database again.
        return (LiveData) this.usersDelegate$delegate.getValue();
    }

    /**
     * Removes the user from the Room user list.
     */
    public final void unlinkUser(User user) {
        AppDatabase.Companion.getInstance(getApplication(), new TaskExecutor()).configDao().deleteUser(user);
    }

    public UserListViewModel(Application app) {
        super(app);
        this.usersDelegate$delegate = kotlin.LazyKt.lazy(new UserListViewModel.UsersInitializer());
    }

    // Lazily loads the stored users on first access
    final class UsersInitializer extends Lambda<LiveData<List<User>>> implements Function0<LiveData<List<User>>> {
        @Override
        public final LiveData<List<User>> invoke() {
            return AppDatabase.Companion.getInstance(getApplication(), new TaskExecutor()).configDao().getUsersLiveData();
        }

        UsersInitializer() {
            // The 0 passed to Lambda is the function's arity, matching Function0's no-argument
            // invoke.
            super(0);
        }
    }
}
