/*
 * Declares the views and the PayCashViewModel slot shared by KeypadBinding and PayCancelBinding.
 * Each subclass locates its views, hands them to this constructor, and implements setModel to
 * store the model and schedule a rebind that pushes the model's state into these views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

import app.job.PayCashViewModel;

public abstract class AbstractKeypadBinding extends ViewDataBinding {
   public final EditText amountText;
   public final ImageButton closeImageButton;
   public final Button eighthNumButton;
   public final Button eleventhTableButton;
   public final Button fifthNumButton;
   public final Button firstNumButton;
   public final Button fourthNumButton;
   public final ImageButton imageButton;
   /**
    * Not final: subclasses replace it in setModel and read it back in executeBindings, so it is
    * null until a model is set.
    */
   public PayCashViewModel model;
   public final Button ninthNumButton;
   public final Button secondNumButton;
   public final Button seventhNumButton;
   public final Button sixthNumButton;
   public final TableLayout tableLayout;
   /**
    * May be null: PayCancelBinding passes null here because its root view is the TableLayout.
    */
   public final RelativeLayout rootLayout;
   public final Button thirdNumButton;
   public final Button tenthNumButton;
   public final Button twelfthTableButton;

   public AbstractKeypadBinding(
      View view,
      RelativeLayout rootLayout,
      ImageButton imageButton,
      TableLayout tableLayout,
      Button firstNumButton,
      Button secondNumButton,
      Button thirdNumButton,
      Button fourthNumButton,
      Button fifthNumButton,
      Button sixthNumButton,
      Button seventhNumButton,
      Button eighthNumButton,
      Button ninthNumButton,
      Button tenthNumButton,
      Button eleventhTableButton,
      Button twelfthTableButton,
      ImageButton closeImageButton,
      EditText amountText
   ) {
      // No binding component is used, and the 2 reserves two observable slots. Subclasses fill
      // them through updateRegistration with indices 0 and 1.
      super(null, view, 2);
      this.rootLayout = rootLayout;
      this.imageButton = imageButton;
      this.tableLayout = tableLayout;
      this.firstNumButton = firstNumButton;
      this.secondNumButton = secondNumButton;
      this.thirdNumButton = thirdNumButton;
      this.fourthNumButton = fourthNumButton;
      this.fifthNumButton = fifthNumButton;
      this.sixthNumButton = sixthNumButton;
      this.seventhNumButton = seventhNumButton;
      this.eighthNumButton = eighthNumButton;
      this.ninthNumButton = ninthNumButton;
      this.tenthNumButton = tenthNumButton;
      this.eleventhTableButton = eleventhTableButton;
      this.twelfthTableButton = twelfthTableButton;
      this.closeImageButton = closeImageButton;
      this.amountText = amountText;
   }

   /**
    * Implementations must mark the model dirty and request a rebind. Assigning the field alone
    * schedules no executeBindings, so the views would keep showing the old state.
    */
   public abstract void setModel(PayCashViewModel model);
}
