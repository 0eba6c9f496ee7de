/*
 * Checks that PolygonDeserializer, registered with Gson for Polygon, reads a JSON string of
 * Base64-encoded WKB into a JTS Polygon. It also checks that text which does not decode to a
 * polygon gives null.
 */
package app.ccs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.WKBWriter;
import com.vividsolutions.jts.io.WKTReader;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolygonDeserializerTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Polygon.class, new PolygonDeserializer()).create();

    @Test
    public void zonePolygonIsReadFromBase64Wkb() throws Exception {
        // A 2 by 2 square written to WKB and then Base64-encoded is the wire form, and it is sent
        // as a quoted JSON string.
        Polygon square = (Polygon) new WKTReader().read("POLYGON ((0 0, 0 2, 2 2, 2 0, 0 0))");
        String wire = Base64.getEncoder().encodeToString(new WKBWriter().write(square));

        Polygon polygon = gson.fromJson("\"" + wire + "\"", Polygon.class);
        // equalsExact compares vertices in order, so the ring must come back point for point; the
        // centre (1,1) must then fall inside it.
        assertTrue(polygon.equalsExact(square));
        Point inside = new GeometryFactory().createPoint(new Coordinate(1, 1));
        assertTrue(polygon.contains(inside));
    }

    @Test
    public void unreadablePolygonGivesNull() {
        // A short Base64 text and an empty string both come back as null rather than throwing out
        // of fromJson.
        assertNull(gson.fromJson("\"AAAA\"", Polygon.class));
        assertEquals(null, gson.fromJson("\"\"", Polygon.class));
    }
}
