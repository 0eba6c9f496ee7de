/*
 * Receiver for a StatisticDTO to display.
 */
package app.main;

import com.lorvotix.ccs.client.dtos.StatisticDTO;

public interface StatisticsListener {

	void showStatistics(StatisticDTO s);
}
