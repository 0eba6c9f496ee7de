/*
 * Static int arrays: primaryAttrs with two entries and groupAttrs with seven, in fixed order.
 */
package app.res;

public final class AttrIds {

    public static final int[] primaryAttrs = {
        2130969050,
        2130969360
    };

    public static final int[] groupAttrs = new int[] {
        16842931,
        2130969064,
        2130969065,
        2130969066,
        2130969111,
        2130969123,
        2130969124
    };
}
