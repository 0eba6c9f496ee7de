/*
 * Fills a statistics table of twenty text views from a StatisticFormatter, splitting five periods
 * (today, yesterday, last week, last month, last quarter) into street, base, account and total
 * values. The constructor maps the layout into a 30-slot array, passes slots 1 to 20 to
 * StatisticsBaseBinding and marks every binding dirty. setStatistics stores the formatter and
 * schedules a rebind. executeBindings formats 5 × 4 = 20 strings and writes each to its own view.
 * dirtyFlags carries the pending state between these calls and is only touched inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindingadapters.TextBindingAdapter;
import app.job.StatisticFormatter;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobStatisticDTO;
import com.lorvotix.ccs.client.dtos.StatisticDTO;

public final class StatisticsBinding extends StatisticsBaseBinding {

    /**
     * Gives the nine unbound views fixed slots 21 to 29: title, separator, five period headers,
     * close layout and return button.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static  {
        viewIdToIndex.put(R.id.textview_statistics_title, 21);
        viewIdToIndex.put(R.id.view_statistics_separator, 22);
        viewIdToIndex.put(R.id.textview_statistics_todayheader, 23);
        viewIdToIndex.put(R.id.textview_statistics_yesterdayheader, 24);
        viewIdToIndex.put(R.id.textview_statistics_lastweekheader, 25);
        viewIdToIndex.put(R.id.textview_statistics_lastmonthheader, 26);
        viewIdToIndex.put(R.id.textview_statistics_lastquarterheader, 27);
        viewIdToIndex.put(R.id.StatisticsLayoutClose, 28);
        viewIdToIndex.put(R.id.btnStatisticsReturn, 29);
    }
    
    /**
     * Bit 0x1 flags a new formatter and bit 0x2 a full rebind; executeBindings acts on either. The
     * -1 start is replaced by 0x2 in the constructor.
     */
    public long dirtyFlags = -1L;

    public StatisticsBinding(View root) {
        // Thirty slots cover indices 0 to 29.
        this(root, mapBindings(null, root, 30, null, viewIdToIndex));
    }

    private StatisticsBinding(View root, Object[] bindingImpl) {
        // The order of these twenty casts fixes which slot becomes which base field, so reordering
        // them moves values onto different views.
        super(root, (TextView) bindingImpl[15], (TextView) bindingImpl[14], (TextView) bindingImpl[13],
                (TextView) bindingImpl[16], (TextView) bindingImpl[19], (TextView) bindingImpl[18],
                (TextView) bindingImpl[17], (TextView) bindingImpl[20], (TextView) bindingImpl[11],
                (TextView) bindingImpl[10], (TextView) bindingImpl[9], (TextView) bindingImpl[12],
                (TextView) bindingImpl[3], (TextView) bindingImpl[2], (TextView) bindingImpl[1],
                (TextView) bindingImpl[4], (TextView) bindingImpl[7], (TextView) bindingImpl[6],
                (TextView) bindingImpl[5], (TextView) bindingImpl[8]);
        // These views are only fetched into locals; nothing is bound to them, so they keep what
        // the layout gave them.
        LinearLayout StatisticsLayoutClose = (LinearLayout)bindingImpl[28];
        Button btnStatisticsReturn = (Button)bindingImpl[29];
        TextView lastMonthHeader = (TextView)bindingImpl[26];
        TextView lastQuarterHeader = (TextView)bindingImpl[27];
        TextView lastWeekHeader = (TextView)bindingImpl[25];
        TextView statisticsTitle = (TextView)bindingImpl[21];
        TextView todayHeader = (TextView)bindingImpl[23];
        TextView yesterdayHeader = (TextView)bindingImpl[24];
        View statisticsSeparator = (View)bindingImpl[22];
        ((RelativeLayout) bindingImpl[0]).setTag(null);
        // Clears the layout tag on each of the twenty bound views once mapping is done.
        this.buttonLogin.setTag(null);
        this.buttonCancel.setTag(null);
        this.buttonRetry.setTag(null);
        this.buttonHelp.setTag(null);
        this.buttonClose.setTag(null);
        this.buttonBack.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerMiddle.setTag(null);
        this.dividerBottom.setTag(null);
        this.dividerLeft.setTag(null);
        this.dividerRight.setTag(null);
        this.contentLayout.setTag(null);
        this.dividerExtra.setTag(null);
        this.titleMain.setTag(null);
        this.titleSub.setTag(null);
        this.labelPrice.setTag(null);
        this.labelName.setTag(null);
        this.labelDate.setTag(null);
        this.labelPhone.setTag(null);
        this.labelEmail.setTag(null);
        // Registers the binding on its root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // Starting at 0x2 makes the first pass run and, with no formatter yet, write null to all
        // twenty views.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 alone already forces every text to be rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 4 is the only variable accepted, and it must be a StatisticFormatter or null,
        // otherwise the cast throws.
        if (variableId != 4) {
            return false;
        }
        setStatistics((StatisticFormatter) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void setStatistics(StatisticFormatter statistics) {
        // statisticFormatter is inherited from StatisticsBaseBinding and is read back at the start
        // of executeBindings.
        this.statisticFormatter = statistics;
        synchronized(this) {
            // The formatter is stored before the bit is set, so a pass that sees the bit reads the
            // new formatter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags under the lock, so a setStatistics during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StatisticFormatter statistics = this.statisticFormatter;
        // Both bits lead to the same full pass, so a single masked value decides.
        long changedFlags = dirtyFlags & 0x3L;
        java.lang.String todayStreet = null;
        java.lang.String todayBase = null;
        java.lang.String todayAccount = null;
        java.lang.String todayTotal = null;
        java.lang.String yesterdayStreet = null;
        java.lang.String yesterdayBase = null;
        java.lang.String yesterdayAccount = null;
        java.lang.String yesterdayTotal = null;
        java.lang.String lastWeekStreet = null;
        java.lang.String lastWeekBase = null;
        java.lang.String lastWeekAccount = null;
        java.lang.String lastWeekTotal = null;
        java.lang.String lastMonthStreet = null;
        java.lang.String lastMonthBase = null;
        java.lang.String lastMonthAccount = null;
        java.lang.String lastMonthTotal = null;
        java.lang.String lastQuarterStreet = null;
        java.lang.String lastQuarterBase = null;
        java.lang.String lastQuarterAccount = null;
        java.lang.String lastQuarterTotal = null;

        // For each period, formatTotals formats street, base and account one DTO at a time. An
        // array overload receives all three together to produce the total, which gives four
        // strings per period.
        if (changedFlags != 0 && statistics != null) {
            lastQuarterStreet = StatisticFormatter.formatTotals(statistics.statistic.getLastQuarter().getStreet());
            lastWeekBase = StatisticFormatter.formatTotals(statistics.statistic.getLastWeek().getBase());
            // Each total array is filled in the order street, base, account from the same period's
            // DTO.
            JobStatisticDTO[] lastQuarterJobs = new JobStatisticDTO[3];
            StatisticDTO lastQuarterStatistic = statistics.statistic;
            lastQuarterJobs[0] = lastQuarterStatistic.getLastQuarter().getStreet();
            lastQuarterJobs[1] = lastQuarterStatistic.getLastQuarter().getBase();
            lastQuarterJobs[2] = lastQuarterStatistic.getLastQuarter().getAccount();
            lastQuarterTotal = StatisticFormatter.formatTotals(lastQuarterJobs);
            todayStreet = StatisticFormatter.formatTotals(statistics.statistic.getToday().getStreet());
            JobStatisticDTO[] lastWeekJobs = new JobStatisticDTO[3];
            StatisticDTO lastWeekStatistic = statistics.statistic;
            lastWeekJobs[0] = lastWeekStatistic.getLastWeek().getStreet();
            lastWeekJobs[1] = lastWeekStatistic.getLastWeek().getBase();
            lastWeekJobs[2] = lastWeekStatistic.getLastWeek().getAccount();
            lastWeekTotal = StatisticFormatter.formatTotals(lastWeekJobs);
            JobStatisticDTO[] lastMonthJobs = new JobStatisticDTO[3];
            StatisticDTO lastMonthStatistic = statistics.statistic;
            lastMonthJobs[0] = lastMonthStatistic.getLastMonth().getStreet();
            lastMonthJobs[1] = lastMonthStatistic.getLastMonth().getBase();
            lastMonthJobs[2] = lastMonthStatistic.getLastMonth().getAccount();
            lastMonthTotal = StatisticFormatter.formatTotals(lastMonthJobs);
            JobStatisticDTO[] todayJobs = new JobStatisticDTO[3];
            StatisticDTO todayStatistic = statistics.statistic;
            todayJobs[0] = todayStatistic.getToday().getStreet();
            todayJobs[1] = todayStatistic.getToday().getBase();
            todayJobs[2] = todayStatistic.getToday().getAccount();
            todayTotal = StatisticFormatter.formatTotals(todayJobs);
            lastWeekAccount = StatisticFormatter.formatTotals(statistics.statistic.getLastWeek().getAccount());
            yesterdayBase = StatisticFormatter.formatTotals(statistics.statistic.getYesterday().getBase());
            todayAccount = StatisticFormatter.formatTotals(statistics.statistic.getToday().getAccount());
            lastQuarterBase = StatisticFormatter.formatTotals(statistics.statistic.getLastQuarter().getBase());
            lastWeekStreet = StatisticFormatter.formatTotals(statistics.statistic.getLastWeek().getStreet());
            lastMonthStreet = StatisticFormatter.formatTotals(statistics.statistic.getLastMonth().getStreet());
            JobStatisticDTO[] yesterdayJobs = new JobStatisticDTO[3];
            StatisticDTO yesterdayStatistic = statistics.statistic;
            yesterdayJobs[0] = yesterdayStatistic.getYesterday().getStreet();
            yesterdayJobs[1] = yesterdayStatistic.getYesterday().getBase();
            yesterdayJobs[2] = yesterdayStatistic.getYesterday().getAccount();
            yesterdayTotal = StatisticFormatter.formatTotals(yesterdayJobs);
            lastMonthBase = StatisticFormatter.formatTotals(statistics.statistic.getLastMonth().getBase());
            todayBase = StatisticFormatter.formatTotals(statistics.statistic.getToday().getBase());
            lastMonthAccount = StatisticFormatter.formatTotals(statistics.statistic.getLastMonth().getAccount());
            yesterdayStreet = StatisticFormatter.formatTotals(statistics.statistic.getYesterday().getStreet());
            yesterdayAccount = StatisticFormatter.formatTotals(statistics.statistic.getYesterday().getAccount());
            lastQuarterAccount = StatisticFormatter.formatTotals(statistics.statistic.getLastQuarter().getAccount());
        }
        // Outside the null check, so a null formatter writes null into all twenty views.
        if (changedFlags != 0) {
            // Last month fills buttonLogin, buttonCancel, buttonRetry and buttonHelp with account,
            // base, street and total, in that order. Every group below follows the same account,
            // base, street, total order.
            TextBindingAdapter.setTextIfChanged(this.buttonLogin, lastMonthAccount);
            TextBindingAdapter.setTextIfChanged(this.buttonCancel, lastMonthBase);
            TextBindingAdapter.setTextIfChanged(this.buttonRetry, lastMonthStreet);
            TextBindingAdapter.setTextIfChanged(this.buttonHelp, lastMonthTotal);
            // Last quarter goes to buttonClose, buttonBack, dividerTop and dividerMiddle.
            TextBindingAdapter.setTextIfChanged(this.buttonClose, lastQuarterAccount);
            TextBindingAdapter.setTextIfChanged(this.buttonBack, lastQuarterBase);
            TextBindingAdapter.setTextIfChanged(this.dividerTop, lastQuarterStreet);
            TextBindingAdapter.setTextIfChanged(this.dividerMiddle, lastQuarterTotal);
            // Last week goes to dividerBottom, dividerLeft, dividerRight and contentLayout.
            TextBindingAdapter.setTextIfChanged(this.dividerBottom, lastWeekAccount);
            TextBindingAdapter.setTextIfChanged(this.dividerLeft, lastWeekBase);
            TextBindingAdapter.setTextIfChanged(this.dividerRight, lastWeekStreet);
            TextBindingAdapter.setTextIfChanged(this.contentLayout, lastWeekTotal);
            // Today goes to dividerExtra, titleMain, titleSub and labelPrice.
            TextBindingAdapter.setTextIfChanged(this.dividerExtra, todayAccount);
            TextBindingAdapter.setTextIfChanged(this.titleMain, todayBase);
            TextBindingAdapter.setTextIfChanged(this.titleSub, todayStreet);
            TextBindingAdapter.setTextIfChanged(this.labelPrice, todayTotal);
            // Yesterday goes to labelName, labelDate, labelPhone and labelEmail.
            TextBindingAdapter.setTextIfChanged(this.labelName, yesterdayAccount);
            TextBindingAdapter.setTextIfChanged(this.labelDate, yesterdayBase);
            TextBindingAdapter.setTextIfChanged(this.labelPhone, yesterdayStreet);
            TextBindingAdapter.setTextIfChanged(this.labelEmail, yesterdayTotal);
        }
    }
}
