/*
 * Binds a PayDetailViewModel to a keypad of digit, delete and separator buttons with a caption and
 * an edit field. setKeypad or setVariable marks the model dirty, and a change of the model's
 * displayText marks the text dirty. Each also schedules executeBindings, which reads and clears
 * dirtyFlags under the lock. Model changes reattach the shared TableRowsClickHandler and the
 * caption; text changes only rewrite the edit field. All mapped buttons forward clicks through
 * that handler to the model's onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import app.bindingadapters.TextBindingAdapter;
import app.job.PayDetailViewModel;

import com.branovex.mobile.R;

public final class TableRowsBinding extends KeypadBaseBinding {
   /**
    * The views with these ids are placed at slots 16 to 19 of the 20-slot mapBindings result, and
    * none of them is kept.
    */
   public static final SparseIntArray VIEW_ID_INDICES = new SparseIntArray();

   /**
    * Allocated on the first pass with a keypad, then only retargeted.
    */
   public TableRowsClickHandler clickListener;

   // 1: detail text observable, 2: keypad variable, 4: full rebind
   public long dirtyFlags;

   static {
      VIEW_ID_INDICES.put(R.id.tableRow1, 16);
      VIEW_ID_INDICES.put(R.id.tableRow2, 17);
      VIEW_ID_INDICES.put(R.id.tableRow3, 18);
      VIEW_ID_INDICES.put(R.id.tableRow4, 19);
   }

   public TableRowsBinding(View view) {
      this(view, mapBindings(null, view, 20, null, VIEW_ID_INDICES));
   }

   private TableRowsBinding(View view, Object[] bindings) {
      super(
         view,
         (View)bindings[0],
         (Button)bindings[9],
         (Button)bindings[14],
         (Button)bindings[2],
         (Button)bindings[3],
         (Button)bindings[4],
         (Button)bindings[6],
         (Button)bindings[7],
         (Button)bindings[8],
         (Button)bindings[10],
         (Button)bindings[11],
         (Button)bindings[12],
         (Button)bindings[15],
         (EditText)bindings[13],
         (TextView)bindings[1],
         (Button)bindings[5]
      );
      this.dirtyFlags = -1L;
      // Removes the binding tags that mapBindings read to find each view.
      this.keypadRoot.setTag(null);
      this.digit1.setTag(null);
      this.digit2.setTag(null);
      this.digit3.setTag(null);
      this.digit4.setTag(null);
      this.digit5.setTag(null);
      this.digit6.setTag(null);
      this.digit7.setTag(null);
      this.digit8.setTag(null);
      this.digit9.setTag(null);
      this.digit0.setTag(null);
      this.deleteAll.setTag(null);
      this.deleteDigit.setTag(null);
      this.editText.setTag(null);
      this.caption.setTag(null);
      this.digitSeparator.setTag(null);
      // Registers this binding on its root view for lookup by the data binding library.
      view.setTag(R.id.dataBinding, this);
      // Bit 4 alone makes the first pass run both blocks, because it lies inside masks 6 and 7.
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   /**
    * Bit 4 is in both masks executeBindings tests, so every view is refreshed.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 4L;
      }
      requestRebind();
   }

   /**
    * Handles only variable id 4, the id setKeypad notifies; other ids return false.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if (variableId != 4) {
         return false;
      }
      setKeypad((PayDetailViewModel) variable);
      return true;
   }

   /**
    * Slot 0 is displayText. Property id 0, a whole-value change, marks bit 1, so only the edit
    * field is refreshed.
    */
   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         ObservableField detailField = (ObservableField)object;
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
      // Reading and clearing under the lock means a change that arrives during binding is
      // re-marked for the next pass.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PayDetailViewModel keypad = this.keypad;
      long keypadDirty = dirty & 7L;
      int titleResId = 0;
      TableRowsClickHandler handler = null;
      String detail;
      if (keypadDirty != 0L) {
         // A bit-1-only pass reaches the else branch, but its null handler and 0 caption are
         // discarded, because the listener block needs bit 2 or 4.
         if ((dirty & 6L) != 0L && keypad != null) {
            handler = this.clickListener;
            if (handler == null) {
               handler = new TableRowsClickHandler();
               this.clickListener = handler;
            }

            handler.listener = keypad;
            titleResId = keypad.getTitleResId();
         } else {
            handler = null;
            titleResId = 0;
         }

         ObservableField detailField;
         if (keypad != null) {
            detailField = keypad.displayText;
         } else {
            detailField = null;
         }

         // Re-points slot 0 at the current model's field, or unregisters it when the keypad is
         // null.
         this.updateRegistration(0, detailField);
         detail = detailField != null ? (String)detailField.get() : null;
      } else {
         detail = null;
      }

      // With a null keypad this removes every button's click listener.
      if ((dirty & 6L) != 0L) {
         this.digit1.setOnClickListener(handler);
         this.digit2.setOnClickListener(handler);
         this.digit3.setOnClickListener(handler);
         this.digit4.setOnClickListener(handler);
         this.digit5.setOnClickListener(handler);
         this.digit6.setOnClickListener(handler);
         this.digit7.setOnClickListener(handler);
         this.digit8.setOnClickListener(handler);
         this.digit9.setOnClickListener(handler);
         this.digit0.setOnClickListener(handler);
         this.deleteAll.setOnClickListener(handler);
         this.deleteDigit.setOnClickListener(handler);
         this.caption.setText(titleResId);
         this.digitSeparator.setOnClickListener(handler);
      }

      if (keypadDirty != 0L) {
         TextBindingAdapter.setTextIfChanged(this.editText, detail);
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
    * Marks bit 2, notifies id 4 to observers of this binding, and schedules the rebind.
    */
   @Override
   public final void setKeypad(PayDetailViewModel keypad) {
      this.keypad = keypad;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   public static final class TableRowsClickHandler implements View.OnClickListener {
      public PayDetailViewModel listener;

      /**
       * Passes the clicked view to the model assigned on the latest pass that had one.
       */
      @Override
      public final void onClick(View view) {
         this.listener.onClick(view);
      }
   }
}
