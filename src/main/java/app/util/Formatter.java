package app.util;

import java.util.Locale;

public final class Formatter {

    /** Amounts are in hundredths: 1234 becomes "12.34". */
    public static String formatAmount(int amount) {
        return String.format(Locale.getDefault(), "%.2f", amount / 100f);
    }
}
