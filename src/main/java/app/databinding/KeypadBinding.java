/*
 * Binds a PayCashViewModel to a keypad layout of twelve buttons, two image buttons and an amount
 * field. setModel, setVariable, and changes to the model's payInBaseVisible and displayText
 * observables set bits in dirtyFlags and schedule executeBindings. That method takes and clears
 * the bits under the lock and updates three view groups, each guarded by its own mask. payMode
 * decides whether buttons two to twelve are enabled and which amount colour is used.
 * payInBaseVisible enables the first button and the close button, and displayText fills the amount
 * field. All fourteen buttons send clicks through one reused KeypadClickHandler to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.bindingadapters.TextBindingAdapter;
import app.job.PayCashViewModel;

import com.branovex.mobile.R;

public final class KeypadBinding extends AbstractKeypadBinding {
   /**
    * Slots 16 to 22 of the mapBindings result hold the views with these ids. Only slot 16, the
    * button table, is kept, and it becomes tableLayout.
    */
   public static final SparseIntArray VIEW_ID_INDICES = new SparseIntArray();

   /**
    * Made once in executeBindings, then only retargeted at the current model on later passes.
    */
   public KeypadClickHandler clickListener;

   // 1: pay-in-base flag, 2: amount observable, 4: model variable, 8: full rebind
   public long dirtyFlags;

   static {
      VIEW_ID_INDICES.put(R.id.buttonTable, 16);
      VIEW_ID_INDICES.put(R.id.tableRow0, 17);
      VIEW_ID_INDICES.put(R.id.tableRow1, 18);
      VIEW_ID_INDICES.put(R.id.tableRow2, 19);
      VIEW_ID_INDICES.put(R.id.tableRow3, 20);
      VIEW_ID_INDICES.put(R.id.tableRow4, 21);
      VIEW_ID_INDICES.put(R.id.tableRow5, 22);
   }

   public KeypadBinding(View view) {
      this(view, mapBindings(null, view, 23, null, VIEW_ID_INDICES));
   }

   private KeypadBinding(View view, Object[] bindings) {
      super(
         view,
         (RelativeLayout)bindings[0],
         (ImageButton)bindings[2],
         (TableLayout)bindings[16],
         (Button)bindings[15],
         (Button)bindings[13],
         (Button)bindings[3],
         (Button)bindings[4],
         (Button)bindings[5],
         (Button)bindings[6],
         (Button)bindings[7],
         (Button)bindings[8],
         (Button)bindings[9],
         (Button)bindings[10],
         (Button)bindings[11],
         (Button)bindings[14],
         (ImageButton)bindings[12],
         (EditText)bindings[1]
      );
      this.dirtyFlags = -1L;
      // Clears the binding tags that mapBindings used to locate each view.
      this.rootLayout.setTag(null);
      this.imageButton.setTag(null);
      this.firstNumButton.setTag(null);
      this.secondNumButton.setTag(null);
      this.thirdNumButton.setTag(null);
      this.fourthNumButton.setTag(null);
      this.fifthNumButton.setTag(null);
      this.sixthNumButton.setTag(null);
      this.seventhNumButton.setTag(null);
      this.eighthNumButton.setTag(null);
      this.ninthNumButton.setTag(null);
      this.tenthNumButton.setTag(null);
      this.eleventhTableButton.setTag(null);
      this.twelfthTableButton.setTag(null);
      this.closeImageButton.setTag(null);
      this.amountText.setTag(null);
      // Lets the data binding library recover this binding from the root view.
      view.setTag(R.id.dataBinding, this);
      // Bit 8 alone makes the first pass run all three view blocks, since 8 & 12, 8 & 13 and 8 &
      // 14 are all nonzero.
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Bit 8 is part of every mask executeBindings tests, so this refreshes every view.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 8L;
      }
      requestRebind();
   }

   /**
    * Accepts only variable id 4, matching the id setModel notifies.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if (variableId != 4) {
         return false;
      }
      setModel((PayCashViewModel) variable);
      return true;
   }

   /**
    * Slot 0 is payInBaseVisible and slot 1 is displayText, as registered in executeBindings. A
    * whole-value change (property id 0) of the boolean marks bit 1, and one of the amount marks
    * bit 2 through onChangeLabel.
    */
   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         } else {
            ObservableField amountField = (ObservableField)object;
            return this.onChangeLabel(fieldId);
         }
      } else {
         ObservableBoolean payInBaseField = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }

            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Snapshot and clear under the lock, so a change during binding re-marks its bit for a later
      // pass.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PayCashViewModel model = this.model;
      int payButtonText = 0;
      boolean payInBaseEnabled = false;
      int cancelVisibility;
      KeypadClickHandler handler;
      boolean numbersEnabled;
      int amountColor;
      String amount;
      // With none of the four bits set, every value stays at a default, and no block below applies
      // it.
      if ((dirty & 15L) != 0L) {
         // Bits 4 and 8. payMode and cancelVisible are plain fields with no observable, so their
         // changes reach the views only when the model is reset or everything is invalidated.
         long modelDirty = dirty & 12L;
         if (modelDirty != 0L) {
            boolean payModeLocked;
            if (model != null) {
               // A payMode of 3 locks buttons two to twelve and colours the amount with
               // primary_text_light. Any other value enables them and uses
               // primary_text_light_nodisable.
               if (model.payMode == 3) {
                  payModeLocked = true;
               } else {
                  payModeLocked = false;
               }

               cancelVisibility = model.cancelVisible ? View.VISIBLE : View.INVISIBLE;
               handler = this.clickListener;
               if (handler == null) {
                  handler = new KeypadClickHandler();
                  this.clickListener = handler;
               }

               handler.listener = model;
               payButtonText = model.getPayButtonText();
            } else {
               // With no model, visibility 0 equals View.VISIBLE, a null handler removes the click
               // listeners, and the number buttons end up enabled.
               payModeLocked = false;
               cancelVisibility = 0;
               handler = null;
               payButtonText = 0;
            }

            if (modelDirty != 0L) {
               dirty |= payModeLocked ? 32L : 16L;
            }

            numbersEnabled = !payModeLocked;
            amountColor = getColorFromResource(this.amountText,
                  payModeLocked ? android.R.color.primary_text_light : android.R.color.primary_text_light_nodisable);
         } else {
            // Defaults only; the block that would apply them needs bit 4 or 8, which is clear on
            // this path.
            numbersEnabled = false;
            amountColor = 0;
            cancelVisibility = 0;
            handler = null;
            payButtonText = 0;
         }

         // Bits 1, 4 and 8: the boolean changed, the model changed, or everything did, so slot 0
         // is re-pointed and re-read.
         if ((dirty & 13L) != 0L) {
            ObservableBoolean payInBaseField;
            if (model != null) {
               payInBaseField = model.payInBaseVisible;
            } else {
               payInBaseField = null;
            }

            // Points slot 0 at the current model's field, or unregisters it when the model is
            // null, which leaves payInBaseEnabled false.
            this.updateRegistration(0, payInBaseField);
            if (payInBaseField != null) {
               payInBaseEnabled = payInBaseField.get();
            }
         }

         // Bits 2, 4 and 8 re-point slot 1 and re-read the amount.
         if ((dirty & 14L) != 0L) {
            ObservableField amountField;
            if (model != null) {
               amountField = model.displayText;
            } else {
               amountField = null;
            }

            this.updateRegistration(1, amountField);
            if (amountField != null) {
               amount = (String)amountField.get();
            } else {
               amount = null;
            }
         } else {
            amount = null;
         }
      } else {
         amount = null;
         numbersEnabled = false;
         amountColor = 0;
         cancelVisibility = 0;
         handler = null;
      }

      // The first button gets its text and listener here, but its enabled state comes only from
      // the payInBase block below.
      if ((dirty & 12L) != 0L) {
         this.imageButton.setOnClickListener(handler);
         this.firstNumButton.setOnClickListener(handler);
         this.firstNumButton.setText(payButtonText);
         this.secondNumButton.setEnabled(numbersEnabled);
         this.secondNumButton.setOnClickListener(handler);
         this.thirdNumButton.setEnabled(numbersEnabled);
         this.thirdNumButton.setOnClickListener(handler);
         this.fourthNumButton.setEnabled(numbersEnabled);
         this.fourthNumButton.setOnClickListener(handler);
         this.fifthNumButton.setEnabled(numbersEnabled);
         this.fifthNumButton.setOnClickListener(handler);
         this.sixthNumButton.setEnabled(numbersEnabled);
         this.sixthNumButton.setOnClickListener(handler);
         this.seventhNumButton.setEnabled(numbersEnabled);
         this.seventhNumButton.setOnClickListener(handler);
         this.eighthNumButton.setEnabled(numbersEnabled);
         this.eighthNumButton.setOnClickListener(handler);
         this.ninthNumButton.setEnabled(numbersEnabled);
         this.ninthNumButton.setOnClickListener(handler);
         this.tenthNumButton.setEnabled(numbersEnabled);
         this.tenthNumButton.setOnClickListener(handler);
         this.eleventhTableButton.setEnabled(numbersEnabled);
         this.eleventhTableButton.setOnClickListener(handler);
         this.twelfthTableButton.setEnabled(numbersEnabled);
         this.twelfthTableButton.setOnClickListener(handler);
         this.closeImageButton.setOnClickListener(handler);
         this.closeImageButton.setVisibility(cancelVisibility);
         this.amountText.setTextColor(amountColor);
      }

      // payInBaseVisible drives the enabled state of these two buttons, not their visibility.
      if ((dirty & 13L) != 0L) {
         this.firstNumButton.setEnabled(payInBaseEnabled);
         this.closeImageButton.setEnabled(payInBaseEnabled);
      }

      // The amount goes through TextBindingAdapter rather than a direct setText call.
      if ((dirty & 14L) != 0L) {
         TextBindingAdapter.setTextIfChanged(this.amountText, amount);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         long flags = this.dirtyFlags;
         boolean pending;
         if (flags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

   /**
    * Marks bit 4 and notifies id 4 to observers of this binding, then schedules the rebind.
    */
   @Override
   public final void setModel(PayCashViewModel model) {
      this.model = model;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   /**
    * Called from onFieldChange for slot 1. Only property id 0 marks bit 2; other ids return false.
    */
   public final boolean onChangeLabel(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   public static final class KeypadClickHandler implements View.OnClickListener {
      public PayCashViewModel listener;

      /**
       * Forwards the click, with the clicked view, to the model most recently assigned by
       * executeBindings.
       */
      @Override
      public final void onClick(View view) {
         this.listener.onClick(view);
      }
   }
}
