/*
 * Renders one period as an HTML table row: the label, then count and fare for street, base,
 * account and the period total. Each fare is divided by 100 and shown with two decimals, so 1550
 * becomes 15.50.
 */
package app.ccs;

import com.lorvotix.ccs.client.dtos.JobStatisticDTO;
import com.lorvotix.ccs.client.dtos.StatisticDTO;

public final class StatisticRowFormatter {
    public static String toTableRow(String label, StatisticDTO.PeriodStatistic periodStatistic) {
        JobStatisticDTO street = periodStatistic.getStreet();
        JobStatisticDTO base = periodStatistic.getBase();
        JobStatisticDTO account = periodStatistic.getAccount();
        return String.format("<tr><th>%s</th><td>%d<br/>%.2f</td><td>%d<br/>%.2f</td>" +
                        "<td>%d<br/>%.2f</td><td>%d<br/>%.2f</td></tr>", label,
                street.getTotalCount(), street.getTotalFare() / 100f,
                base.getTotalCount(), base.getTotalFare() / 100f,
                account.getTotalCount(), account.getTotalFare() / 100f,
                periodStatistic.getTotalCount(), periodStatistic.getTotalFare() / 100f);
    }
}
