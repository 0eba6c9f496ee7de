/*
 * Abstract base that stores twenty TextViews handed in by a subclass's constructor, plus a public
 * statisticFormatter field. The TextViews are final and set once here. setStatistics is left to
 * the subclass, which decides what is shown and when it reaches these views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.job.StatisticFormatter;

/**
 * Base for the statistics layout: twenty value fields, four per period (account, base, street,
 * total) for last month, last quarter, last week, today and yesterday.
 */
public abstract class StatisticsBaseBinding extends ViewDataBinding {

    public final TextView buttonLogin;
    public final TextView buttonCancel;
    public final TextView buttonRetry;
    public final TextView buttonHelp;
    public final TextView buttonClose;
    public final TextView buttonBack;
    public final TextView dividerTop;
    public final TextView dividerMiddle;
    public final TextView dividerBottom;
    public final TextView dividerLeft;
    public final TextView dividerRight;
    public final TextView contentLayout;
    public final TextView dividerExtra;
    public final TextView titleMain;
    public final TextView titleSub;
    public final TextView labelPrice;
    public final TextView labelName;
    public final TextView labelDate;
    public final TextView labelPhone;
    public final TextView labelEmail;
    /**
     * Not set in this class, so it is null until something assigns it.
     */
    public StatisticFormatter statisticFormatter;

    public StatisticsBaseBinding(View root, TextView buttonLogin, TextView buttonCancel, TextView buttonRetry,
            TextView buttonHelp, TextView buttonClose, TextView buttonBack, TextView dividerTop,
            TextView dividerMiddle, TextView dividerBottom, TextView dividerLeft, TextView dividerRight,
            TextView contentLayout, TextView dividerExtra, TextView titleMain, TextView titleSub,
            TextView labelPrice, TextView labelName, TextView labelDate, TextView labelPhone, TextView labelEmail) {
        // Passes no binding component and zero local observed fields, so this base registers no
        // observers of its own.
        super(null, root, 0);
        // Each argument is kept in the field of the same name, in the order the constructor lists
        // them.
        this.buttonLogin = buttonLogin;
        this.buttonCancel = buttonCancel;
        this.buttonRetry = buttonRetry;
        this.buttonHelp = buttonHelp;
        this.buttonClose = buttonClose;
        this.buttonBack = buttonBack;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.contentLayout = contentLayout;
        this.dividerExtra = dividerExtra;
        this.titleMain = titleMain;
        this.titleSub = titleSub;
        this.labelPrice = labelPrice;
        this.labelName = labelName;
        this.labelDate = labelDate;
        this.labelPhone = labelPhone;
        this.labelEmail = labelEmail;
    }

    /**
     * Implementations decide how the formatter reaches the twenty views; this base only declares
     * the method.
     */
    public abstract void setStatistics(StatisticFormatter statistics);
}
