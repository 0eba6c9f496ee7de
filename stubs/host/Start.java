/*
 * Drives the app under Robolectric from its launcher through login, the terms and the main screen,
 * against a local fleet server. It then pushes an offer and waits for its dialog, saving a
 * numbered snapshot and the shown texts at each screen. The static helpers let other tests reuse
 * these steps: signIn, then login, then connect.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.ConnectingActivity;
import com.branovex.mobile.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import app.ccs.ApiUrls;
import app.dialog.InfoZonesDialog;
import standin.FleetServer;

/**
 * The README's start, {@code mvn -B test -Pstart}: the app under Robolectric (its host) from the
 * manifest's launcher, against the stand-in fleet server started here where the build points the
 * app (ccs.* properties), for a taxi without a box: the launcher's checks, a driver's login (name
 * and password typed, a serial chosen, the terms accepted), the main screen, then an offer (with its
 * pickup address) pushed by the stand-in. Each screen reached is written to target/start/ as a PNG
 * and the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    final File out = new File(System.getProperty("start.out", "target/start"));
    int shots;

    /** What a screen is called, for each one reached. */
    public interface Screens {
        void reached(String name) throws IOException;
    }

    @Test
    public void start() throws Exception {
        FleetServer server = fleetServer();
        control(server, "preference?name=connect_via_bt&type=1&value=false");
        Host host = new Host();
        toMain(host, server, name -> {
            // shots counts up across the run, so the files come out as 01-launcher, 02-login and
            // so on, and sort in the order the screens were reached.
            host.snapshot(out, String.format("%02d-%s", ++shots, name));
            System.out.println("== " + name + "\n" + host.texts());
        });
        host.runUntil(() -> server.sent.stream().anyMatch(s -> s.startsWith("udp 1 ")), 5000);
        System.out.println("== the fleet controller has the app's first ping");
        control(server, "udp?type=spoiler&id=42&address=Main%20Street%201", "{\"bookTime\":\"10:30\",\"addresses\":[{\"order\":0,"
                + "\"street\":\"Main Street\",\"number\":\"1\",\"zoneId\":\"12\",\"latitude\":40.42,\"longitude\":-3.70}]}");
        host.runUntil(() -> Host.dialogs().stream().anyMatch(d -> d instanceof app.dialog.OfferDialog), 5000);
        host.snapshot(out, String.format("%02d-%s", ++shots, "offer"));
        System.out.println("== offer\n" + host.texts());
        host.close();
        server.stop();
    }

    /** The stand-in fleet server where the app is pointed. */
    public static FleetServer fleetServer() throws IOException {
        return new FleetServer(ApiUrls.UDP_HOST, new URL(ApiUrls.CCS_API_URL).getPort(), 30001).start();
    }

    /** From the launcher to the main screen as the stand-in's first driver, on its first terminal. */
    public static MainActivity toMain(Host host, FleetServer server, Screens screens) throws IOException {
        login(host, server, screens);
        return connect(host, screens);
    }

    /** From the connecting screen (after the login, and the box's pairing where there is one) through the terms to the main screen. */
    public static MainActivity connect(Host host, Screens screens) throws IOException {
        host.runUntil(() -> host.top() instanceof ConnectingActivity && !Host.dialogs().isEmpty(), 15000);
        screens.reached("connecting");
        host.clickText(host.app.getString(R.string.button_terms_read));
        host.runUntil(() -> host.top().findViewById(R.id.fl_webView).isShown(), 5000);
        screens.reached("terms");
        host.click(R.id.acceptTerms);
        host.runUntil(() -> host.top() instanceof MainActivity && !Host.dialogs().isEmpty(), 10000);
        screens.reached("session");
        host.clickText(host.app.getString(R.string.common_close));
        // the zones nearby, which the app shows once a session starts if its zones are in by then
        long end = System.currentTimeMillis() + 3000;
        // The deadline lets the run go on without the zones dialog when it has not appeared within
        // about three seconds.
        host.runUntil(() -> zonesShown() || System.currentTimeMillis() > end, 5000);
        if (zonesShown()) {
            screens.reached("zones");
            host.click(R.id.dialog_zones_info_close);
        }
        screens.reached("main");
        return (MainActivity) host.top();
    }

    static boolean zonesShown() {
        return Host.dialogs().stream().anyMatch(d -> d instanceof InfoZonesDialog);
    }

    /** From the launcher through the driver's login to the choice of the terminal's serial. */
    public static void login(Host host, FleetServer server, Screens screens) throws IOException {
        signIn(host, screens);
        host.runUntil(() -> host.texts().contains("L1027 (1027)"), 5000);
        screens.reached("serials");
        host.clickText("L1027 (1027)");
        host.runUntil(() -> !(host.top() instanceof com.branovex.mobile.activities.LoginActivity), 5000);
    }

    /** From the launcher to the driver's name and password typed and sent. */
    public static void signIn(Host host, Screens screens) throws IOException {
        host.launch();
        host.runUntil(() -> !Host.dialogs().isEmpty(), 5000);
        screens.reached("launcher");
        host.click(R.id.button_newversion_close);
        host.runUntil(() -> host.top().findViewById(R.id.button_adduser_add) != null, 5000);
        screens.reached("login");
        host.type(0, "driver");
        host.type(1, "1234");
        host.click(R.id.button_adduser_add);
    }

    /** The address of the box in the car, among the phone's bonded devices. */
    public static final String BOX_MAC = "00:06:66:4A:12:34";

    /** The box in the car: bonded to the phone, of the terminal's link type (served by the stand-in). */
    public static void box(FleetServer server, int linkType) throws IOException {
        control(server, "preference?name=link_type&type=2&value=" + linkType);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(ShadowBluetoothDevice.newInstance(BOX_MAC)));
    }

    /** The box in the car as a login before this one paired it: its MAC kept. */
    public static void paired(Host host, FleetServer server, int linkType) throws IOException {
        box(server, linkType);
        host.app.getSharedPreferences("atmSharedPreferences", 0).edit().putString("pref_bluetoth_pair_mac", BOX_MAC).commit();
    }

    /** A call to the stand-in's control path, as the README's curl lines do. */
    public static void control(FleetServer server, String path) throws IOException {
        control(server, path, null);
    }

    /** A control call with a body (an offer's job, a template), as curl's -d does. */
    public static void control(FleetServer server, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + ApiUrls.UDP_HOST + ":" + server.httpPort()
                + "/control/" + path).openConnection();
        c.setRequestMethod("POST");
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // 202: a notification kept for the app's next connection
        if (c.getResponseCode() != 200 && c.getResponseCode() != 202) {
            throw new AssertionError("control " + path + ": " + c.getResponseCode());
        }
    }
}
