/*
 * Holds job statistics for five periods, from today back to the last quarter. Each period splits
 * its jobs into street, base and account groups, whose counts and fares it can sum.
 */
package com.lorvotix.ccs.client.dtos;

import lombok.Data;

@Data
public class StatisticDTO {
	
	private PeriodStatistic today = new StatisticDTO.PeriodStatistic();
	private PeriodStatistic yesterday = new StatisticDTO.PeriodStatistic();
	private PeriodStatistic lastWeek = new StatisticDTO.PeriodStatistic();
	private PeriodStatistic lastMonth = new StatisticDTO.PeriodStatistic();
	private PeriodStatistic lastQuarter = new StatisticDTO.PeriodStatistic();
	
	@Data
	public static class PeriodStatistic {
		private JobStatisticDTO street = new JobStatisticDTO();
		private JobStatisticDTO base = new JobStatisticDTO();
		private JobStatisticDTO account = new JobStatisticDTO();
	
		/**
		 * All three groups are created up front, so the sum works unless a setter has put null in
		 * one of them.
		 */
		public long getTotalCount() {
			return this.street.getTotalCount() + this.base.getTotalCount() + this.account.getTotalCount();
		}
		public long getTotalFare() {
			return this.street.getTotalFare() + this.base.getTotalFare() + this.account.getTotalFare();
		}
	}
}
