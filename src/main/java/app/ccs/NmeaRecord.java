/*
 * Stores one parsed NMEA position sentence as immutable strings and converts its ddmm.mmmm
 * coordinates for display. Both static converters split a coordinate two digits before its decimal
 * point, so the degrees part may be two or three digits long. On any parse failure they fall back
 * to ColorTypeUtil.combine. toString uses the degrees-minutes-seconds form, and hasGgaFix and
 * hasGnsFix test the mode characters against the sentence type.
 */
package app.ccs;

import app.util.ColorTypeUtil;

public final class NmeaRecord {

    public final String type;

    public final long timestamp;

    public final String latitude;

    public final String latitudeHemisphere;

    public final String longitude;

    public final String longitudeHemisphere;

    public final String elevation;

    public final String speed;

    public final String date;

    public final String status;

    public final String mode;

    /**
     * Example: ("4807.038", "N") splits into "48" and "07.038", giving 48 + 7.038/60 = 48.1173,
     * formatted as 48.11730000; "S" or "W" flips the sign. A value with no dot, a null or
     * unparsable digits throws, and the catch returns the fallback.
     */
    public static String toDecimalDegrees(String magnitude, String hemisphere) {
        try {
            int degreesEndIndex = magnitude.indexOf(".") - 2;
            String degrees = magnitude.substring(0, degreesEndIndex);
            String minutes = magnitude.substring(degreesEndIndex);
            double dec = Double.parseDouble(degrees);
            dec += Double.parseDouble(minutes) / 60;
            if ("S".equals(hemisphere) || "W".equals(hemisphere)) {
                dec *= -1;
            }
            // String.format uses the default locale, so the decimal separator can come out as a
            // comma.
            return String.format("%2.8f", dec);
        } catch (Exception e) {
            return ColorTypeUtil.combine(magnitude, hemisphere);
        }
    }

    /**
     * Example: ("01131.000", "E") splits at index 3 into degrees "011" and minutes 31.000, so
     * wholeMinutes is 31 and seconds is 0, giving 11º31'0.00E". The hemisphere is only appended
     * and never changes the sign.
     */
    public static String toDegreesMinutes(String degrees, String hemisphere) {
        double minutes;
        double seconds;
        try {
            int minutesEndIndex = degrees.indexOf(".") - 2;
            String aux = degrees.substring(0, minutesEndIndex);
            double aux1 = Double.parseDouble(aux);
            minutes = Double.parseDouble(degrees.substring(minutesEndIndex));
            double wholeMinutes = (int) minutes;
            seconds = (minutes - wholeMinutes) * 60;
            return String.format("%02d\u00BA%02.0f\'%02.2f%s\"", (int) aux1, wholeMinutes, seconds, hemisphere);
        } catch (Exception e) {
            return ColorTypeUtil.combine(degrees, hemisphere);
        }
    }

    public NmeaRecord(String type, long timestamp, String latitude, String latitudeHemisphere, String longitude, String longitudeHemisphere, String elevation, String speed, String date, String status, String mode) {
        this.type = type;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.latitudeHemisphere = latitudeHemisphere;
        this.longitude = longitude;
        this.longitudeHemisphere = longitudeHemisphere;
        this.elevation = elevation;
        this.speed = speed;
        this.date = date;
        this.status = status;
        this.mode = mode;
    }

    @Override
    public final String toString() {
        return "type : " +  type + ", latitude: " + toDegreesMinutes(latitude, latitudeHemisphere) + latitudeHemisphere + ", longitude: " + toDegreesMinutes(longitude, longitudeHemisphere) + longitudeHemisphere + ", elevation: " + elevation + ", mode: " + mode;
    }

    /**
     * Needs a non-null type and mode, or a NullPointerException escapes. Returns true when type
     * contains "GGA" and some character of mode is 1, 2, 3 or 4; an empty mode gives false.
     */
    public final boolean hasGgaFix() {
        if (type.indexOf("GGA") == -1) {
            return false;
        }

        char[] cArray = mode.toCharArray();
        for (char modeCharacter : cArray) {
            if ("1234".indexOf(modeCharacter) != -1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan for "GNS" sentences: mode may hold several characters, and one A, D, P, R or F
     * among them is enough.
     */
    public final boolean hasGnsFix() {
        if (type.indexOf("GNS") == -1) {
            return false;
        }

        char[] cArray = mode.toCharArray();
        for (char modeCharacter : cArray) {
            if ("ADPRF".indexOf(modeCharacter) != -1) {
                return true;
            }
        }

        return false;
    }
}
