/*
 * Runs on the IntentService worker thread to tell whether one location lies inside one zone's
 * polygon. The caller packs a ResultReceiver, a Location and a Zone into the intent. The answer
 * goes back through that receiver as a bundle holding the original location and a boolean, with
 * result code 0. The receiver field is the only state kept, and each intent overwrites it.
 */
package com.branovex.mobile.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.lorvotix.ccs.client.dtos.Zone;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.PrecisionModel;

public class CheckSameZoneIntentService extends IntentService {

  public ResultReceiver resultReceiver;

  public CheckSameZoneIntentService() {
    super("com.branovex.mobile.services.CheckSameZoneIntentService");
  }

  @Override
  public final void onHandleIntent(Intent intent) {
    Log.d(CheckSameZoneIntentService.class.getCanonicalName(), "onHandleIntent");

    resultReceiver = intent.getParcelableExtra("packageName.RECEIVER");
    Location location = intent.getParcelableExtra("packageName.LOCATION_DATA_EXTRA");
    Zone currentZone = (Zone) intent.getSerializableExtra("packageName.SPATIAL_ZONES_EXTRA");

    boolean checkResult;
    // A missing zone extra leaves currentZone null and this call throws, so callers must always
    // send a zone and a location.
    Geometry source = currentZone.getPolygon();
    if (source != null) {
      // The point factory takes the polygon's SRID so both geometries share one reference system.
      // Coordinates are x = longitude, y = latitude: longitude -3.7, latitude 40.4 gives point
      // (-3.7, 40.4).
      GeometryFactory gf = new GeometryFactory(new PrecisionModel(), source.getSRID());
      Point currentPosition = gf.createPoint(new Coordinate(location.getLongitude(), location.getLatitude()));
      // JTS contains is false for a point lying exactly on the polygon boundary, so only interior
      // points count as inside.
      checkResult = source.contains(currentPosition);
    } else {
      // A zone without a polygon is reported as outside.
      checkResult = false;
    }

    Log.d(CheckSameZoneIntentService.class.getCanonicalName(), "deliverResultToReceiver: " + checkResult);
    Bundle bundle = new Bundle();
    bundle.putParcelable("packageName.LOCATION_DATA_EXTRA", location);
    bundle.putBoolean("packageName.RESULT_IS_IN_CURRENT_ZONE", checkResult);
    resultReceiver.send(0, bundle);

  }

}
