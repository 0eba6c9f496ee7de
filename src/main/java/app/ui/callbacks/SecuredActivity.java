/*
 * Base activity that runs Dagger's AndroidInjection before super.onCreate, so injected fields are
 * set before subclass setup uses them.
 */
package app.ui.callbacks;

import android.os.Bundle;

import dagger.android.AndroidInjection;

public abstract class SecuredActivity extends NavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
