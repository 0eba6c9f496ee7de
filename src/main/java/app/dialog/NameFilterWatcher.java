/*
 * Works as a pair with NumberFilterWatcher so that only one filter field holds text. Before the
 * name changes, the number field is cleared; the adapter is then filtered by the whole name text,
 * which is also stored in the dialog model.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.adapter.ZoneAdapter;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class NameFilterWatcher implements TextWatcher {
  public final EditText otherEditText;
  public final ZoneAdapter adapter;
  public final ZoneSelectionDialog.ZoneSelectionModelDialog model;

  public void afterTextChanged(Editable s) {
  }

  public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    // Skipping an already empty field avoids running that field's own watcher, which would filter
    // by an empty string.
    if (!"".equals(otherEditText.getText().toString())) {
      otherEditText.setText("");
    }
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
    adapter.getFilter().filter(s.toString());
    model.setZoneNameText(s.toString());
  }
}
