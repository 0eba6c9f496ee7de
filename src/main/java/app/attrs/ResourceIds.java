/*
 * Holds two constant arrays of attribute ids, one with one entry and one with two.
 */
package app.attrs;

public final class ResourceIds {

    /* ---- Styleable structs ---- */

    public static final int[]
            themeAttrIds = {2130969348},
            viewAttrIds = {16842753, 16842960};
}
