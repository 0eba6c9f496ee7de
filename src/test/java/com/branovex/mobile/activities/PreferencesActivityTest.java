package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import com.branovex.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import host.Start;
import standin.FleetServer;

/** The settings from the main screen: the vehicle's tags read only, the driver's tags chosen and sent to the server; the statistics mailed to a valid address as often as chosen. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    FleetServer server;
    Host host;

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    @Test
    public void tagsScreensAndTheStatisticsMailEveryDay() throws Exception {
        server = Start.fleetServer();
        host = new Host();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        Start.control(server, "preference?name=car_tag_permission&type=4&value=read");
        Start.control(server, "preference?name=driver_tag_permission&type=4&value=write");
        Start.control(server, "tag?of=vehicle&id=AC&name=Air%20conditioning&enabled=true");
        Start.control(server, "tag?of=driver&id=PET&name=Pets&enabled=true");
        Start.control(server, "tag?of=driver&id=ENG&name=English&enabled=false");
        Start.toMain(host, server, n -> { });
        button(R.string.freeCar_more_2);
        host.top(PreferencesActivity.class);

        row("driver_key", R.string.prefs_title_driver);
        host.clickText(host.app.getString(R.string.prefs_title_driver));
        assertTrue(host.texts(), host.texts().contains("Pets") && !host.texts().contains("Air conditioning"));
        tap(checkBox("English"));
        host.click(android.R.id.button1);
        host.runUntil(() -> server.sent.stream().anyMatch(s -> s.startsWith("PUT /api/drivers/-/tags ")
                && s.contains("\"PET\"") && s.contains("\"ENG\"")), 5000);
        back();
        row("vehicle_key", R.string.prefs_title_vehicle);
        host.clickText(host.app.getString(R.string.prefs_title_vehicle));
        assertTrue(host.texts(), host.texts().contains("Air conditioning") && !host.texts().contains("Pets"));
        assertFalse(checkBox("Air conditioning").isEnabled());
        host.click(android.R.id.button2);
        back();

        // the statistics address: one without an @ is refused with a warning, an empty one without, then a good one
        row("statistics_key", R.string.prefs_title_statistics);
        for (String address : new String[] {"ana.mail.invalid", "", "ana@mail.invalid"}) {
            int toasts = ShadowToast.shownToastCount();
            host.clickText(host.app.getString(R.string.prefs_statistics_email));
            host.type(0, address);
            host.click(android.R.id.button1);
            boolean warned = address.equals("ana.mail.invalid");
            assertEquals(warned ? 1 : 0, ShadowToast.shownToastCount() - toasts);
            assertTrue(!warned || host.app.getString(R.string.pref_statistics_email_incorrect).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(address.contains("@") ? address : "",
                    host.app.getSharedPreferences("atmSharedPreferences", 0).getString("pref_statistics_email", ""));
        }
        host.clickText(host.app.getString(R.string.prefs_statistics_frequency));
        host.clickText(host.app.getResources().getStringArray(R.array.prefs_statistics_frequency_entries)[1]);
        back();
        back();
        host.top(MainActivity.class);

        // the next session mails the statistics to the stand-in's e-mail API; the one after, on the same day, does not
        relogin();
        host.runUntil(() -> mails() == 1, 10000);
        String mail = server.sent.stream().filter(s -> s.startsWith("POST /email/send-driver-stadistics ")).findFirst().get();
        assertTrue(mail, mail.contains("\"email\":\"ana@mail.invalid\"") && mail.contains("<th>Today</th><td>0<br/>0.00</td>"));
        relogin();
        host.runUntil(() -> server.sent.stream().filter(s -> s.equals("GET /api/pending_messages")).count() == 3, 10000);
        host.runFor(1000);
        assertEquals(1, mails());
        assertFalse(server.sent.stream().skip(server.sent.indexOf(mail) + 1).anyMatch(s -> s.equals("GET /api/statistics")));
    }

    /** Replies that come after the driver has left: the terms screen closed before its status, the password dialog cancelled before the change is answered. */
    @Test
    public void repliesAfterTheDriverLeftAreDropped() throws Exception {
        server = Start.fleetServer();
        host = new Host();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        Start.toMain(host, server, n -> { });
        button(R.string.freeCar_more_2);
        host.top(PreferencesActivity.class);
        int asked = server.sent.size();
        // the stand-in answers nothing while the test holds it
        synchronized (server) {
            row("terms_key", R.string.prefs_title_terms);
            back();
        }
        host.runUntil(() -> server.sent.subList(asked, server.sent.size()).contains("GET /api/drivers/-/terms"), 5000);
        host.runFor(1000);

        row("driver_key", R.string.prefs_title_driver);
        host.clickText(host.app.getString(R.string.prefs_change_password));
        host.type(0, "5678");
        host.type(1, "5678");
        synchronized (server) {
            host.click(android.R.id.button1);
            host.click(android.R.id.button2);
        }
        host.runUntil(() -> server.sent.stream().anyMatch(s -> s.startsWith("POST /api/drivers/passwords:reset ")), 5000);
        host.runFor(1000);
        host.top(PreferencesActivity.class);
    }

    /** The check box on the shown tag's row. */
    static View checkBox(String tag) {
        ListView tags = ((AlertDialog) Host.dialogs().get(Host.dialogs().size() - 1)).getListView();
        for (int i = 0; i < tags.getChildCount(); i++) {
            View row = tags.getChildAt(i);
            if (tag.contentEquals(((TextView) row.findViewById(R.id.textview_preferencetag_name)).getText())) {
                return row.findViewById(R.id.checkbox_preferencetag_enabledinevo);
            }
        }
        throw new AssertionError("no tag " + tag);
    }

    /** The driver's finger on the view: down and up at its centre, as the screen hands them to its window. */
    void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        host.pump();
    }

    /** Scrolls the settings list to the row and taps it. */
    void row(String key, int title) {
        ((PreferenceFragmentCompat) host.top(PreferencesActivity.class).getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).scrollToPreference(key);
        host.pump();
        host.clickText(host.app.getString(title));
    }

    /** Taps the main screen's button with this label on the "More" page, the grid scrolled down to it. */
    void button(int label) {
        GridView grid = host.top(MainActivity.class).findViewById(R.id.gridview_main_buttons);
        host.runUntil(() -> grid.getCount() == 6, 5000);
        grid.setSelection(5);
        host.pump();
        if (!host.texts().contains(host.app.getString(label))) {
            host.clickText(host.app.getString(R.string.freeCar_5));
            grid.setSelection(5);
            host.pump();
        }
        host.clickText(host.app.getString(label));
    }

    void back() {
        host.top().onBackPressed();
        host.pump();
    }

    /** Logs off from the main screen and logs in again from the connecting screen. */
    void relogin() {
        button(R.string.freeCar_more_4);
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 5000);
        host.clickText(host.app.getString(R.string.button_login));
        host.runUntil(() -> host.top() instanceof MainActivity, 10000);
    }

    long mails() {
        return server.sent.stream().filter(s -> s.startsWith("POST /email/")).count();
    }
}
