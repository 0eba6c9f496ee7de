/*
 * Holds typed references to the child views of one layout so a data-binding subclass can reach
 * them without looking them up, plus the job view model those views are bound to. A subclass
 * passes its root view and each child view to the constructor, which stores them in final fields
 * and hands the root to ViewDataBinding. The view model lives in the public viewModel field, which
 * subclasses fill by implementing setViewModel. Nothing here reads that field or triggers a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.job.JobViewModel;

/**
 * Abstract because setViewModel and ViewDataBinding's rebinding methods, such as executeBindings
 * and setVariable, are left to a concrete binding class.
 */
public abstract class FragmentBindingBase extends ViewDataBinding {
    /**
     * Every view field is final and is assigned once in the constructor. Fields are declared
     * alphabetically, while the constructor takes them in a different order.
     */
    public final ImageButton buttonBack;
    public final Button buttonCancel;
    public final Button buttonClose;
    public final Button buttonHelp;
    public final Button buttonLogin;
    public final Button buttonRetry;
    public final LinearLayout contentLayout;
    /**
     * The detail texts are declared in string order (1, 10, 11 and so on), but the constructor
     * takes them in numeric order from 1 to 21.
     */
    public final TextView detailText1;
    public final TextView detailText10;
    public final TextView detailText11;
    public final TextView detailText12;
    public final TextView detailText13;
    public final TextView detailText14;
    public final TextView detailText15;
    public final TextView detailText16;
    public final TextView detailText17;
    public final TextView detailText18;
    public final TextView detailText19;
    public final TextView detailText2;
    public final TextView detailText20;
    public final TextView detailText21;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final TextView detailText8;
    public final TextView detailText9;
    public final View dividerBottom;
    public final View dividerExtra;
    public final View dividerLeft;
    public final View dividerMiddle;
    public final View dividerRight;
    public final View dividerTop;
    public final TextView labelAddress;
    public final TextView labelCity;
    public final TextView labelCountry;
    public final TextView labelDate;
    public final TextView labelEmail;
    public final TextView labelName;
    public final TextView labelNotes;
    public final TextView labelPhone;
    public final TextView labelPrice;
    public final TextView labelState;
    public final TextView labelStatus;
    public final TextView labelTotal;
    public final TextView labelUnits;
    /**
     * Same pattern as the detail texts: declared as 1, 10, 11, 2 and so on, but passed to the
     * constructor from 1 to 11.
     */
    public final View separator1;
    public final View separator10;
    public final View separator11;
    public final View separator2;
    public final View separator3;
    public final View separator4;
    public final View separator5;
    public final View separator6;
    public final View separator7;
    public final View separator8;
    public final View separator9;
    public final TextView titleMain;
    public final TextView titleSub;
    /**
     * Mutable and null until something assigns it. The base class never does, so a subclass's
     * setViewModel is the expected writer.
     */
    public JobViewModel viewModel;

    /**
     * Concrete bindings implement this to store the model and schedule a rebind.
     */
    public abstract void setViewModel(JobViewModel viewModel);

    /**
     * Arguments must follow this parameter order exactly. Many neighbours share a type, for
     * example the long run of TextViews, so swapping two of them still compiles but wires the
     * wrong view to a field.
     */
    public FragmentBindingBase(View view, Button buttonLogin, Button buttonCancel, Button buttonRetry, Button buttonHelp, Button buttonClose, ImageButton buttonBack, View dividerTop, View dividerMiddle, View dividerBottom, View dividerLeft, View dividerRight, LinearLayout contentLayout, View dividerExtra, TextView titleMain, TextView titleSub, TextView labelPrice, TextView labelDate, TextView labelName, TextView labelPhone, TextView labelEmail, TextView labelAddress, TextView labelCity, TextView labelNotes, TextView labelState, TextView labelCountry, TextView labelUnits, TextView labelTotal, TextView labelStatus, TextView detailText1, TextView detailText2, TextView detailText3, TextView detailText4, TextView detailText5, TextView detailText6, TextView detailText7, TextView detailText8, TextView detailText9, TextView detailText10, TextView detailText11, TextView detailText12, TextView detailText13, TextView detailText14, TextView detailText15, TextView detailText16, TextView detailText17, TextView detailText18, TextView detailText19, TextView detailText20, TextView detailText21, View separator1, View separator2, View separator3, View separator4, View separator5, View separator6, View separator7, View separator8, View separator9, View separator10, View separator11) {
        // No DataBindingComponent is passed, and one observable local field slot is reserved for
        // subclasses to register through ViewDataBinding.
        super(null, view, 1);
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
        this.labelDate = labelDate;
        this.labelName = labelName;
        this.labelPhone = labelPhone;
        this.labelEmail = labelEmail;
        this.labelAddress = labelAddress;
        this.labelCity = labelCity;
        this.labelNotes = labelNotes;
        this.labelState = labelState;
        this.labelCountry = labelCountry;
        this.labelUnits = labelUnits;
        this.labelTotal = labelTotal;
        this.labelStatus = labelStatus;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.detailText14 = detailText14;
        this.detailText15 = detailText15;
        this.detailText16 = detailText16;
        this.detailText17 = detailText17;
        this.detailText18 = detailText18;
        this.detailText19 = detailText19;
        this.detailText20 = detailText20;
        this.detailText21 = detailText21;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.separator7 = separator7;
        this.separator8 = separator8;
        this.separator9 = separator9;
        this.separator10 = separator10;
        this.separator11 = separator11;
    }
}
