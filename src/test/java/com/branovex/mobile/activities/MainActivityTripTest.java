package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;
import com.branovex.mobile.views.CustomSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import app.ccs.ApiUrls;
import app.dialog.JobDialog;
import app.dialog.JobListDialog;
import app.dialog.OfferDialog;
import app.dialog.PaymentCanceledDialog;
import app.dialog.SimplePayDialog;
import app.dialog.StatisticsDialog;
import app.dialog.SummaryPayDialog;
import app.gps.state.LoadingState;
import app.gps.state.PausedState;
import app.gps.state.StoppedState;
import app.job.model.Job;
import host.Host;
import host.Start;
import standin.FleetServer;
import standin.StandInBox;
import standin.StandInBoxDevice;

/** The trip from the main screen: busy, trip ended, paid, the job kept and listed; offers; the box's roof light and receipt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTripTest {

    static final String MAC = "00:06:66:4A:12:34";
    static final String ADDRESSES = "\"addresses\":[{\"order\":0,\"street\":\"Main Street\",\"number\":\"1\",\"zoneId\":\"12\","
            + "\"latitude\":40.42,\"longitude\":-3.70},{\"order\":-1,\"street\":\"Station Road\",\"number\":\"9\","
            + "\"zoneId\":\"15\",\"latitude\":40.415,\"longitude\":-3.68}]";
    FleetServer server;
    Host host;
    MainActivity main;

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /**
     * Free, busy by the status button, the trip ended by it, the fare typed and edited, cash: the job is kept, listed under its
     * filter and page, and in the statistics, once each with a trip driven earlier on another terminal.
     */
    @Test
    public void cashTripIsKeptInRoomAndInTheJobList() throws Exception {
        server = Start.fleetServer();
        host = new Host();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        otherTerminalTrip("\"fare\":237,\"paid\":true,\"usedPaymentMethod\":\"CASH\"");
        main = Start.toMain(host, server, n -> { });
        assertEquals(host.app.getString(R.string.radio_gps_no_precision), main.statusButton.radioLabel.getText().toString());

        host.click(R.id.button_main_status);
        host.runUntil(() -> main.service.stateMachine.currentState instanceof LoadingState
                && main.service.serviceState.currentJob.getCcsId() == 1001, 5000);
        host.click(R.id.button_main_status);
        host.runUntil(() -> shown(d -> d instanceof SimplePayDialog), 5000);
        for (int key : new int[] {R.id.payButton1, R.id.payButton2, R.id.payButton5, R.id.payButton9}) host.click(key);
        host.click(R.id.btn_detail);
        host.click(R.id.row_fare);
        host.click(R.id.payButtonDelete);
        host.click(R.id.payButton0);
        host.click(R.id.submit_btn);
        assertTrue(host.texts(), shown(d -> d instanceof SummaryPayDialog) && host.texts().contains("12.50 €"));
        host.click(R.id.payButton);

        host.runUntil(() -> main.service.stateMachine.currentState instanceof PausedState
                && server.sent.stream().anyMatch(s -> s.startsWith("PUT /api/jobs/1001 ") && s.contains("\"status\":3")
                && s.contains("\"fare\":1250") && s.contains("\"usedPaymentMethod\":\"CASH\"")), 5000);
        List<Job> kept = ((AtmApplication) host.app).getWebClient().jobDao.getPendingJobs();
        assertEquals(1, kept.size());
        assertEquals(1001, kept.get(0).id);
        assertEquals(3, kept.get(0).status);
        assertEquals(1250, kept.get(0).jobFare.fare);

        // the other page of buttons, then its first: the job list, the server's page (the other terminal's trip) and the kept job
        host.clickText(host.app.getString(R.string.freeCar_5));
        host.clickText(host.app.getString(R.string.btn_service_list));
        host.runUntil(() -> shown(d -> d instanceof JobListDialog), 5000);
        assertEquals(2, jobList().getAdapter().getCount());
        assertTrue(host.texts(), host.texts().matches("(?s).* - 2\\.37 EUR\n.* - 12\\.5 EUR\n.*"));

        // each filter tab loads its page: the server's base job, then the kept street trip alone; an older page past it empty, then back
        host.clickText(host.app.getString(R.string.central));
        host.runUntil(() -> server.sent.contains("GET /api/jobs?page=0&size=20&type=2") && jobList().getAdapter().getCount() == 1, 5000);
        host.clickText(host.app.getString(R.string.street));
        host.runUntil(() -> server.sent.contains("GET /api/jobs?page=0&size=20&type=1") && jobList().getAdapter().getCount() == 1, 5000);
        host.click(R.id.button_joblist_previous);
        host.runUntil(() -> server.sent.contains("GET /api/jobs?page=1&size=20&type=1") && jobList().getAdapter().getCount() == 0, 5000);
        host.click(R.id.button_joblist_next);
        host.runUntil(() -> jobList().getAdapter().getCount() == 1, 5000);

        // the statistics per period, the server's figures and the kept job's merged (street, base, account, total)
        host.click(R.id.button_joblist_statistics);
        host.runUntil(() -> shown(d -> d instanceof StatisticsDialog), 5000);
        String trip = "1\r\n12.50\n1\r\n2.37\n0\r\n0.00\n2\r\n14.87\n";
        assertTrue(host.texts(), host.texts().contains("Today\n" + trip + "Yesterday\n0\r\n0.00\n")
                && host.texts().contains("Last 7 days\n" + trip + "Last 30 days\n" + trip + "Last 90 days\n" + trip));
    }

    /**
     * Offers on a host without a ringtone: one rejected by the slider, one accepted; paid through the app, cancelled
     * and then taken in cash; a third paid through the app to its end; a trip paid through the app on another terminal
     * refunded from the job list (the server's row: the app's job table keeps no payment), then still listed and counted.
     */
    @Test
    public void offersAndAppPaymentsToTheirEnd() throws Exception {
        server = Start.fleetServer();
        host = new Host();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        Start.control(server, "preference?name=charge_via_1taxi&type=1&value=true");
        Start.control(server, "payment?steps=CREATE,CANCEL&code=200");
        otherTerminalTrip("\"fare\":2340,\"payViaApp\":true,\"paid\":true,\"usedPaymentMethod\":\"1TAXI\"");
        main = Start.toMain(host, server, n -> { });
        assertNull(main.service.callRingtone);

        offer(41);
        CustomSeekBar reject = top().findViewById(R.id.customseekbar_offer_slider);
        reject.setProgress(50);
        reject.onStopTrackingTouch(reject);
        host.runUntil(() -> server.sent.contains("DELETE /api/offers/41"), 5000);

        offer(42);
        trip(42, "1500");
        host.runUntil(() -> shown(d -> d instanceof PaymentCanceledDialog), 10000);
        host.click(R.id.button_paymentCanceled_cash);
        host.runUntil(() -> finished(42, "CASH"), 5000);

        Start.control(server, "payment?steps=CREATE,REQUIRES_ACTION,CONFIRM&code=200");
        offer(43);
        trip(43, "2000");
        host.runUntil(() -> finished(43, "1TAXI"), 15000);
        assertEquals(host.app.getString(R.string.msg_job_payApp_success), ShadowToast.getTextOfLatestToast());

        host.clickText(host.app.getString(R.string.freeCar_5));
        host.clickText(host.app.getString(R.string.btn_service_list));
        host.runUntil(() -> shown(d -> d instanceof JobListDialog), 5000);
        ListView list = jobList();
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.pump();
        assertTrue(shown(d -> d instanceof JobDialog));
        host.click(R.id.button_job_refund);
        host.clickText(host.app.getString(R.string.message_sent_yes));
        host.runUntil(() -> server.sent.contains("POST /api/jobs/1000/payment/refund {\"amount\":2340}"), 5000);
        // the refunded trip stays the other terminal's: listed and counted once more, beside the two driven here
        host.runUntil(() -> server.sent.stream().anyMatch(s -> s.startsWith("PUT /api/jobs/1000 ") && s.contains("\"refunded\":true")), 5000);
        host.click(R.id.button_job_cancel);
        host.clickText(host.app.getString(R.string.btn_service_list));
        host.runUntil(() -> shown(d -> d instanceof JobListDialog) && jobList().getAdapter().getCount() == 3, 5000);
        assertTrue(host.texts(), host.texts().matches("(?s).* - 23\\.4 EUR\n.* - 20\\.0 EUR\n.* - 15\\.0 EUR\n.*"));
        host.click(R.id.button_joblist_statistics);
        host.runUntil(() -> shown(d -> d instanceof StatisticsDialog), 5000);
        assertTrue(host.texts(), host.texts().contains("Today\n0\r\n0.00\n3\r\n58.40\n0\r\n0.00\n3\r\n58.40\n"));
    }

    /** The Multicom box: the roof button's frame, a trip metered by the Hale cash register, its receipt printed on the box. */
    @Test
    public void boxGetsTheRoofLightAndTheReceipt() throws Exception {
        server = Start.fleetServer();
        StandInBoxDevice.kind = StandInBox.Kind.MULTICOM;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(ShadowBluetoothDevice.newInstance(MAC)));
        Start.control(server, "preference?name=link_type&type=2&value=6");
        Start.control(server, "preference?name=meter_type&type=2&value=2");
        Start.control(server, "preference?name=pref_printing_enabled&type=1&value=true");
        Start.control(server, "preference?name=pref_roof_button_visible&type=1&value=true");
        host = new Host();
        Start.login(host, server, n -> { });
        host.clickText(MAC);
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 15000);
        main = Start.connect(host, n -> { });
        StandInBox box = StandInBoxDevice.box;

        // free: the roof light is on; the driver turns it off
        int before = box.received().length;
        host.click(R.id.rl_roof_light);
        host.runUntil(() -> received(box, before).contains("\u0001R\u0000\u0004"), 5000);

        hale("{\"trip\":{\"tripId\":7,\"finalized\":false,\"fare\":0,\"extras\":0}}");
        host.runUntil(() -> main.service.stateMachine.currentState instanceof LoadingState, 5000);
        hale("{\"trip\":{\"tripId\":7,\"finalized\":true,\"fare\":1050,\"extras\":200}}");
        host.runUntil(() -> shown(d -> d instanceof SummaryPayDialog), 5000);
        int paid = box.received().length;
        host.click(R.id.payButtonPrint);
        host.runUntil(() -> received(box, paid).contains("Total 12.50\r"), 5000);
        // each line a frame: STX, its header, the text, a check byte, ETX
        String receipt = received(box, paid);
        assertTrue(receipt, receipt.matches("(?s).*\u0002[^\u0003]*Taxi 101 0000AAA\r.\u0003\u0002[^\u0003]*Driver driver Driver\r.\u0003.*"));

        Job job = (Job) ((AtmApplication) host.app).getWebClient().jobDao.getPendingJobs().get(0);
        assertEquals(3, job.status);
        assertEquals(1050, job.jobFare.fare);
        assertEquals(200, job.jobFare.extra);
    }

    /** A finished trip driven earlier on the stand-in's other terminal, sent to the API as that terminal's app sends its jobs. */
    void otherTerminalTrip(String fields) throws Exception {
        Start.control(server, "terminal?serial=1028&license=L1028&registration=1111BBB&callsign=102");
        long now = System.currentTimeMillis();
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + ApiUrls.UDP_HOST + ":" + server.httpPort() + "/api/jobs")
                .openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("x-serial", "1028");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"status\":3,\"bookTime\":\"10:00\",\"creationTime\":" + (now - 60000) + ",\"finishingTime\":" + now
                + "," + fields + "}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    void offer(int id) throws Exception {
        Start.control(server, "udp?type=offer&id=" + id, "{\"bookTime\":\"10:30\",\"payViaApp\":true," + ADDRESSES + "}");
        host.runUntil(() -> shown(d -> d instanceof OfferDialog), 5000);
    }

    /** The offer accepted, busy and the trip ended by the status button, the fare typed and paid. */
    void trip(int id, String fare) {
        host.click(R.id.button_offer_ok);
        host.runUntil(() -> main.service.stateMachine.currentState instanceof StoppedState
                && main.service.serviceState.currentJob.getCcsId() == id, 5000);
        host.click(R.id.button_main_status);
        host.runUntil(() -> main.service.stateMachine.currentState instanceof LoadingState, 5000);
        host.click(R.id.button_main_status);
        host.runUntil(() -> shown(d -> d instanceof SimplePayDialog), 5000);
        for (char digit : fare.toCharArray()) {
            host.click(host.app.getResources().getIdentifier("payButton" + digit, "id", host.app.getPackageName()));
        }
        host.click(R.id.payButton);
    }

    boolean finished(int id, String method) {
        return main.service.stateMachine.currentState instanceof PausedState
                && server.sent.stream().anyMatch(s -> s.startsWith("PUT /api/jobs/" + id + " ")
                && s.contains("\"status\":3") && s.contains("\"usedPaymentMethod\":\"" + method + "\""));
    }

    ListView jobList() {
        return top().findViewById(R.id.listview_servicelist_jobs);
    }

    void hale(String json) {
        Intent reply = new Intent("at.hale.cashregister.MyHaleBroadcast.Client");
        reply.putExtra("at.hale.cashregister.MyHaleMessage", json);
        host.app.sendBroadcast(reply);
        host.pump();
    }

    static String received(StandInBox box, int from) {
        byte[] all = box.received();
        return new String(all, from, all.length - from, StandardCharsets.ISO_8859_1);
    }

    static boolean shown(Predicate<Dialog> kind) {
        return Host.dialogs().stream().anyMatch(kind);
    }

    static Dialog top() {
        List<Dialog> shown = Host.dialogs();
        return shown.get(shown.size() - 1);
    }
}
