package com.branovex.mobile.activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.branovex.mobile.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvotix.ccs.client.dtos.AddressDTO;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.Position;

import javax.mail.internet.r_2;

import app.core.AddressFormatter;

import app.ui.callbacks.NavigationActivity;

import t3.g_2;
import t3.h_2;

/**
 * Maps activity shows the pick-up and destination of a job.
 */

public class MapsActivity extends NavigationActivity implements t3.d_2, t3.b_2.b_3 {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MapsActivity.class);

    public t3.b_2 googleMap;

    public Position position;
    public LatLng fromLatLng = null;
    public LatLng toLatLng = null;
    public JobDTO currentJob;
    public JobDTO nextJob;
    public AddressFormatter addressFormatter;
    public boolean trafficEnabled = false;
    public boolean showCurrentJob = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        r_2.r(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);

        /***** initialise Map component *****/
        SupportMapFragment mapFragment = (SupportMapFragment) l0().C(R.id.fragment_map_googlemap);
        // The map-ready callback must be registered from the main thread; any other thread fails
        // here before anything is queued.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread.");
        }
        // request the map asynchronously; B() is called once it is ready
        SupportMapFragment.b_2 fragmentDelegate = mapFragment.c;
        m3.c_2 mapDelegate = fragmentDelegate.a;
        // onCreate does not wait for the map, so googleMap stays null until B() runs. Any code
        // reached before then must check it.
        if (mapDelegate != null) {
            SupportMapFragment.a_2 readyDelegate = (SupportMapFragment.a_2) mapDelegate;
            try {
                readyDelegate.b.O(new com.google.android.gms.maps.a_2(this));
            } catch (RemoteException e) {
                throw new l1.c_2(e);
            }
        } else {
            fragmentDelegate.h.add(this);
        }

        /****** get data from activity bundle ******/
        Bundle inputsBundle = getIntent().getExtras();
        // The intent must carry extras, or this line throws. Each of the three values may be
        // absent: without a position B() uses the wide default view, and without currentJob the
        // job switch stays hidden.
        position = (Position) inputsBundle.get("extra.MAP_POSITION");
        currentJob = (JobDTO) inputsBundle.get("extra.MAP_CURRENT_JOB");
        nextJob = (JobDTO) inputsBundle.get("extra.MAP_NEXT_JOB");

        /****** BACK button ******/
        FloatingActionButton fabBack = (FloatingActionButton) findViewById(R.id.fab_map_back);
        fabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.debug("fab_map_back onClick");
                // The back button reports RESULT_OK; the system back key in onBackPressed sets no
                // result.
                setResult(RESULT_OK);
                navigateToMain();
            }
        });

        /****** TRAFFIC button ******/
        final FloatingActionButton fabTraffic = (FloatingActionButton) findViewById(R.id.fab_map_traffic);
        fabTraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.debug("fab_map_traffic onClick");
                // The icon is chosen from the new state, so map and button always agree. Traffic
                // starts off on every new instance.
                trafficEnabled = !trafficEnabled;
                try {
                    googleMap.a.S(trafficEnabled);
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }

                int trafficDrawable = trafficEnabled ? R.drawable.map_trafficon_48 : R.drawable.map_trafficoff_48;
                Drawable dr = getDrawable(trafficDrawable);
                fabTraffic.setImageDrawable(dr);
            }
        });

        /****** SEARCH button ******/
        final SearchView searchview = (SearchView) findViewById(R.id.searchview_map_address);
        // Opening and closing the search field swap its background between the rectangle and
        // circle shapes.
        searchview.setOnSearchClickListener(new SearchClickListener(searchview));
        searchview.setOnCloseListener(new SearchCloseListener(searchview));
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                LOG.debug("onQueryTextSubmit for query {}", query);
                // The query is URI-encoded under a 0,0 centre, so only the text drives the lookup.
                // For example "Gran Via 1" becomes geo:0,0?q=Gran%20Via%201. Returning false keeps
                // SearchView's default submit handling.
                openUriOrWarn(Uri.parse("geo:0,0?q=" + Uri.encode(query)));
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                setTitleColor(getResources().getColor(android.R.color.white));

                return false;
            }
        });

        /****** SWITCH CURRENT/NEXT JOB ******/

        final TextView whichJobText = (TextView) findViewById(R.id.textview_map_whichjob);
        final LinearLayout whichJobLayout = (LinearLayout) findViewById(R.id.linearlayout_map_whichjob);

        // The job row is shown only when a current job exists. The switch is enabled only when a
        // next job exists as well.
        if (currentJob != null) {
            whichJobLayout.setVisibility(View.VISIBLE);

            if (nextJob != null) {
                // more than one job!
                final SwitchCompat switchWhichJob = (SwitchCompat) findViewById(R.id.switch_map_whichjob);
                switchWhichJob.setEnabled(true);
                switchWhichJob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean value) {
                        // This also fires when the view restores its checked state, which can
                        // happen before the map is ready.
                        LOG.debug("switch_map_whichjob onClick (or restoreInstanceState)");
                        // Checked means the next job is shown; unchecked means the current job.
                        showCurrentJob = !value;

                        // Before B() runs the redraw is skipped, and B() itself draws whichever
                        // job is selected by then.
                        if (googleMap != null)
                            updateMapMarkers();
                        int text = value ? R.string.map_nextjob : R.string.map_currentjob;
                        whichJobText.setText(text);
                    }
                });
            }
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used:
     * the camera is moved and the job markers are drawn.
     */

    @Override
    public final void B(t3.b_2 googleMap) {
        this.googleMap = googleMap;

        //set new camera position
        t3.a_2 update;
        // The camera is placed first; updateMapMarkers may move it again to frame the job's
        // addresses.
        if (position == null) {
            // no known position: wide default view
            update = a2.a_2.D(
                    new LatLng(40.408172, -3.693109),
                    5);
        } else {
            update = a2.a_2.D(
                    new LatLng(position.getLat(), position.getLon()),
                    15);
        }

        try {
            this.googleMap.a.q(update.a);
        } catch (RemoteException e) {
            throw new l1.c_2(e);
        }

        updateMapMarkers();
    }

    /**
     * Redraws the markers, camera and navigation buttons for the selected job. googleMap must
     * already be set, since it is dereferenced unconditionally.
     */
    public final void updateMapMarkers() {
        JobDTO showJob = showCurrentJob ? currentJob : nextJob;

        //clear markers
        try {
            // Clearing first keeps repeated switching from piling up markers.
            googleMap.a.clear();
        } catch (RemoteException e) {
            throw new l1.c_2(e);
        }

        // With no job to show, nothing is drawn and the buttons keep whatever state they had
        // before.
        if (showJob != null) {
            // Add a marker for "From" address.
            AddressDTO from = showJob.getAddress(0);
            // A coordinate equal to 0 on either axis counts as unset. The pick-up marker is then
            // skipped and its button disabled.
            if (from.getLatitude() == 0 || from.getLongitude() == 0) {
                fromLatLng = null;

            } else {
                fromLatLng = new LatLng(from.getLatitude(), from.getLongitude());

                v3.a_2 fromMarker = new v3.a_2();
                if (fromLatLng == null) {
                    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                }
                fromMarker.c = fromLatLng;
                fromMarker.d = getString(R.string.map_from);
                fromMarker.e = addressFormatter.format(from, false);
                t3.a_2 fromIcon;
                try {
                    r3.c_2 bitmapFactory = a2.a_2.j;
                    a2.a_2.p(bitmapFactory, "IBitmapDescriptorFactory is not initialized");
                    m3.b_2 iconDescriptor = bitmapFactory.k(R.drawable.map_icon_from);
                    fromIcon = new t3.a_2(iconDescriptor, 1);
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }
                fromMarker.f = fromIcon;
                try {
                    googleMap.a.w(fromMarker);
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }

                try {
                    googleMap.a.p(new g_2(this));
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }

                //set GoogleMaps Window Info Adapter
                InfoWindowHolder infoWindowHolder = new InfoWindowHolder();
                try {
                    googleMap.a.r(new h_2(infoWindowHolder));
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }
            }

            // Add a marker for "To" address. If not to address, try destination.
            AddressDTO to = showJob.getAddress(1);
            if (to == null)
                to = showJob.getAddress(-1);

            if (to == null || to.getLatitude() == 0 || to.getLongitude() == 0) {
                toLatLng = null;

            } else {

                toLatLng = new LatLng(to.getLatitude(), to.getLongitude());

                v3.a_2 toMarker = new v3.a_2();
                if (toLatLng == null) {
                    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                }
                toMarker.c = toLatLng;
                toMarker.d = getString(R.string.map_to);
                toMarker.e = addressFormatter.format(to, false);
                t3.a_2 toIcon;
                try {
                    r3.c_2 bitmapFactory = a2.a_2.j;
                    a2.a_2.p(bitmapFactory, "IBitmapDescriptorFactory is not initialized");
                    m3.b_2 iconDescriptor = bitmapFactory.k(R.drawable.map_icon_to);
                    toIcon = new t3.a_2(iconDescriptor, 1);
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }
                toMarker.f = toIcon;
                try {
                    googleMap.a.w(toMarker);
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }

                try {
                    googleMap.a.p(new g_2(this));
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }

                //set GoogleMaps Window Info Adapter
                InfoWindowHolder infoWindowHolder = new InfoWindowHolder();
                try {
                    googleMap.a.r(new h_2(infoWindowHolder));
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }
            }

            // For each axis the smaller value forms the south-west corner and the larger the
            // north-east. For example, (40.5, -3.9) and (40.1, -3.6) give SW (40.1, -3.9) and NE
            // (40.5, -3.6).
            if (fromLatLng != null && toLatLng != null) {
                // Create bounds from both locations (south-west, north-east).
                LatLngBounds bounds = new LatLngBounds(
                        new LatLng(Math.min(fromLatLng.c, toLatLng.c), Math.min(fromLatLng.d, toLatLng.d)),
                        new LatLng(Math.max(fromLatLng.c, toLatLng.c), Math.max(fromLatLng.d, toLatLng.d))
                );

                // Building CameraUpdate using the new LatLngBounds
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                m3.b_2 boundsUpdate;
                try {
                    u3.a_2 cameraFactory = a2.a_2.i;
                    a2.a_2.p(cameraFactory, "CameraUpdateFactory is not initialized");
                    boundsUpdate = cameraFactory.j(bounds, width, height);
                    a2.a_2.o(boundsUpdate);
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }

                // Move the camera to the calculated bounds.
                try {
                    googleMap.a.q(boundsUpdate);
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }

            } else if (fromLatLng != null) {
                t3.a_2 update = a2.a_2.D(
                        new LatLng(fromLatLng.c, fromLatLng.d),
                        15);

                try {
                    googleMap.a.q(update.a);
                } catch (RemoteException e) {
                    throw new l1.c_2(e);
                }
            }

            // Listeners are reattached on every redraw and read the fields when clicked, so they
            // always use the latest coordinates. The enabled state keeps clicks off a null
            // position.
            Button fromButton = (Button) findViewById(R.id.button_map_topickup);
            fromButton.setEnabled(fromLatLng != null);
            fromButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LOG.debug("button_map_topickup onClick");
                    openMapNavigation(fromLatLng.c, fromLatLng.d);
                }
            });

            Button toButton = (Button) findViewById(R.id.button_map_todestination);
            toButton.setEnabled(toLatLng != null);
            toButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LOG.debug("button_map_todestination onClick");
                    openMapNavigation(toLatLng.c, toLatLng.d);
                }
            });
        }
    }

    @Override
    public final void onBackPressed() {
        navigateToMain();
    }


    /**
     * Each holder inflates its own info-window view, and a new one is made for every marker drawn.
     */
    public final class InfoWindowHolder implements t3.b_2.a_2 {
        public final View infoWindowView;

        InfoWindowHolder() {
            this.infoWindowView = getLayoutInflater().inflate(R.layout.infowindow_map, null);
        }
    }

}
