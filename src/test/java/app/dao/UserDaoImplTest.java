package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import com.branovex.mobile.core.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ccs.TaskExecutor;
import app.job.model.User;

@RunWith(RobolectricTestRunner.class)
public class UserDaoImplTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        // Room's background work runs on the calling thread, so the LiveData has its value at once
        ArchTaskExecutor.getInstance().setDelegate(new androidx.arch.core.executor.TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication(), new TaskExecutor());
    }

    @After
    public void tearDown() {
        db.close();
        AppDatabase.Companion.setInstance(null);
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private static User user(String name, String token) {
        User user = new User();
        user.name = name;
        user.token = token;
        return user;
    }

    /** The login screens' users: insert, list, find by name, update the token, delete. */
    @Test
    public void usersInsertFindUpdateDeleteList() {
        UserDao2 dao = db.configDao();
        LiveData<List<User>> users = dao.getUsersLiveData();
        users.observeForever(list -> { });

        dao.insertUser(user("ana", "t1"));
        dao.insertUser(user("luis", "t2"));
        assertEquals(2, users.getValue().size());

        User ana = dao.findUserByName("ana");
        assertEquals("t1", ana.token);
        ana.token = "jwt";
        dao.updateUser(ana);
        assertEquals("jwt", dao.findUserByName("ana").token);
        assertEquals("t2", dao.findUserByName("luis").token);

        dao.deleteUser(ana);
        assertNull(dao.findUserByName("ana"));
        assertEquals(1, users.getValue().size());
        assertEquals("luis", users.getValue().get(0).name);
    }
}
