/*
 * A ViewGroup that collects NMEA sentences, OS location updates and orientation-sensor readings
 * into public fields, which three child views then draw from. onNmeaReceived parses GGA/GNS fix
 * sentences into one NmeaRecord per constellation. It collects multi-part GSV sentences in pending
 * lists and swaps them into the displayed satellite lists only when the last part arrives, then
 * schedules redraws. onSensorChanged stores the azimuth that rotates the compass and the sky plot.
 * onSizeChanged computes the radius and centre shared by CompassView and SatelliteView and
 * positions all three children. The constructor registers the listeners and onDetachedFromWindow
 * removes them.
 */
package com.branovex.mobile.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.ccs.NmeaRecord;
import app.ccs.ResourceIds;
import app.ccs.SatelliteData;

/**
 * Shows a compass with a sky plot of the visible satellites, the latest fixes
 * and a bar chart of the satellites' signal levels.
 */
public class GpsView extends ViewGroup implements GpsStatus.NmeaListener, SensorEventListener, LocationListener {

    public static final Logger LOG = LoggerFactory.getLogger(GpsView.class);
    private static final SimpleDateFormat timeFormatter = new SimpleDateFormat("HHmmss");

    /**
     * Draws one bar per satellite from all three satellite lists, merged and sorted by PRN. Its
     * bounds decide the layout: when wider than tall, bars rise from a bottom baseline; otherwise
     * they extend leftwards from a right-hand baseline.
     */
    public final class SignalBarView extends View {
        public RectF bounds;
        public final RectF rect = new RectF(0, 0, 0, 0);

        public SignalBarView(final Context ctx) {
            super(ctx);
        }

