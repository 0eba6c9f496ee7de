/*
 * Shows ZoneKeyTriple messages in a ListView, one row each. A row reads as its expiry, formatted
 * as day/month hours:minutes, then " - " and its label, next to the same system email icon. The
 * list is kept by reference, so the rows follow the caller's list once the adapter is notified.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branovex.mobile.R;

import app.model.ZoneKeyTriple;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MessageAdapter extends BaseAdapter {

	/**
	 * A separate static formatter with the same pattern JobAdapter uses.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM HH:mm");
	public final Resources resources;
	public final List<ZoneKeyTriple> messages;
	public final LayoutInflater inflater;

	public static final class MessageViewHolder {
		public TextView textView;
		public ImageView iconView;
	}

	/**
	 * resources is used only to load the row icon.
	 */
	public MessageAdapter(final Context context, final Resources resources, final List<ZoneKeyTriple> messages) {
		this.resources = resources;
		this.messages = messages;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(final int position) {
		// Rows read messages directly; getItem returns null and every id is 0.
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View rowView = convertView;
		final MessageViewHolder holder;

		if (rowView == null) {
			rowView = inflater.inflate(R.layout.item_message, parent, false);
			holder = new MessageViewHolder();
			holder.textView = (TextView) rowView.findViewById(R.id.itemMessageListText);
			holder.iconView = (ImageView) rowView.findViewById(R.id.itemMessageListImage);
			rowView.setTag(holder);
		} else {
			holder = (MessageViewHolder) rowView.getTag();
		}

		// expiry is passed to Date, so it is read as milliseconds since the epoch.
		holder.textView.setText(DATE_FORMAT.format(new Date(messages.get(position).expiry)) + " - " + messages.get(position).label);
		// Each row loads the same platform icon.
		holder.iconView.setImageDrawable(this.resources.getDrawable(android.R.drawable.ic_dialog_email));

		return rowView;
	}


}
