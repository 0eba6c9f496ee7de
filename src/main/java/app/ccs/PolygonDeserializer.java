/*
 * Gson deserializer: decodes the JSON string with Android's default Base64 flags, parses the bytes
 * as WKB and casts the result to Polygon. A WKB parse error prints a stack trace and yields null,
 * and any other geometry type throws ClassCastException.
 */
package app.ccs;

import android.util.Base64;

import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKBReader;

import java.lang.reflect.Type;

// Reads a polygon sent as Base64-encoded WKB.
public final class PolygonDeserializer implements com.google.gson.JsonDeserializer {
    @Override
    public final Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        WKBReader wkbReader = new WKBReader();
        Polygon geom = null;
        try {
            geom = (Polygon) wkbReader.read(Base64.decode(json.getAsString(), 0));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return geom;
    }
}