        @Override
        @SuppressLint("DrawAllocation")
        public final void onDraw(final Canvas canvas) {
            super.onDraw(canvas);

            // ArrayList.addAll copies each source through its toArray, which the synchronized
            // wrapper guards. The result is a snapshot, so sorting and drawing never iterate the
            // shared lists while onNmeaReceived replaces them.
            final List<SatelliteData> total_sats = new ArrayList<>();
            total_sats.addAll(gpsSatellites);
            total_sats.addAll(glonassSatellites);
            total_sats.addAll(beidouSatellites);

            // SignalComparator puts shorter PRN strings first, so "5" sorts before "12" even
            // though "12" is lexicographically smaller.
            Collections.sort(total_sats, new SignalComparator());

            final int numSats = total_sats.size();

            // bounds is assigned in onSizeChanged and is in this view's local coordinates.
            final float width = bounds.width();
            final float height = bounds.height();
            final float margin = textMargin;
            int index = 0;
            int signal;

            float x;
            float y;
            float size;

            if (width > height) {
                // "Landscape" ou Horizontal
                final float base = bounds.bottom - margin;
                final float barSpace = bounds.height() - margin;

                // The width is split into 2n+1 equal units: n bars with a gap before each and one
                // trailing gap. With 7 satellites and a width of 700, size = 700/15 ≈ 46.7, and
                // bar i (1-based) spans left+(2i−1)·size to left+2i·size.
                size = bounds.width() / ((2 * numSats) + 1);

                // The grid lines sit at 0, 25, 50 and 75 on a 0–100 signal scale. The 100 mark
                // falls on bounds.top, because barSpace is the height minus the bottom margin
                // reserved for the PRN labels.
                final float step = barSpace / 4;
                canvas.drawLine(bounds.left, base, bounds.right, base, gridPaint);
                y = base - step;
                canvas.drawLine(bounds.left, y, bounds.right, y, gridPaint);
                y = base - step * 2;
                canvas.drawLine(bounds.left, y, bounds.right, y, gridPaint);
                y = base - step * 3;
                canvas.drawLine(bounds.left, y, bounds.right, y, gridPaint);

                canvas.drawLine(bounds.left, bounds.top, bounds.left, base, gridPaint);
                canvas.drawLine(bounds.right, bounds.top, bounds.right, base, gridPaint);

                try {
                    for (SatelliteData satdata : total_sats) {
                        // index is advanced before the skip check, so a skipped satellite leaves
                        // its slot empty instead of shifting later bars.
                        index++;

                        // Only the landscape branch drops satellites with an empty elevation or
                        // azimuth; the portrait branch draws every satellite.
                        if ("".equals(satdata.elevation) || "".equals(satdata.azimuth)) {
                            continue;
                        }

                        try {
                            // A non-numeric SNR, such as an empty field, is drawn as level 1 so
                            // the satellite still shows as a sliver.
                            signal = Integer.parseInt(satdata.snr);
                        } catch (NumberFormatException e) {
                            signal = 1;
                        }

                        // bar height is proportional to the signal level
                        y = base - barSpace / 100 * signal;
                        final float offset = index * size * 2;
                        x = bounds.left + offset;

                        rect.set(x - size, y, x, base);
                        canvas.drawRect(rect, goodPaint);

                        final String constellation = constellationOf(satdata.prnNumber);

                        // When the bar reaches within one margin of the top, the constellation
                        // label is pinned just below the top edge instead of above the bar.
                        if ((y - margin) < bounds.top) {
                            // The slot's centre is at offset − size/2 + left. Subtracting half the
                            // text width centres the label over the bar.
                            canvas.drawText(constellation, offset - size / 2 + bounds.left - gridPaint.measureText(constellation) / 2, bounds.top + margin, gridPaint);
                        } else {
                            canvas.drawText(constellation, offset - size / 2 + bounds.left - gridPaint.measureText(constellation) / 2, y - margin, gridPaint);
                        }
                        // The PRN is drawn with its baseline on the bottom edge, inside the margin
                        // left below the baseline.
                        canvas.drawText(satdata.prnNumber, offset - size / 2 + bounds.left - gridPaint.measureText(satdata.prnNumber) / 2, bounds.bottom, gridPaint);
                    }
                } catch (Exception e) {
                    // Any exception ends the remaining bars for this frame, but the grid already
                    // drawn stays.
                    LOG.error("ERROR ", e);
                }

            } else {
                // "Portrait" ou Vertical
                final float base = bounds.right - gridPaint.measureText(" 000");
                final float barSpace = bounds.width() - gridPaint.measureText(" 000");

                // This uses the same 2n+1 split along the height, counted up from the bottom. With
                // 4 satellites and a height of 300, size ≈ 33.3, and satellite 1 spans bottom−66.7
                // to bottom−33.3.
                size = bounds.height() / ((2 * numSats) + 1);

                canvas.drawLine(base, bounds.top, base, bounds.bottom, gridPaint);
                final float step = barSpace / 4;
                x = base - step;
                canvas.drawLine(x, bounds.top, x, bounds.bottom, gridPaint);
                x = base - step * 2;
                canvas.drawLine(x, bounds.top, x, bounds.bottom, gridPaint);
                x = base - step * 3;
                canvas.drawLine(x, bounds.top, x, bounds.bottom, gridPaint);

                canvas.drawLine(bounds.left, bounds.top, base, bounds.top, gridPaint);
                canvas.drawLine(bounds.left, bounds.bottom, base, bounds.bottom, gridPaint);

                for (SatelliteData satdata : total_sats) {
                    index++;

                    try {
                        signal = Integer.parseInt(satdata.snr);
                    } catch (NumberFormatException e) {
                        signal = 1;
                    }

                    // bar length is proportional to the signal level
                    x = base - barSpace / 100 * signal;
                    final float offset = index * size * 2;
                    y = bounds.bottom - offset;

                    rect.set(x, y, base, y + size);
                    canvas.drawRect(rect, goodPaint);
                    final String constellation = constellationOf(satdata.prnNumber);
                    // The baseline is the bar's vertical centre pushed down by half a margin, so
                    // the text sits roughly centred on the bar.
                    final float labelY = margin / 2 + (size / 2 + (bounds.bottom - offset));
                    // Normally the label ends one space to the left of the bar's start. The first
                    // branch draws it at x only when x plus the label width is still left of
                    // bounds.left.
                    if ((gridPaint.measureText(constellation + " ") + x) < bounds.left) {
                        canvas.drawText(constellation, x, labelY, gridPaint);
                    } else {
                        canvas.drawText(constellation, x - gridPaint.measureText(constellation + " "), labelY, gridPaint);
                    }
                    canvas.drawText(satdata.prnNumber, base, labelY, gridPaint);
                }
            }
        }

        /**
         * Maps a numeric PRN to a constellation tag using ascending upper bounds, so each check
         * covers the range starting just above the previous bound. For example, "70" gives "GLO"
         * and "240" gives "". Non-numeric input returns "--".
         */
        public static String constellationOf(String prn) {
            int p;
            try {
                p = Integer.parseInt(prn);
            } catch (NumberFormatException e) {
                return "--";
            }
            if (p <= 32) return "GPS";      // 1-32
            if (p <= 54) return "SBAS";     // 33-54
            if (p <= 64) return "";         // 55-64
            if (p <= 88) return "GLO";      // 65-88
            if (p <= 96) return "GLO";      // 89-96
            if (p <= 119) return "";        // 97-119
            if (p <= 151) return "SBAS";    // 120-151
            if (p <= 192) return "";        // 152-192
            if (p <= 195) return "QZSS";    // 193-195
            if (p <= 200) return "QZSS";    // 196-200
            if (p <= 235) return "BEI";     // 201-235
            return "";
        }

