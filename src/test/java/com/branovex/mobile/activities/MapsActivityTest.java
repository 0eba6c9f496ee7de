/*
 * Drives the map from the main screen: offer 42 is accepted and the taxi goes busy with it, then
 * offer 43 is accepted as the next job. The busy page's buttons open MapsActivity, and the test
 * waits until its googleMap is set. The test then reads StandInMap for the markers, the camera and
 * the traffic flag, and flips the job switch, the traffic button and the info window.
 */
package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.branovex.mobile.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.OfferDialog;
import app.gps.state.LoadingState;
import app.gps.state.StoppedState;
import host.Host;
import host.Start;
import standin.FleetServer;
import standin.StandInMap;

/** The map from the main screen: the jobs taken, their markers and the camera, the job switch, traffic, the info window, back. */
@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    FleetServer server;
    Host host;
    MainActivity main;

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /** A job taken, busy with it and a second one taken as the next: the map shows each on its switch. */
    @Test
    public void mapShowsTheJobsTaken() throws Exception {
        server = Start.fleetServer();
        host = new Host();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        main = Start.toMain(host, server, n -> { });
        // The shared addresses give a pickup (order 0) at 40.42, -3.70 and a destination (order
        // -1) at 40.415, -3.68.
        offer(42, "{\"bookTime\":\"10:30\"," + MainActivityTripTest.ADDRESSES + "}");
        host.runUntil(() -> main.service.stateMachine.currentState instanceof StoppedState, 5000);
        host.clickText(host.app.getString(R.string.common_close));
        host.click(R.id.button_main_status);
        host.runUntil(() -> main.service.stateMachine.currentState instanceof LoadingState, 5000);
        offer(43, "{\"bookTime\":\"11:00\",\"addresses\":[{\"order\":0,\"street\":\"Long Avenue\",\"number\":\"5\","
                + "\"zoneId\":\"12\",\"latitude\":40.43,\"longitude\":-3.71}]}");
        // Taken while busy, offer 43 becomes nextJob and the current job stays 42.
        host.runUntil(() -> main.service.serviceState.nextJob != null, 5000);
        host.clickText(host.app.getString(R.string.common_close));
        host.clickText(host.app.getString(R.string.busy_5));
        host.clickText(host.app.getString(R.string.busy_more_1));
        // The markers are read only after googleMap is set, once the map has drawn them.
        host.runUntil(() -> host.top() instanceof MapsActivity && ((MapsActivity) host.top()).googleMap != null, 5000);

        // the current job: pickup and destination, the camera framing both
        StandInMap map = StandInMap.map;
        assertEquals(2, map.markers.size());
        StandInMap.Marker from = map.markers.get(0);
        StandInMap.Marker to = map.markers.get(1);
        assertEquals(new LatLng(40.42, -3.70), from.position);
        assertEquals("From", from.title);
        // The snippet is the street and number followed by ", ".
        assertEquals("Main Street 1, ", from.snippet);
        assertEquals(R.drawable.map_icon_from, from.icon);
        assertEquals(new LatLng(40.415, -3.68), to.position);
        assertEquals("To", to.title);
        assertEquals("Station Road 9, ", to.snippet);
        assertEquals(R.drawable.map_icon_to, to.icon);
        // The bounds take the smaller latitude and longitude, 40.415 and -3.70, as the south-west
        // corner, and the larger ones, 40.42 and -3.68, as the north-east corner.
        assertEquals(new LatLngBounds(new LatLng(40.415, -3.70), new LatLng(40.42, -3.68)), map.camera.bounds);

        // the next job: its pickup alone, the camera on it; no destination to drive to
        host.click(R.id.switch_map_whichjob);
        assertTrue(host.texts(), host.texts().contains(host.app.getString(R.string.map_nextjob)));
        assertEquals(1, map.markers.size());
        assertEquals(new LatLng(40.43, -3.71), map.markers.get(0).position);
        // A job with a single address puts the camera on that point at zoom 15, with no bounds,
        // and leaves the destination button disabled.
        assertEquals(new LatLng(40.43, -3.71), map.camera.target);
        assertEquals(15, map.camera.zoom, 0);
        assertNull(map.camera.bounds);
        assertFalse(host.top().findViewById(R.id.button_map_todestination).isEnabled());

        // Each click flips both the map's traffic flag and the button's icon.
        host.click(R.id.fab_map_traffic);
        assertTrue(map.traffic);
        assertEquals(R.drawable.map_trafficon_48, trafficIcon());
        host.click(R.id.fab_map_traffic);
        assertFalse(map.traffic);
        assertEquals(R.drawable.map_trafficoff_48, trafficIcon());

        map.tap(map.markers.get(0));
        map.tapInfoWindow(map.markers.get(0));
        // Tapping the info window leaves it hidden.
        assertFalse(map.markers.get(0).infoWindowShown);

        host.click(R.id.fab_map_back);
        host.runUntil(() -> host.top() instanceof MainActivity, 5000);
    }

    int trafficIcon() {
        // The shadow gives the resource id the drawable was loaded from, which is compared with
        // the expected icon.
        return shadowOf(((ImageView) host.top().findViewById(R.id.fab_map_traffic)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Pushes the offer as a udp message, waits for OfferDialog and accepts it.
     */
    void offer(int id, String job) throws Exception {
        Start.control(server, "udp?type=offer&id=" + id, job);
        host.runUntil(() -> MainActivityTripTest.shown(d -> d instanceof OfferDialog), 5000);
        host.click(R.id.button_offer_ok);
    }
}
