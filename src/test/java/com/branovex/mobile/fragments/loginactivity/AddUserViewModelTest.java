package com.branovex.mobile.fragments.loginactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branovex.mobile.core.room.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ccs.TaskExecutor;
import app.job.model.User;

@RunWith(RobolectricTestRunner.class)
public class AddUserViewModelTest {

    @After
    public void tearDown() {
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication(), new TaskExecutor()).close();
        AppDatabase.Companion.setInstance(null);
    }

    /** Adding a user is refused when the typed name is already in the Room user list. */
    @Test
    public void userExistsInAtmLooksUpTheTypedNameInRoom() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.name = "driver1";
        user.token = "t";
        AppDatabase.Companion.getInstance(app, new TaskExecutor()).configDao().insertUser(user);

        AddUserViewModel model = new AddUserViewModel(app);
        model.getUsername().setValue("driver1");
        assertTrue(model.userExistsInAtm());
        model.getUsername().setValue("driver2");
        assertFalse(model.userExistsInAtm());
    }
}
