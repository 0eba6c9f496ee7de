/*
 * A text view that, once given a style, paints a stroked triangle behind its text, with the apex
 * at top centre and the base along the bottom. setTriangleColor stores the style and requests a
 * redraw; onDraw then paints the triangle before the normal text pass.
 */
package com.branovex.mobile.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A count drawn in a triangle whose colour follows the zone's colorType (1 white, 2 green,
 * 3 yellow, 4 red; 0 or any other value draws no triangle).
 */
public class TriangleTextView extends AppCompatTextView {

    public static final class TriangleStyle {
        public final int colorType;
        public final char prefColor;

        /**
         * Takes the colour character first and delegates to the two-argument constructor.
         */
        public TriangleStyle(char prefColor, int colorType, Object unused) {
            this(colorType, prefColor);
        }

        public TriangleStyle(int colorType, char prefColor) {
            this.colorType = colorType;
            this.prefColor = prefColor;
        }

        public int color() {
            switch (colorType) {
                case 1: return Color.WHITE;
                case 2: return Color.GREEN;
                case 3: return Color.YELLOW;
                case 4: return Color.RED;
                default: return Color.TRANSPARENT;
            }
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    public TriangleStyle triangleStyle;

    public TriangleTextView(Context context) {
        super(context);
        outline();
    }

    public TriangleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline();
    }

    /** The triangle is drawn as its outline, so the count inside it stays readable in any colour. */
    private void outline() {
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is two density-independent pixels wide, so at density 3 it is 6 px wide.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setTriangleColor(TriangleStyle style) {
        triangleStyle = style;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null style, or a colour type outside 1 to 4, skips the triangle and leaves only the
        // text.
        if (triangleStyle != null && triangleStyle.color() != Color.TRANSPARENT) {
            paint.setColor(triangleStyle.color());
            path.reset();
            // A stroke straddles its path, so insetting each corner by the full stroke width keeps
            // the whole line inside the view's bounds.
            float inset = paint.getStrokeWidth();
            path.moveTo(getWidth() / 2f, inset);
            path.lineTo(getWidth() - inset, getHeight() - inset);
            path.lineTo(inset, getHeight() - inset);
            path.close();
            canvas.drawPath(path, paint);
        }
        // Drawing the text after the triangle puts the count on top of the outline.
        super.onDraw(canvas);
    }
}
