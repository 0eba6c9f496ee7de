/*
 * Picks one implementation of r_2 by SDK level when the class loads and sends view helpers through
 * it. TRANSLATION_ALPHA is an animatable Property whose get and set go through that
 * implementation's o and B methods. A clip-bounds Property is also built that calls ViewSupport
 * only on API 18 and up. createOverlay picks a view-based or a window-token-based overlay by SDK
 * level.
 */
package app.view.compat;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import app.view.support.ViewSupport;
import javax.mail.internet.r_2;

public final class ViewUtils {
    public static final r_2 VIEW_UTILS_IMPL;
    public static final Property TRANSLATION_ALPHA;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // The checks run from the newest level down, so the highest match wins; on API 25 the API
        // 23 class is chosen, and below 19 the base r_2 is used.
        if (sdk >= 29)
            VIEW_UTILS_IMPL = new ViewUtilsApi29();
        else if (sdk >= 23)
            VIEW_UTILS_IMPL = new ViewUtilsApi23();
        else if (sdk >= 22)
            VIEW_UTILS_IMPL = new ViewUtilsApi22();
        else if (sdk >= 21)
            VIEW_UTILS_IMPL = new ViewUtilsApi21();
        else if (sdk >= 19)
            VIEW_UTILS_IMPL = new ViewUtilsApi19();
        else
            VIEW_UTILS_IMPL = new r_2();
        // Animators can read and write this value by name; values are boxed Floats, so set casts
        // to Float and unboxes.
        TRANSLATION_ALPHA = new Property(Float.class, "translationAlpha") {
            @Override
            public final Object get(Object obj) {
                View view = (View) obj;
                return VIEW_UTILS_IMPL.o(view);
            }
            @Override
            public final void set(Object obj, Object value) {
                View view = (View) obj;
                float f = ((Float) value).floatValue();
                VIEW_UTILS_IMPL.B(view, f);
            }
        };
        new Property(Rect.class, "clipBounds") {
            @Override
            public final Object get(Object obj) {
                View view = (View) obj;
                // Below API 18 the clip bounds read as null and set does nothing.
                return Build.VERSION.SDK_INT >= 18 ? ViewSupport.ClipBoundsApi18.getClipBounds(view) : null;
            }
            @Override
            public final void set(Object obj, Object value) {
                View view = (View) obj;
                Rect rect = (Rect) value;
                if (Build.VERSION.SDK_INT >= 18)
                    ViewSupport.ClipBoundsApi18.setClipBounds(view, rect);
            }
        };
    }

    public static OverlayHandle createOverlay(View view) {
        // On API 18 and up the overlay is built from the view itself, while older versions build
        // it from the view's window token instead.
        if (Build.VERSION.SDK_INT >= 18) {
            return new ViewOverlayHandle(view);
        } else {
            return new TokenOverlayHandle(view.getWindowToken());
        }
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        VIEW_UTILS_IMPL.A(view, left, top, right, bottom);
    }
}
