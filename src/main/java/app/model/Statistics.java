/*
 * Groups job statistics into five periods: today, yesterday, last week, last month and last
 * quarter. Each period is split into street, base and account JobStatistic instances, all created
 * eagerly so that no field starts out null.
 */
package app.model;

import app.job.model.JobStatistic;
import lombok.Data;

@Data
public final class Statistics {
    public PeriodStatistics today = new PeriodStatistics();
    public PeriodStatistics yesterday = new PeriodStatistics();
    public PeriodStatistics lastWeek = new PeriodStatistics();
    public PeriodStatistics lastMonth = new PeriodStatistics();
    public PeriodStatistics lastQuarter = new PeriodStatistics();

    /**
     * Each period owns its own three JobStatistic objects; no period shares them with another.
     */
    @Data
    public static final class PeriodStatistics {
        public JobStatistic street = new JobStatistic();
        public JobStatistic base = new JobStatistic();
        public JobStatistic account = new JobStatistic();
    }
}
