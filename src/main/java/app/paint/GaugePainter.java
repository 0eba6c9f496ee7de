/*
 * Holds a reusable path, three paints and three alpha variants of one base color, plus static
 * gradient color and stop arrays. The constructor must call setBaseColor before colorPaint is set,
 * since colorPaint copies darkColor. blurPaint copies fillPaint's dither flag and fill style.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class GaugePainter {

    public final Path path;
    public final Paint colorPaint;
    public final Paint fillPaint;
    public final Paint blurPaint;
    public int darkColor, midColor, lightColor;
    public GaugePainter() {
        path = new Path();
        setBaseColor(0xFF000000);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        colorPaint = new Paint();
        colorPaint.setColor(darkColor);
        blurPaint = new Paint(fillPaint);
    }

    /**
     * Three colors match three stops and four colors match four stops. The color arrays start as
     * zeros.
     */
    public final static int[] shadowColors = new int[3];
    public final static float[] shadowPositions = {0, 0.5f, 1};
    public final static int[] spotColors = new int[4];
    public final static float[] spotPositions = {0, 0, 0.5f, 1};

    // derives the alpha variants of the base color
    public final void setBaseColor(int baseColor) {
        // Alphas 68, 20 and 0 out of 255 keep the base RGB. Black gives 0x44000000, 0x14000000 and
        // 0x00000000. A later call updates only these ints, and colorPaint keeps its earlier
        // color.
        darkColor = ColorUtils.setAlphaComponent(baseColor, 68);
        midColor = ColorUtils.setAlphaComponent(baseColor, 20);
        lightColor = ColorUtils.setAlphaComponent(baseColor, 0);
    }
}
