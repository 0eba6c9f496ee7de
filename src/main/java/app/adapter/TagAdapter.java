/*
 * Lists TagDTO entries as rows with a name and a checkbox. Tapping a row toggles its checkbox and
 * records the new state in checkedStates under the row position. On later binds that recorded
 * state overrides tag.isEnabled(), and the tags themselves are never changed here. editable
 * enables or disables both the checkbox and the row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.TagDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TagAdapter extends BaseAdapter {
	public static final Logger LOG = LoggerFactory.getLogger(TagAdapter.class);
	public final List<TagDTO> tags;
	/**
	 * Keyed by list position, not by tag, so a recorded state stays with its position if the tag
	 * list changes.
	 */
	public HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	public final boolean editable;
	public final LayoutInflater inflater;

	public TagAdapter(final Context context, final ArrayList<TagDTO> taglist, final boolean editable) {
		this.editable = editable;
		tags = taglist;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(final int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View rowView = convertView;

		if (rowView == null) {
			// No holder is kept, so both child views are looked up on every bind.
			rowView = inflater.inflate(R.layout.item_preferencetag, parent, false);
		}

		final TagDTO tag = tags.get(position);

		final CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkbox_preferencetag_enabledinevo);
		// Set on every bind from checkedStates if the row was clicked, else from the tag.
		final Boolean clicked = checkedStates.get(position);
		checkBox.setChecked(clicked != null ? clicked : tag.isEnabled());
		checkBox.setEnabled(editable);
		((TextView) rowView.findViewById(R.id.textview_preferencetag_name)).setText(tag.getName());

		rowView.setEnabled(editable);

		// A new listener is set on each bind and captures this position and checkbox, so a
		// recycled row records clicks under its current position.
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkBox.toggle();
				checkedStates.put(position, checkBox.isChecked());
			}
		});

		return rowView;
	}
}
