package com.branovex.mobile.activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import dagger.android.AndroidInjection;

import app.core.AddressFormatter;

import app.ui.callbacks.NavigationActivity;


/**
 * Maps activity shows the pick-up and destination of a job.
 */

public class MapsActivity extends NavigationActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MapsActivity.class);

    public GoogleMap googleMap;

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
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);

        /***** initialise Map component *****/
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map_googlemap);
        // request the map asynchronously; onMapReady() is called once it is ready. onCreate does
        // not wait for the map, so googleMap stays null until then. Any code reached before then
        // must check it.
        mapFragment.getMapAsync(this);

        /****** get data from activity bundle ******/
        Bundle inputsBundle = getIntent().getExtras();
        // The intent must carry extras, or this line throws. Each of the three values may be
        // absent: without a position onMapReady() uses the wide default view, and without currentJob the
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
                if (googleMap == null)
                    return;
                trafficEnabled = !trafficEnabled;
                googleMap.setTrafficEnabled(trafficEnabled);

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

                        // Before onMapReady() runs the redraw is skipped, and onMapReady() itself draws whichever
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
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        //set new camera position
        CameraUpdate update;
        // The camera is placed first; updateMapMarkers may move it again to frame the job's
        // addresses.
        if (position == null) {
            // no known position: wide default view
            update = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(40.408172, -3.693109),
                    5);
        } else {
            update = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(position.getLat(), position.getLon()),
                    15);
        }

        this.googleMap.moveCamera(update);

        updateMapMarkers();
    }

    /**
     * Redraws the markers, camera and navigation buttons for the selected job. googleMap must
     * already be set, since it is dereferenced unconditionally.
     */
    public final void updateMapMarkers() {
        JobDTO showJob = showCurrentJob ? currentJob : nextJob;

        //clear markers
        // Clearing first keeps repeated switching from piling up markers.
        googleMap.clear();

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

                MarkerOptions fromMarker = new MarkerOptions();
                fromMarker.position(fromLatLng);
                fromMarker.title(getString(R.string.map_from));
                fromMarker.snippet(addressFormatter.format(from, false));
                BitmapDescriptor fromIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_from);
                fromMarker.icon(fromIcon);
                googleMap.addMarker(fromMarker);

                googleMap.setOnInfoWindowClickListener(this);

                //set GoogleMaps Window Info Adapter
                InfoWindowHolder infoWindowHolder = new InfoWindowHolder();
                googleMap.setInfoWindowAdapter(infoWindowHolder);
            }

            // Add a marker for "To" address. If not to address, try destination.
            AddressDTO to = showJob.getAddress(1);
            if (to == null)
                to = showJob.getAddress(-1);

            if (to == null || to.getLatitude() == 0 || to.getLongitude() == 0) {
                toLatLng = null;

            } else {

                toLatLng = new LatLng(to.getLatitude(), to.getLongitude());

                MarkerOptions toMarker = new MarkerOptions();
                toMarker.position(toLatLng);
                toMarker.title(getString(R.string.map_to));
                toMarker.snippet(addressFormatter.format(to, false));
                BitmapDescriptor toIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_to);
                toMarker.icon(toIcon);
                googleMap.addMarker(toMarker);

                googleMap.setOnInfoWindowClickListener(this);

                //set GoogleMaps Window Info Adapter
                InfoWindowHolder infoWindowHolder = new InfoWindowHolder();
                googleMap.setInfoWindowAdapter(infoWindowHolder);
            }

            // For each axis the smaller value forms the south-west corner and the larger the
            // north-east. For example, (40.5, -3.9) and (40.1, -3.6) give SW (40.1, -3.9) and NE
            // (40.5, -3.6).
            if (fromLatLng != null && toLatLng != null) {
                // Create bounds from both locations (south-west, north-east).
                LatLngBounds bounds = new LatLngBounds(
                        new LatLng(Math.min(fromLatLng.latitude, toLatLng.latitude), Math.min(fromLatLng.longitude, toLatLng.longitude)),
                        new LatLng(Math.max(fromLatLng.latitude, toLatLng.latitude), Math.max(fromLatLng.longitude, toLatLng.longitude))
                );

                // Building CameraUpdate using the new LatLngBounds
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                CameraUpdate boundsUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0);

                // Move the camera to the calculated bounds.
                googleMap.moveCamera(boundsUpdate);

            } else if (fromLatLng != null) {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(fromLatLng.latitude, fromLatLng.longitude),
                        15);

                googleMap.moveCamera(update);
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
                    openMapNavigation(fromLatLng.latitude, fromLatLng.longitude);
                }
            });

            Button toButton = (Button) findViewById(R.id.button_map_todestination);
            toButton.setEnabled(toLatLng != null);
            toButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LOG.debug("button_map_todestination onClick");
                    openMapNavigation(toLatLng.latitude, toLatLng.longitude);
                }
            });
        }
    }

    @Override
    public final void onBackPressed() {
        navigateToMain();
    }

    /** A tap on a marker's info window closes it. */
    @Override
    public final void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }


    /**
     * Each holder inflates its own info-window view, and a new one is made for every marker drawn.
     */
    public final class InfoWindowHolder implements GoogleMap.InfoWindowAdapter {
        public final View infoWindowView;

        InfoWindowHolder() {
            this.infoWindowView = getLayoutInflater().inflate(R.layout.infowindow_map, null);
        }

        /** Null keeps the default frame; the contents come from getInfoContents. */
        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        /** Null shows the marker's title and snippet (the address) in the default window. */
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

}
