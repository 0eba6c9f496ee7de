/*
 * Offers static helpers for plain ints and strings; the class cannot be instantiated.
 */
package app.util;

/**
 * Helpers for the colorType ints of the zone models (1 WHITE, 2 GREEN, 3 YELLOW, 4 RED, 0 unset)
 * and for joining two strings.
 */
public final class ColorTypeUtil {

    private ColorTypeUtil() {
    }

    public static String combine(String first, String second) {
        // Plain concatenation, so a null argument appears as the text "null".
        return first + second;
    }

    public static boolean isEqual(int colorType, int otherColorType) {
        return colorType == otherColorType;
    }

    public static int hash(int colorType) {
        // Returns the value itself, which agrees with isEqual.
        return colorType;
    }
}
