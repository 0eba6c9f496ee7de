package app.ui.callbacks;

import android.os.Bundle;

import javax.mail.internet.r_2;

public abstract class SecuredActivity extends NavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of the base activity's own setup.
        r_2.r(this);
        super.onCreate(savedInstanceState);
    }
}
