/*
 * Sums the counts and fares of any number of job statistics, skipping nulls, and returns the count
 * and the fare in hundredths as two CRLF-separated lines. Example: counts 3 and 2 with fares 1250
 * and 800 give "5\r\n20.50"; the decimal separator follows the default locale.
 */
package app.job;

import com.lorvotix.ccs.client.dtos.JobStatisticDTO;
import com.lorvotix.ccs.client.dtos.StatisticDTO;

public final class StatisticFormatter {
    public final StatisticDTO statistic;

    public StatisticFormatter(StatisticDTO statistic) {
        this.statistic = statistic;
    }

    public static String formatTotals(JobStatisticDTO... statistics) {
        long totalCount = 0;
        long totalFare = 0;
        for (JobStatisticDTO stat : statistics) {
            if (stat != null) {
                totalCount += stat.getTotalCount();
                totalFare += stat.getTotalFare();
            }
        }
        float fareFactor = totalFare / 100.0F;
        return String.format("%d\r\n%.2f", totalCount, fareFactor);
    }

}
