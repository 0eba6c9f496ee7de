/*
 * Counts how many non-ranked zones overlap the uncertainty circle around a location, on the
 * IntentService worker thread. The caller supplies a ResultReceiver, a Location and a serialized
 * map of zones. The location's accuracy becomes a buffer radius in degrees around its point. Each
 * zone polygon is tested for intersection with that buffer, and the count is sent back with the
 * location through the receiver, code 0. A null zones extra gives a count of 0.
 */
package com.branovex.mobile.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.lorvotix.ccs.client.dtos.Zone;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public class FetchZonesForLocationIntentService extends IntentService {

  public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(FetchZonesForLocationIntentService.class);

  public ResultReceiver resultReceiver;

  public FetchZonesForLocationIntentService() {
    super(FetchZonesForLocationIntentService.class.getName());
  }

  @Override
  public final void onHandleIntent(Intent intent) {
    LOG.info("onHandleIntent");

    resultReceiver = intent.getParcelableExtra("packageName.RECEIVER");
    Location location = intent.getParcelableExtra("packageName.LOCATION_DATA_EXTRA");
    Serializable zones = intent.getSerializableExtra("packageName.SPATIAL_ZONES_EXTRA");

    int countZones = 0;
    // A default GeometryFactory is used, so this point carries no SRID. x is longitude and y is
    // latitude.
    Geometry geom = new GeometryFactory().createPoint(new Coordinate(location.getLongitude(), location.getLatitude()));
    double gpsAccuracy = location.getAccuracy();
    // accuracy in metres over the earth radius, converted from radians to degrees
    double radiusInDegrees = ((gpsAccuracy / 6.3781366E06) * 57.29577951308232);
    // For an accuracy of 20 m: 20 / 6378136.6 ≈ 3.14e-6 rad, times 57.2958 ≈ 1.80e-4 degrees,
    // which becomes the circle radius in coordinate units.
    Geometry geomBuffer = geom.buffer(radiusInDegrees);
    if (zones != null) {
      // The extra must be a Map keyed by Integer, or this cast throws. Only its values are
      // visited, in the map's iteration order.
      Collection<Zone> z = ((Map<Integer, Zone>) zones).values();
      for (Zone zone : z) {
        if (zone.isRank()) { // only normal zones
          continue;
        }

        Polygon p = zone.getPolygon();
        if (p != null && geomBuffer.intersects(p)) {
          countZones++;
          // Counting stops at 2, so the result is only ever 0, 1 or 2, and 2 means two or more
          // overlapping zones.
          if (countZones > 1) {
            break;
          }
        }
      }
    } else {
      LOG.debug("zones == null");
    }

    LOG.info("deliverResultToReceiver with {} intersecting zones: ", countZones);
    Bundle bundle = new Bundle();
    bundle.putInt("packageName.RESULT_NUM_INTERSECTED_ZONES", countZones);
    bundle.putParcelable("packageName.LOCATION_DATA_EXTRA", location);
    resultReceiver.send(0, bundle);
  }

}
