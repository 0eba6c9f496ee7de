/*
 * Completes a statistics request. When the server's StatisticDTO arrives, local job totals for
 * five periods are read from the JobDao and sorted into street, account and base slots. They are
 * then added onto the DTO through CcsWebClient.addPeriodStatistic, and the enlarged DTO goes to
 * the listener. A null body, as on an HTTP error, logs the status code and shows nothing.
 */
package app.ccs;

import com.lorvotix.ccs.client.dtos.StatisticDTO;

import retrofit2.Response;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import android.util.Log;

import app.dao.JobDao;
import app.job.model.JobStatistic;
import app.main.StatisticsListener;
import app.model.Statistics;

public final class StatisticsCallback implements retrofit2.Callback<StatisticDTO> {
    public final CcsWebClient ccsClient;
    public final StatisticsListener view;

    public StatisticsCallback(CcsWebClient ccsClient, StatisticsListener view) {
        this.ccsClient = ccsClient;
        this.view = view;
    }

    @Override
    public final void onResponse(retrofit2.Call<StatisticDTO> call, Response<StatisticDTO> response) {
        StatisticDTO statisticDTO = response.body();
        if (statisticDTO == null) {
            CcsWebClient.LOG.error("ccsWebClient.getStatistics failed with HTTP status: {}", response.code());
            return;
        }

        // Every period starts at local midnight, derived from today. The end is now, except for
        // yesterday, which ends at today's midnight.
        Calendar now = new GregorianCalendar();
        Calendar today = new GregorianCalendar();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DATE, -1);
        Calendar week = (Calendar) today.clone();
        // Subtracting one WEEK_OF_MONTH moves back seven days, so the week period starts at
        // midnight seven days ago.
        week.add(Calendar.WEEK_OF_MONTH, -1);
        Calendar month = (Calendar) today.clone();
        // Calendar.add clamps to the length of the month: on 31 May one month back is 30 April,
        // and three months back for the quarter is the last day of February.
        month.add(Calendar.MONTH, -1);
        Calendar quarter = (Calendar) today.clone();
        quarter.add(Calendar.MONTH, -3);

        JobDao jobDao = this.ccsClient.jobDao;
        // These database queries run inside onResponse, on whatever thread the callback is
        // delivered on.
        List<JobStatistic> todayStatistics = jobDao.getJobsBetween(today.getTimeInMillis(), now.getTimeInMillis());
        List<JobStatistic> yesterdayStatistics = jobDao.getJobsBetween(yesterday.getTimeInMillis(), today.getTimeInMillis());
        List<JobStatistic> weekStatistics = jobDao.getJobsBetween(week.getTimeInMillis(), now.getTimeInMillis());
        List<JobStatistic> monthStatistics = jobDao.getJobsBetween(month.getTimeInMillis(), now.getTimeInMillis());
        List<JobStatistic> quarterStatistics = jobDao.getJobsBetween(quarter.getTimeInMillis(), now.getTimeInMillis());

        Statistics statistics = new Statistics();
        statistics.today = new Statistics.PeriodStatistics();
        // A row goes to street if its street flag is set, else to account, else to base. If two
        // rows land in one slot, the later one wins, and a slot with no row keeps whatever
        // PeriodStatistics gave it.
        for (JobStatistic jobStatistic : todayStatistics) {
            if (jobStatistic.street) {
                statistics.today.street = jobStatistic;
            } else if (jobStatistic.account) {
                statistics.today.account = jobStatistic;
            } else {
                statistics.today.base = jobStatistic;
            }
        }
        statistics.yesterday = new Statistics.PeriodStatistics();
        for (JobStatistic jobStatistic : yesterdayStatistics) {
            if (jobStatistic.street) {
                statistics.yesterday.street = jobStatistic;
            } else if (jobStatistic.account) {
                statistics.yesterday.account = jobStatistic;
            } else {
                statistics.yesterday.base = jobStatistic;
            }
        }
        statistics.lastWeek = new Statistics.PeriodStatistics();
        for (JobStatistic jobStatistic : weekStatistics) {
            if (jobStatistic.street) {
                statistics.lastWeek.street = jobStatistic;
            } else if (jobStatistic.account) {
                statistics.lastWeek.account = jobStatistic;
            } else {
                statistics.lastWeek.base = jobStatistic;
            }
        }
        statistics.lastMonth = new Statistics.PeriodStatistics();
        for (JobStatistic jobStatistic : monthStatistics) {
            if (jobStatistic.street) {
                statistics.lastMonth.street = jobStatistic;
            } else if (jobStatistic.account) {
                statistics.lastMonth.account = jobStatistic;
            } else {
                statistics.lastMonth.base = jobStatistic;
            }
        }
        statistics.lastQuarter = new Statistics.PeriodStatistics();
        for (JobStatistic jobStatistic : quarterStatistics) {
            if (jobStatistic.street) {
                statistics.lastQuarter.street = jobStatistic;
            } else if (jobStatistic.account) {
                statistics.lastQuarter.account = jobStatistic;
            } else {
                statistics.lastQuarter.base = jobStatistic;
            }
        }

        // Local totals are added onto the server's numbers in place, so each period and category
        // of the DTO then holds server plus device totals.
        CcsWebClient.addPeriodStatistic(statistics.today, statisticDTO.getToday());
        CcsWebClient.addPeriodStatistic(statistics.yesterday, statisticDTO.getYesterday());
        CcsWebClient.addPeriodStatistic(statistics.lastWeek, statisticDTO.getLastWeek());
        CcsWebClient.addPeriodStatistic(statistics.lastMonth, statisticDTO.getLastMonth());
        CcsWebClient.addPeriodStatistic(statistics.lastQuarter, statisticDTO.getLastQuarter());

        // The listener gets the changed DTO; the local Statistics object serves only this merge.
        this.view.showStatistics(statisticDTO);
    }

    @Override
    public final void onFailure(retrofit2.Call<StatisticDTO> call, Throwable t) {
        CcsWebClient.LOG.error("ccsWebClient.getStatistics exception: {}", Log.getStackTraceString(t));
    }
}
