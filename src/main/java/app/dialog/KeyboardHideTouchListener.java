/*
 * Only on ACTION_DOWN is the soft keyboard hidden, using the list view's window token; other
 * actions do nothing.
 */
package app.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

/**
 * Hide keyboard when the list view is touched
 */
public final class KeyboardHideTouchListener implements View.OnTouchListener {
  public final  Context  context;
  public final  ListView listView;
  
  public KeyboardHideTouchListener(Context context, ListView listView) {
    this.context = context;
    this.listView = listView;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if(event.getAction() == MotionEvent.ACTION_DOWN) {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
    }
    // Returning false leaves the event unconsumed, so the list still scrolls and handles item
    // clicks.
    return false;
  }
}
