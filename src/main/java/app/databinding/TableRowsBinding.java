package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.k_2;

import app.bindingadapters.TextBindingAdapter;
import app.job.PayDetailViewModel;

import com.branovex.mobile.R;

/**
 * Binds a PayDetailViewModel to the table rows. Every button shares one click handler, and the
 * total box shows the keypad's detail text.
 */
public final class TableRowsBinding extends KeypadBaseBinding {
   public static final SparseIntArray VIEW_ID_INDICES = new SparseIntArray();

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
      // The array has 20 slots because the highest index in VIEW_ID_INDICES is 19. Adding a higher
      // index there needs a bigger count here.
      Object[] bindings = D(view, 20, VIEW_ID_INDICES);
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
      this.rootView.setTag(null);
      this.firstNumButton.setTag(null);
      this.secondNumButton.setTag(null);
      this.thirdNumButton.setTag(null);
      this.fourthNumButton.setTag(null);
      this.fifthNumButton.setTag(null);
      this.sixthNumButton.setTag(null);
      this.seventhNumButton.setTag(null);
      this.eighthNumButton.setTag(null);
      this.ninthNumButton.setTag(null);
      this.threeZerosButton.setTag(null);
      this.tableButtonFunction.setTag(null);
      this.tableButtonMoneyX4.setTag(null);
      this.totalAmount.setTag(null);
      this.tableTitle.setTag(null);
      this.kkSmallId.setTag(null);
      // Lets this binding be found again from its root view.
      view.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // Only bit 4 stays set. It falls inside masks 7 and 6, so the first pass sets the
         // listeners, the title and the total.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean F(int localFieldId, int fieldId, Object object) {
      // Only local field 0, registered in executeBindings, counts. It sets bit 1 and returns true
      // only for field id 0.
      if (localFieldId != 0) {
         return false;
      } else {
         k_2 detailField = (k_2)object;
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
      // Read and clear under the lock, so a change flagged during binding triggers another pass
      // instead of being lost.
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
         // Mask 6 is bits 2 and 4. A pass with only bit 1 leaves handler null and title 0, but
         // neither reaches the views because they are applied under the same mask.
         if ((dirty & 6L) != 0L && keypad != null) {
            handler = this.clickListener;
            if (handler == null) {
               handler = new TableRowsClickHandler();
               this.clickListener = handler;
            }

            // The handler is reused and only re-pointed at the current keypad.
            handler.listener = keypad;
            titleResId = keypad.getTitleResId();
         } else {
            handler = null;
            titleResId = 0;
         }

         k_2 detailField;
         if (keypad != null) {
            detailField = keypad.detailText;
         } else {
            detailField = null;
         }

         // Re-registers local field 0 on the current keypad's field, so a replaced keypad stops
         // flagging this binding.
         this.updateRegistration(0, detailField);
         detail = detailField != null ? (String)detailField.d : null;
      } else {
         detail = null;
      }

      if ((dirty & 6L) != 0L) {
         // A null keypad gives a null handler, so the buttons stop reacting to clicks.
         this.firstNumButton.setOnClickListener(handler);
         this.secondNumButton.setOnClickListener(handler);
         this.thirdNumButton.setOnClickListener(handler);
         this.fourthNumButton.setOnClickListener(handler);
         this.fifthNumButton.setOnClickListener(handler);
         this.sixthNumButton.setOnClickListener(handler);
         this.seventhNumButton.setOnClickListener(handler);
         this.eighthNumButton.setOnClickListener(handler);
         this.ninthNumButton.setOnClickListener(handler);
         this.threeZerosButton.setOnClickListener(handler);
         this.tableButtonFunction.setOnClickListener(handler);
         this.tableButtonMoneyX4.setOnClickListener(handler);
         this.tableTitle.setText(titleResId);
         this.kkSmallId.setOnClickListener(handler);
      }

      if (keypadDirty != 0L) {
         // Runs for bits 1, 2 or 4. A null keypad or null field passes null text.
         TextBindingAdapter.setTextIfChanged(this.totalAmount, detail);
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

   @Override
   public final void setKeypad(PayDetailViewModel keypad) {
      this.keypad = keypad;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   /**
    * Forwards every click to listener, which is set before the handler is attached.
    */
   public static final class TableRowsClickHandler implements View.OnClickListener {
      public PayDetailViewModel listener;

      @Override
      public final void onClick(View view) {
         this.listener.onClick(view);
      }
   }
}