        @Override
        public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            bounds = new RectF(0, 0, w, h);
        }
    }

    /**
     * Draws four concentric rings and N/S/E/W labels with two diameters. It uses centerX, centerY
     * and radius from the parent's onSizeChanged, rotated by the sensor azimuth and the display
     * rotation.
     */
    public final class CompassView extends View {

        public CompassView(final Context ctx) {
            super(ctx);
        }

        @Override
        public final void onDraw(final Canvas canvas) {
            super.onDraw(canvas);

            // On the sky plot, ring k/4·radius matches elevation 90·(1−k/4): the outer ring is 0°,
            // then 22.5°, 45° and 67.5°.
            canvas.drawCircle(centerX, centerY, radius / 4 * 4, compassPaint);
            canvas.drawCircle(centerX, centerY, radius / 4 * 3, compassPaint);
            canvas.drawCircle(centerX, centerY, radius / 4 * 2, compassPaint);
            canvas.drawCircle(centerX, centerY, radius / 4 * 1, compassPaint);

            // getRotation returns a quarter-turn index (0–3), so this becomes 0, 90, 180 or 270
            // degrees.
            final float rotation = display.getRotation() * 90;
            // Canvas angles run clockwise from +x because y grows downwards, so 270° points
            // straight up. With azimuth 0 and rotation 0, N is at the top. With the device facing
            // east (azimuth 90), the angle is 180° and N moves to the left.
            float ax = (270 - rotation - azimuth) * (float) Math.PI / 180;
            float x2 = centerX + radius * (float) Math.cos(ax);
            float y2 = centerY + radius * (float) Math.sin(ax);
            float tl = compassPaint.measureText("N"); /* textlen */
            // Each label sits one text-length beyond the outer ring on the same ray. It is shifted
            // left by half its width and down by half its width to roughly centre the glyph on
            // that point.
            float x3 = centerX + (tl + radius) * (float) Math.cos(ax);
            float x4 = tl / 2;
            float y3 = (centerY + (tl + radius) * (float) Math.sin(ax)) + x4;
            canvas.drawText("N", x3 - x4, y3, compassPaint);

            ax = (90 - rotation - azimuth) * (float) Math.PI / 180;
            // x2/y2 still hold the N end, so this draws the north–south diameter.
            canvas.drawLine(x2, y2, centerX + radius * (float) Math.cos(ax), centerY + radius * (float) Math.sin(ax), compassPaint);
            float tl2 = compassPaint.measureText("S");
            float x5 = centerX + (tl2 + radius) * (float) Math.cos(ax);
            float x6 = tl2 / 2;
            float y4 = (centerY + (tl2 + radius) * (float) Math.sin(ax)) + x6;
            canvas.drawText("S", x5 - x6, y4, compassPaint);

            ax = (0 - rotation - azimuth) * (float) Math.PI / 180;
            // x2/y2 are reused for the E end, which is joined to the W end below to form the
            // east–west diameter.
            x2 = centerX + radius * (float) Math.cos(ax);
            y2 = centerY + radius * (float) Math.sin(ax);
            float tl3 = compassPaint.measureText("E");
            float x7 = centerX + (tl3 + radius) * (float) Math.cos(ax);
            float x8 = tl3 / 2;
            float y5 = (centerY + (tl3 + radius) * (float) Math.sin(ax)) + x8;
            canvas.drawText("E", x7 - x8, y5, compassPaint);

            ax = (180 - rotation - azimuth) * (float) Math.PI / 180;
            canvas.drawLine(x2, y2, centerX + radius * (float) Math.cos(ax), centerY + radius * (float) Math.sin(ax), compassPaint);
            tl = compassPaint.measureText("W");
            x3 = centerX + (tl + radius) * (float) Math.cos(ax);
            x4 = tl / 2;
            y3 = (centerY + (tl + radius) * (float) Math.sin(ax)) + x4;
            canvas.drawText("W", x3 - x4, y3, compassPaint);
        }

        @Override
        public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

    }

    /**
     * Draws two text panels and the satellite sky plot over the compass, which shares its bounds.
     * The left panel shows the freshest receiver fix and the right panel shows the last OS
     * location.
     */
    public final class SatelliteView extends View {

        public RectF bounds;

        public SatelliteView(final Context ctx) {
            super(ctx);
        }

        /**
         * The text colour reflects the fix's age: under 10 s uses goodPaint, under 30 s fairPaint,
         * and older uses poorPaint. For example, an age of 15000 ms gives fairPaint. Rows are
         * stacked at multiples of textSize from the left edge.
         */
        public final void drawFixInfo(final Canvas canvas, final String descr, final NmeaRecord record) {
            final long age = System.currentTimeMillis() - record.timestamp;
            final Paint paint = age < 10000 ? goodPaint : age < 30000 ? fairPaint : poorPaint;

            canvas.drawText("Satellite network " + descr, 0, textSize, paint);
            canvas.drawText("Lat: " + NmeaRecord.toDecimalDegrees(record.latitude, record.latitudeHemisphere), 0, textSize * 2, paint);
            canvas.drawText("Lon: " + NmeaRecord.toDecimalDegrees(record.longitude, record.longitudeHemisphere), 0, textSize * 3, paint);
            canvas.drawText("Elevation: " + record.elevation, 0, textSize * 4, paint);
            canvas.drawText("Separation: " + record.speed, 0, textSize * 5, paint);
            canvas.drawText("HDOP: " + (record.date), 0, textSize * 6, paint);
            canvas.drawText("Satellites: " + record.status, 0, textSize * 7, paint);
            // Integer division truncates, so an age of 15700 ms shows as 15 sec.
            canvas.drawText(String.format("Age: %d sec", age / 1000), 0, textSize * 8, paint);
        }

        @Override
        public final void onDraw(final Canvas canvas) {
            super.onDraw(canvas);
            String text;

            // Show GLOBAL fix.
            if ((null != globalFix) && (System.currentTimeMillis() - globalFix.timestamp < 60000)) {
                drawFixInfo(canvas, "Global", globalFix);
            }
            // Show GPS fix.
            else if ((null != gpsFix) && (System.currentTimeMillis() - gpsFix.timestamp < 60000)) {
                drawFixInfo(canvas, "GPS", gpsFix);
            }
            // Show GLONASS fix.
            else if ((null != glonassFix) && (System.currentTimeMillis() - glonassFix.timestamp < 60000)) {
                drawFixInfo(canvas, "GLONASS", glonassFix);
            }
            // Show BEIDOU fix.
            else if ((null != beidouFix) && (System.currentTimeMillis() - beidouFix.timestamp < 60000)) {
                drawFixInfo(canvas, "BEIDOU", beidouFix);
            }

            // Show the latest OS location.
            if (System.currentTimeMillis() - locationTime < 60000) {
                final long age = System.currentTimeMillis() - locationTime;
                final Paint local_paint = age < 10000 ? goodPaint : age < 30000 ? fairPaint : poorPaint;
                text = "OS reported by " + locationProvider;
                // Each row is right-aligned by starting at the right edge minus the text width.
                canvas.drawText(text, bounds.right - local_paint.measureText(text), textSize, local_paint);
                text = "Lat: " + latitude;
                canvas.drawText(text, bounds.right - local_paint.measureText(text), textSize * 2, local_paint);
                text = "Lon: " + longitude;
                canvas.drawText(text, bounds.right - local_paint.measureText(text), textSize * 3, local_paint);
                text = "Elevation: " + altitude;
                canvas.drawText(text, bounds.right - local_paint.measureText(text), textSize * 4, local_paint);
                text = "Bearing: " + bearing;
                canvas.drawText(text, bounds.right - local_paint.measureText(text), textSize * 5, local_paint);
                text = "Acc: " + accuracy;
                canvas.drawText(text, bounds.right - local_paint.measureText(text), textSize * 6, local_paint);
                text = String.format("Age: %d sec", age / 1000);
                canvas.drawText(text, bounds.right - local_paint.measureText(text), textSize * 7, local_paint);
            }

            final float rotation = display.getRotation() * 90;
            double snr = 0;

            // Draw circles for the number of sky vehicles.
            final List<SatelliteData> satellites = new ArrayList<>();
            satellites.addAll(gpsSatellites);
            satellites.addAll(glonassSatellites);
            satellites.addAll(beidouSatellites);

            for (SatelliteData satData : satellites) {
                try {
                    // This uses the compass's angle convention plus the satellite's azimuth. With
                    // heading 0 and rotation 0, a satellite at azimuth 90 lands at 360°, to the
                    // right of centre (east).
                    final float rad = (270 - rotation - azimuth + Integer.parseInt(satData.azimuth)) * (float) Math.PI / 180;
                    // Elevation 90 maps to the centre and 0 to the outer ring: with radius 200,
                    // elevation 45 gives r = 100. An empty or non-numeric azimuth or elevation
                    // throws here, and the outer catch skips that satellite.
                    final float r = radius - (Integer.parseInt(satData.elevation) * radius / 90);
                    final float x = r * (float) Math.cos(rad);
                    final float y = r * (float) Math.sin(rad);

                    // Only empty versus non-empty SNR matters here: satellites with no SNR value
                    // are drawn in poorPaint, all others in goodPaint.
                    if ("".equals(satData.snr)) {
                        snr = 0;
                    } else {
                        snr = 1;
                    }

                    text = satData.prnNumber;
                    try {
                        if (snr == 0) {
                            // A fixed 10 px circle marks the satellite, with its PRN drawn from
                            // the same point.
                            canvas.drawCircle(centerX + x, centerY + y, 10, poorPaint);
                            canvas.drawText(text, centerX + x, centerY + y,
                                    poorPaint);
                        } else {
                            canvas.drawCircle(centerX + x, centerY + y, 10, goodPaint);
                            canvas.drawText(text, centerX + x, centerY + y,
                                    goodPaint);
                        }

                    } catch (NumberFormatException e) {
                        // ignored
                    }
                } catch (NumberFormatException nfe) {
                    // satellites without a numeric position are skipped
                }
            }
        }

        @Override
        public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            bounds = new RectF(0, 0, w, h);
        }
    }

    /**
     * These are written by onNmeaReceived under the view's lock and read by SatelliteView.onDraw.
     * Each stays null until a matching sentence with a fix arrives.
     */
    public NmeaRecord globalFix;
    public NmeaRecord gpsFix;
    public NmeaRecord glonassFix;
    public NmeaRecord beidouFix;
    public String locationProvider = "";
    /**
     * This holds the wall-clock millis at which onLocationChanged ran, not the location's own
     * timestamp. The fields below are copied from the same Location.
     */
    public long locationTime;
    public double latitude;
    public double longitude;
    public double altitude;
    public float bearing;
    public float accuracy;

    /**
     * Both managers are fetched lazily and reused. Being non-null triggers the
     * unregister-then-register path.
     */
    public SensorManager sensorManager;
    public LocationManager locationManager;
    /** Feeds onNmeaReceived from API 30 on, where the GpsStatus.NmeaListener is no longer called. */
    public OnNmeaMessageListener nmeaMessageListener;
    /**
     * The azimuth is in degrees, from values[0] of the orientation sensor.
     */
    public float azimuth;
    public Display display;
    public CompassView compassView;
    public SatelliteView satelliteView;
    public SignalBarView signalBarView;
    /**
     * radius, centerX and centerY are set in onSizeChanged and used by both CompassView and
     * SatelliteView, which share the same bounds.
     */
    public float radius;
    public float centerX;
    public float centerY;
    public float textSize = 0;
    public float textMargin = 0;
    public Paint compassPaint;
    public Paint gridPaint;
    public Paint goodPaint;
    public Paint fairPaint;
    public Paint poorPaint;

    public GpsView(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);
        // Attribute values are read by position within ResourceIds.colorAttrIds. Each read below
        // supplies a default: 12dp or 5dp for sizes, and a dark grey, green, yellow or red for
        // colours.
        final TypedArray ta = ctx.getTheme().obtainStyledAttributes(attrs, ResourceIds.colorAttrIds, 0, 0);
        final Resources r = ctx.getResources();
        final float barsTextSize;
        final int compassColor;
        final int gridColor;
        final int goodPaintColor;
        final int fairPaintColor;
        final int poorPaintColor;
        try {
            textSize = ta.getDimension(8, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12, r.getDisplayMetrics()));
            textMargin = ta.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    5, r.getDisplayMetrics()));
            barsTextSize = ta.getDimension(5, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12, r.getDisplayMetrics()));
            compassColor = ta.getColor(7, 0xFF101010);
            gridColor = ta.getColor(1, 0xFF101010);
            goodPaintColor = ta.getColor(4, Color.GREEN);
            fairPaintColor = ta.getColor(6, Color.YELLOW);
            poorPaintColor = ta.getColor(3, Color.RED);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws. Every value
            // needed later is copied into locals first.
            ta.recycle();
        }

        compassPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        compassPaint.setTextSize(textSize);
        compassPaint.setStyle(Style.STROKE);
        compassPaint.setColor(compassColor);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Grid text uses textMargin as its size, the same value used for spacing around the bar
        // labels.
        gridPaint.setTextSize(textMargin);
        gridPaint.setStyle(Style.STROKE);
        gridPaint.setColor(gridColor);

        goodPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        goodPaint.setTextSize(barsTextSize);
        goodPaint.setStyle(Style.FILL);
        goodPaint.setColor(goodPaintColor);

        fairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fairPaint.setTextSize(barsTextSize);
        fairPaint.setStyle(Style.FILL);
        fairPaint.setColor(fairPaintColor);

        poorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        poorPaint.setTextSize(barsTextSize);
        poorPaint.setStyle(Style.FILL);
        poorPaint.setColor(poorPaintColor);

        // The children are drawn in the order they were added. SatelliteView, added last, paints
        // over CompassView, which occupies the same rectangle.
        signalBarView = new SignalBarView(getContext());
        addView(signalBarView);

        compassView = new CompassView(getContext());
        addView(compassView);

        satelliteView = new SatelliteView(getContext());
        addView(satelliteView);

        display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Register LocationListener
        synchronized (this) {
            if (locationManager != null) {
                locationManager.removeNmeaListener(this);
                locationManager.removeUpdates(this);
            } else {
                locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            }

            locationManager.addNmeaListener(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The lambda reorders the arguments into onNmeaReceived's (timestamp, message)
                // signature. On API 30+ both the legacy listener and this one are registered.
                nmeaMessageListener = (message, timestamp) -> onNmeaReceived(timestamp, message);
                locationManager.addNmeaListener(nmeaMessageListener);
            }
            // Both providers deliver at most every 4000 ms with no minimum distance. Whichever
            // reports last fills the OS panel, and locationProvider records which one it was.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 4000, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 4000, 0, this);
        }

        // Register OrientationListener
        registerOrientationSensor(ctx);
    }

    /**
     * This follows the same pattern as the location setup: reuse the manager, drop any earlier
     * registration, then register again. Orientation values arrive at UI rate and feed
     * onSensorChanged.
     */
    public final synchronized void registerOrientationSensor(final Context context) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        } else {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This releases every registration made in the constructor. nmeaMessageListener only
        // exists when the API 30 branch ran.
        synchronized (this) {
            if (locationManager != null) {
                locationManager.removeUpdates(this);
                locationManager.removeNmeaListener(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && nmeaMessageListener != null) {
                    locationManager.removeNmeaListener(nmeaMessageListener);
                }
            }
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * These are not used but they must be specified.
     */
    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
    }

    @Override
    public final void onLocationChanged(final Location location) {
        LOG.debug("System location update: {}", location);
        locationTime = System.currentTimeMillis();
        locationProvider = location.getProvider();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        bearing = location.getBearing();
        altitude = location.getAltitude();
        accuracy = location.getAccuracy();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int w = 0;
        int h = 0;

        // The width is the larger of padding plus minimum width and the offered width. The height
        // asks for that width plus vertical padding, giving a square, capped by the offered
        // height. For example, a 1080×1920 offer with no padding measures 1080×1080, and a
        // 1080×800 offer measures 1080×800.
        w = w + getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();

        w = Math.max(w, MeasureSpec.getSize(widthMeasureSpec));

        h = h + getPaddingBottom() + w + getPaddingTop();

        setMeasuredDimension(w, Math.min(MeasureSpec.getSize(heightMeasureSpec), h));
    }

    /**
     * These are the displayed satellite lists: read by the child views on the UI thread and
     * replaced wholesale by onNmeaReceived, hence the synchronized wrappers.
     */
    public final List<SatelliteData> gpsSatellites = Collections
            .synchronizedList(new ArrayList<SatelliteData>());

    public final List<SatelliteData> glonassSatellites = Collections
            .synchronizedList(new ArrayList<SatelliteData>());

    public final List<SatelliteData> beidouSatellites = Collections
            .synchronizedList(new ArrayList<SatelliteData>());
    /**
     * These hold the parts of the GSV cycle in progress. They are only touched inside the
     * synchronized onNmeaReceived.
     */
    public final ArrayList<SatelliteData> pendingGps = new ArrayList<>();
    public final ArrayList<SatelliteData> pendingGlonass = new ArrayList<>();
    public final ArrayList<SatelliteData> pendingBeidou = new ArrayList<>();

    @Override
    public synchronized final void onNmeaReceived(final long timestamp, final String nmeaSentence) {
        LOG.debug("Nmea received: '{}'.", nmeaSentence);
        // A plain comma split leaves the "*checksum" suffix attached to the last field, which is
        // why the SNR fields below are trimmed at '*'.
        final String[] nmeaData = nmeaSentence.split(",");

        if ("$GNGNS".equals(nmeaData[0]) && (nmeaData.length > 9)) {
            // The record is stamped with the wall clock rather than the callback timestamp, so the
            // 10/30/60 s age checks in SatelliteView use System.currentTimeMillis.
            final NmeaRecord fix = new NmeaRecord(nmeaData[0], System.currentTimeMillis(), nmeaData[2],
                    nmeaData[3], nmeaData[4],
                    nmeaData[5], nmeaData[9],
                    nmeaData[10], nmeaData[8],
                    nmeaData[7], nmeaData[6]);
            // The combined-talker GNS sentence only counts when NmeaRecord reports a GNS fix. The
            // per-constellation branches below also accept a GGA fix.
            if (!fix.hasGnsFix()) {
                return;
            }
            globalFix = fix;
            LOG.debug("Acquired GLOBAL NETWORK: {}", fix.toString());
            // Fix sentences return without scheduling a redraw. The new fix appears on the next
            // redraw triggered by the sensor or a completed GSV cycle.
            return;
        } else if (("$GPGGA".equals(nmeaData[0]) || "$GPGNS".equals(nmeaData[0])) && (nmeaData.length > 9)) {
            final NmeaRecord fix = new NmeaRecord(nmeaData[0], System.currentTimeMillis(), nmeaData[2],
                    nmeaData[3], nmeaData[4],
                    nmeaData[5], nmeaData[9],
                    nmeaData[10], nmeaData[8],
                    nmeaData[7], nmeaData[6]);
            if (!fix.hasGnsFix() && !fix.hasGgaFix()) {
                return;
            }
            gpsFix = fix;
            LOG.debug("Acquired GPS: {}", fix);
            return;
        } else if (("$GLGGA".equals(nmeaData[0]) || "$GLGNS".equals(nmeaData[0])) && (nmeaData.length > 9)) {
            final NmeaRecord fix = new NmeaRecord(nmeaData[0], System.currentTimeMillis(), nmeaData[2],
                    nmeaData[3], nmeaData[4],
                    nmeaData[5], nmeaData[9],
                    nmeaData[10], nmeaData[8],
                    nmeaData[7], nmeaData[6]);
            if (!fix.hasGnsFix() && !fix.hasGgaFix()) {
                return;
            }
            glonassFix = fix;
            LOG.debug("Acquired GLONASS: {}", fix);
            return;
        } else if (("$BDGGA".equals(nmeaData[0]) || "$BDGNS".equals(nmeaData[0])) && (nmeaData.length > 9)) {
            final NmeaRecord fix = new NmeaRecord(nmeaData[0], System.currentTimeMillis(), nmeaData[2],
                    nmeaData[3], nmeaData[4],
                    nmeaData[5], nmeaData[9],
                    nmeaData[10], nmeaData[8],
                    nmeaData[7], nmeaData[6]);
            if (!fix.hasGnsFix() && !fix.hasGgaFix()) {
                return;
            }
            beidouFix = fix;
            LOG.debug("Acquired BeiDou: {}", fix);
            return;
        } else if ("$GPGSV".equals(nmeaData[0]) && nmeaData.length >= 6) {
            // What message number is this and how many satellites are there?
            final int msgNum = Integer.parseInt(nmeaData[2]);
            final int numSats = Integer.parseInt(nmeaData[3]);

            // Are there three satellites or less in this message?
            int fin = 4;

            // Only the last message can hold fewer than four satellites. With 10 satellites,
            // messages 1 and 2 carry 4 each (4 and 8 are not above 10), and message 3 gives 12 >
            // 10, so fin = 10 % 4 = 2. With 8 satellites, message 2 gives 8 > 8 false, so it keeps
            // 4.
            if ((msgNum * 4) > numSats) {
                fin = numSats % 4;
            }

            int offset;
            SatelliteData sdata;
            for (int j = 0; j < fin; j++) {
                // for each satellite
                offset = j * 4;

                // The SNR is the fourth field of each block. In the last block it carries the
                // checksum, so "42*7A" becomes "42".
                String snr = nmeaData[offset + 7];
                if (snr.indexOf("*") != -1) {
                    snr = snr.substring(0, snr.indexOf("*"));
                }

                sdata = new SatelliteData(nmeaData[offset + 4] /*prn*/,
                        nmeaData[offset + 5] /*elev*/,
                        nmeaData[offset + 6] /*az*/,
                        snr /*snr level*/);

                // Blocks with a blank PRN are not added.
                if ((sdata.prnNumber != null)
                        && !(sdata.prnNumber.trim().equals(""))) {
                    pendingGps.add(sdata);
                }
            }

            // When the message number equals the total, the whole cycle is published in one step
            // and pending is emptied for the next cycle. Earlier parts return without a redraw.
            if (nmeaData[2].equals(nmeaData[1])) {
                LOG.debug("New complete view of GPS sky: {}", pendingGps.size());
                gpsSatellites.clear();
                gpsSatellites.addAll(pendingGps);
                pendingGps.clear();
            } else {
                return;
            }
            // postInvalidate is used because this listener may run off the UI thread. Control then
            // falls through to redraw the signal bars as well.
            satelliteView.postInvalidate();
        } else if ("$GLGSV".equals(nmeaData[0]) && nmeaData.length >= 6) {
            // What message number is this and how many satellites are there?
            final int msgNum = Integer.parseInt(nmeaData[2]);
            final int numSats = Integer.parseInt(nmeaData[3]);

            // Are there three satellites or less in this message?
            int fin = 4;

            if ((msgNum * 4) > numSats) {
                fin = numSats % 4;
            }

            int offset;
            SatelliteData sdata;

            for (int j = 0; j < fin; j++) {
                // for each satellite
                offset = j * 4;

                String snr = nmeaData[offset + 7];
                if (snr.indexOf("*") != -1) {
                    snr = snr.substring(0, snr.indexOf("*"));
                }

                sdata = new SatelliteData(nmeaData[offset + 4] /*prn*/,
                        nmeaData[offset + 5] /*elev*/,
                        nmeaData[offset + 6] /*az*/,
                        snr /*snr level*/);

                if ((sdata.prnNumber != null)
                        && !(sdata.prnNumber.trim().equals(""))) {
                    pendingGlonass.add(sdata);
                }
            }

            if (nmeaData[2].equals(nmeaData[1])) {
                LOG.debug("New complete view of GLONASS sky: {}", pendingGlonass.size());
                glonassSatellites.clear();
                glonassSatellites.addAll(pendingGlonass);
                pendingGlonass.clear();
            } else {
                return;
            }
            satelliteView.postInvalidate();
        } else if ("$BDGSV".equals(nmeaData[0]) && nmeaData.length >= 6) {
            // What message number is this and how many satellites are there?
            final int msgNum = Integer.parseInt(nmeaData[2]);
            final int numSats = Integer.parseInt(nmeaData[3]);

            // Are there three satellites or less in this message?
            int fin = 4;

            if ((msgNum * 4) > numSats) {
                fin = numSats % 4;
            }

            int offset;
            SatelliteData sdata;
            for (int j = 0; j < fin; j++) {
                // for each satellite
                offset = j * 4;

                String snr = nmeaData[offset + 7];
                if (snr.indexOf("*") != -1) {
                    snr = snr.substring(0, snr.indexOf("*"));
                }

                sdata = new SatelliteData(nmeaData[offset + 4] /*prn*/,
                        nmeaData[offset + 5] /*elev*/,
                        nmeaData[offset + 6] /*az*/,
                        snr /*snr level*/);

                if ((sdata.prnNumber != null)
                        && !(sdata.prnNumber.trim().equals(""))) {
                    pendingBeidou.add(sdata);
                }
            }

            if (nmeaData[2].equals(nmeaData[1])) {
                LOG.debug("New complete view of BEIDOU sky: {}", pendingBeidou.size());
                beidouSatellites.clear();
                beidouSatellites.addAll(pendingBeidou);
                pendingBeidou.clear();
            } else {
                return;
            }
            satelliteView.postInvalidate();
        } else {
            // Any other sentence type is ignored without a redraw.
            return;
        }
        signalBarView.postInvalidate();
    }

    @Override
    public final void onProviderDisabled(final String provider) {
    }

    @Override
    public final void onProviderEnabled(final String provider) {
    }

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        // Only the views that rotate with the heading are redrawn; the signal bars do not depend
        // on azimuth.
        azimuth = event.values[0];
        satelliteView.postInvalidate();
        compassView.postInvalidate();
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final float pl = getPaddingLeft() + getPaddingRight();
        final float pt = getPaddingTop() + getPaddingBottom();
        final float aw = w - pl;
        final float ah = h - pt;
        float r, b;

        float x = 0, y;

        // In landscape, the left three quarters of the width go to the compass/sky plot and the
        // right quarter to the bars. In portrait, the top three quarters of the height go to the
        // plot and the bottom quarter to the bars.
        if (w > h) {
            // Landscape
            r = (aw / 4) * 3;
            x = r;
            b = ah;
            y = 0;
        } else {
            // Portrait
            b = (ah / 4) * 3;
            y = b;
            r = aw;
        }
        // The radius is 40% of the plot area's shorter side. For a 1080×1920 portrait view with no
        // padding, b = 1440 and r = 1080, giving radius 432, centre (540, 720) and bars from y =
        // 1440 to 1920.
        radius = ((r > b) ? b / 10 : r / 10) * 4;
        centerX = r / 2;
        centerY = b / 2;

        compassView.layout(getPaddingLeft(), getPaddingTop(), (int) r, (int) b);
        satelliteView.layout(getPaddingLeft(), getPaddingTop(), (int) r, (int) b);
        // x or y is zero on the axis where the bars don't need an offset, so the bars fill the
        // remaining quarter.
        signalBarView.layout(getPaddingLeft() + (int) x, getPaddingTop() + (int) y, (int) aw, (int) ah);
    }

    @Override
    public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

}
