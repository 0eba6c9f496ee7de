/*
 * Shows the site online or offline dialog on LoginActivity when either broadcast arrives, then
 * passes every intent to the inherited onReceive for acknowledgement.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branovex.mobile.activities.LoginActivity;

import java.util.Arrays;
import java.util.List;

public final class LoginReceiver extends IntentAckReceiver {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(LoginReceiver.class);
    public final LoginActivity activity;

    @Override
    public List<String> getActions() {
        return Arrays.asList("action.ACTION_SHOW_SITE_OFFLINE", "action.ACTION_SHOW_SITE_ONLINE");
    }

    public LoginReceiver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        if (action.equals("action.ACTION_SHOW_SITE_ONLINE")) {
            this.activity.showSiteOnlineDialog();
        } else if (action.equals("action.ACTION_SHOW_SITE_OFFLINE")) {
            // An arg1 of 1 gives true and any other value gives false; the offline broadcast must
            // carry extras, since getInt is called on them directly.
            this.activity.showSiteOfflineDialog(extras.getInt("arg1") == 1);
        }
        super.onReceive(context, intent);
    }
}
