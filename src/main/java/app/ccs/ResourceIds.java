/*
 * Collects Android attribute resource ids from the app's R class into three public static arrays:
 * icon-related attributes, colour attributes and size attributes. Any caller can reassign the
 * elements of these shared arrays.
 */
package app.ccs;

import com.branovex.mobile.R;

public final class ResourceIds {

    public static final int[] iconAttrIds = new int[] { R.attr.image, R.attr.bulletpoint, R.attr.is_compass, R.attr.level, R.attr.show_fill };

    public static final int[] colorAttrIds = new int[] { R.attr.color, R.attr.bgColor, R.attr.bgColorInternal, R.attr.clrPrimary, R.attr.clrPrimaryDark, R.attr.clrPrimaryVariant, R.attr.clrSecondary, R.attr.metric_color, R.attr.metric_title_color };

    public static final int[] sizeAttrIds = new int[] { R.attr.size, R.attr.text_size, R.attr.title_size, R.attr.unit_size };
}
