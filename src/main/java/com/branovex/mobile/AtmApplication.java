/*
 * Serves as the process-wide hub. onCreate configures file logging, builds the Dagger graph that
 * fills the public service fields, installs the crash handler and registers two lifecycle
 * listeners. The class receives every activity callback itself and keeps currentActivity on the
 * resumed activity, while the ProcessLifecycleOwner observer writes appStateTracker. The accessors
 * build CcsWebClient, JobRepository and AppContainer on demand from the Room database and
 * apiServiceFactory. The nested AppContainer and UserRepository wrap UserDao2 for the login
 * screens.
 */
package com.branovex.mobile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.branovex.mobile.core.room.AppDatabase;
import com.branovex.mobile.services.LogUploader;

import java.io.File;
import java.util.List;

import app.ccs.CcsWebClient;
import app.ccs.JobRepository;
import app.ccs.TaskExecutor;
import app.core.ApiServiceFactory;
import app.core.MessageBroadcaster;
import app.core.UserInfo;
import app.core.ZoneCache;
import app.dao.UserDao2;
import app.gps.state.StateMachine;
import app.job.model.User;
import app.injection.DaggerAppComponent;
import app.lifecycle.ActivityLifecycleObserver;
import app.lifecycle.AppStateTracker;
import app.logging.CrashHandler;
import app.logging.LogConfigurator;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Builds the Dagger graph, sets up logging and the crash handler, and keeps the activity in front.
 */
public class AtmApplication extends Application implements HasAndroidInjector, Application.ActivityLifecycleCallbacks,
        LogUploader.UploadCallback {

    /**
     * These fields stay null until the injection in onCreate fills them, so read them only after
     * onCreate has run.
     */
    public StateMachine stateMachine;
    public DispatchingAndroidInjector<Object> androidInjector;
    public ApiServiceFactory apiServiceFactory;
    public UserInfo userInfo;
    public ZoneCache zoneCache;
    public MessageBroadcaster broadcaster;
    /** The resumed activity, or null while none is. */
    public Activity currentActivity;
    /**
     * This object is created with the application, so the same instance exists before onCreate
     * hands it to the process observer.
     */
    public final AppStateTracker appStateTracker = new AppStateTracker();

    @Override
    public void onCreate() {
        super.onCreate();
        // LogUploader sends the files named aurigaTaxiMobileLog* from the files directory.
        String logDir = getFilesDir().getAbsolutePath();
        // Logging is set up first so that everything after it, including building the graph, can
        // already write to the log file.
        new LogConfigurator().configure(logDir + File.separator + "aurigaTaxiMobileLog");
        // This call must come before the crash handler is built, because that handler receives
        // userInfo, which only this injection sets.
        DaggerAppComponent.factory().create(this).inject(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, logDir, userInfo));
        // This observer watches the whole process rather than a single activity and records
        // foreground changes in appStateTracker.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ActivityLifecycleObserver(appStateTracker));
        // Registering the application itself feeds the resume and pause callbacks below, which
        // track currentActivity.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public DispatchingAndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /** The crash handler builds its LogUploader with the application, which waits for no transfer: the trace is put at once. */
    @Override
    public void onPendingTransfersDone() {
    }

    public CcsWebClient getWebClient() {
        // Each call fetches the database with a new TaskExecutor and passes it, together with
        // apiServiceFactory, to CcsWebClient.getInstance.
        return CcsWebClient.getInstance(AppDatabase.Companion.getInstance(this, new TaskExecutor()), apiServiceFactory);
    }

    /** The jobs kept on the phone and sent to the server. */
    public JobRepository getJobRepository() {
        // Each call returns a new repository built on the web client's jobDao.
        return new JobRepository(getWebClient().jobDao, apiServiceFactory);
    }

    /** What the login screens reach through the application: the stored login users. */
    public AppContainer getAppContainer() {
        // Each call builds a new container whose UserRepository reads the configDao of the Room
        // database.
        return new AppContainer(AppDatabase.Companion.getInstance(this, new TaskExecutor()).configDao());
    }

    public static final class AppContainer {
        public final UserRepository userRepository;

        AppContainer(UserDao2 users) {
            userRepository = new UserRepository(users);
        }
    }

    public static final class UserRepository {
        public final UserDao2 users;

        UserRepository(UserDao2 users) {
            this.users = users;
        }

        public LiveData<List<User>> getUsers() {
            return users.getUsersLiveData();
        }

        /** Forgets the user on this terminal. */
        public void unlinkUser(User user) {
            // The row is deleted through UserDao2; observers of getUsers see the change through
            // the DAO's LiveData.
            users.deleteUser(user);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The check keeps the current value when a pause arrives for an activity that is no longer
        // the recorded one, for example after another activity has already resumed.
        if (currentActivity == activity) currentActivity = null;
    }

    /**
     * The remaining callbacks are required by ActivityLifecycleCallbacks and do nothing here.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
