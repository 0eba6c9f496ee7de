/*
 * Declares the Dagger graph: its factory binds the Application instance, and inject fills
 * AtmApplication's fields.
 */
package app.injection;

import android.app.Application;

import com.branovex.mobile.AtmApplication;

import dagger.BindsInstance;

/**
 * The application graph that DaggerAppComponent implements.
 */
public interface AppComponent {

    void inject(AtmApplication atmApplication);

    interface Factory {
        AppComponent create(@BindsInstance Application application);
    }
}
