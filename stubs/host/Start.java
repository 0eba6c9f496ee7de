package host;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.branovex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start: the app under Robolectric (its host) from the manifest's launcher, against
 * the stand-in fleet server started here, through login to the main screen. Each screen reached
 * is written to target/start/ as a PNG and the texts shown. Run with
 * {@code mvn -B test -Pstart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    final File out = new File(System.getProperty("start.out", "target/start"));
    int shots;

    @Test
    public void start() throws Exception {
        // The stand-in on the port the app is pointed at (the start profile's ccs.* properties);
        // it is in the default package, out of reach of an import.
        String port = String.valueOf(new java.net.URL(app.ccs.ApiUrls.CCS_API_URL).getPort());
        Class.forName("FleetServer").getMethod("main", String[].class).invoke(null, (Object) new String[]{port, "30001"});
        Host host = new Host();
        host.app.getSharedPreferences("atmSharedPreferences", 0).edit().putBoolean("connect_via_bt", false).commit(); // TEMP until the stand-in serves terminal preferences
        host.launch();
        host.runUntil(() -> !Host.dialogs().isEmpty(), 5000);
        shot(host, "launcher");
        click(host, R.id.button_newversion_close);
        host.runFor(1000);
        shot(host, "login");
        type(host, 0, "driver7");
        type(host, 1, "secret7");
        click(host, R.id.button_adduser_add);
        host.runFor(1500);
        shot(host, "serials");
        clickText(host, "L1027 (1027)");
        host.runFor(2000);
        shot(host, "connecting");
        clickText(host, "Read");
        host.runFor(2000);
        shot(host, "terms");
        click(host, R.id.acceptTerms);
        host.runFor(4000);
        shot(host, "session");
        clickText(host, "Close");
        shot(host, "main");
        control(port, "udp?type=offer&id=42");
        host.runUntil(() -> !Host.dialogs().isEmpty(), 5000);
        shot(host, "offer");
    }

    /** A call to the stand-in's control path, as the README's curl lines do. */
    static void control(String port, String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + "/control/" + path).openConnection();
        c.setRequestMethod("POST");
        if (c.getResponseCode() != 200) throw new AssertionError("control " + path + ": " + c.getResponseCode());
    }

    /** Taps the shown text, or the row that holds it. */
    static void clickText(Host host, String text) {
        View view = withText(host.top().getWindow().getDecorView(), text);
        for (android.app.Dialog d : Host.dialogs()) {
            View inDialog = withText(d.getWindow().getDecorView(), text);
            if (inDialog != null) view = inDialog;
        }
        if (view == null) throw new AssertionError("no " + text + " shown");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        host.pump();
    }

    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the n-th text field shown (dialogs first). */
    static void type(Host host, int n, String text) {
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        for (android.app.Dialog d : Host.dialogs()) fields(d.getWindow().getDecorView(), fields);
        fields(host.top().getWindow().getDecorView(), fields);
        fields.get(n).setText(text);
        host.pump();
    }

    static void fields(View view, java.util.List<EditText> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) fields(group.getChildAt(i), found);
        }
    }

    /** Taps the view with this id on the top dialog, or else on the screen. */
    static void click(Host host, int id) {
        View view = find(host, id);
        if (view == null) throw new AssertionError("no view " + host.app.getResources().getResourceEntryName(id) + " shown");
        view.performClick();
        host.pump();
    }

    static View find(Host host, int id) {
        java.util.List<android.app.Dialog> dialogs = Host.dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).findViewById(id);
            if (view != null) return view;
        }
        return host.top().findViewById(id);
    }

    void shot(Host host, String name) throws Exception {
        host.pump();
        host.snapshot(out, String.format("%02d-%s", ++shots, name));
        System.out.println("== " + name + "\n" + host.texts());
    }
}
