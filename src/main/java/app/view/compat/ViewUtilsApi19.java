/*
 * Reads and writes a view's transition alpha and falls back to plain alpha once the method turns
 * out to be missing at run time; the h and z hooks do nothing in this class.
 */
package app.view.compat;

import android.annotation.SuppressLint;
import android.view.View;

import javax.mail.internet.r_2;

public class ViewUtilsApi19 extends r_2 {
    /**
     * This flag is shared by all instances and becomes false after the first NoSuchMethodError, so
     * later calls skip the failing attempt.
     */
    public static boolean sTransitionAlphaSupported = true;

    @Override
    public final void h(View view) {

    }

    @SuppressLint({"NewApi"})
    @Override
    public float o(View view) {
        if (sTransitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // Since transitionAlpha isn't supported, remember that and fall through
                sTransitionAlphaSupported = false;
            }
        }
        // When transition alpha is unavailable, the ordinary alpha is read instead.
        return view.getAlpha();
    }

    @Override
    public final void z(View view) {

    }

    @SuppressLint({"NewApi"})
    @Override
    public void B(View view, float alpha) {
        if (sTransitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Since transitionAlpha isn't supported, remember that and fall through
                sTransitionAlphaSupported = false;
            }
        }
        // Without transition alpha support, the value is written to the ordinary alpha, which
        // affects the view's visible opacity directly.
        view.setAlpha(alpha);
    }
}
