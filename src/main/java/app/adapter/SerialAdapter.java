/*
 * Backs a RecyclerView list of serial strings. Each bound row gets a new DispatchClickListener of
 * kind 0, which passes that row's string to listener.onItemClick. Callers assign serials directly,
 * and no method here notifies the RecyclerView of a change.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branovex.mobile.R;

import kotlin.collections.EmptyList;

import java.util.List;

public final class SerialAdapter extends RecyclerView.Adapter {
	public List<String> serials;
	public final SerialClickListener listener;
	public SerialAdapter(SerialClickListener listener) {
		this.listener = listener;
		// Initial list is EmptyList.INSTANCE. The field is public, and getItemCount reads it on each call.
		this.serials = EmptyList.INSTANCE;
	}
	@Override
	public int getItemCount() {
		return serials.size();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serial, parent, false);
		return new SerialViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SerialViewHolder serialViewHolder = (SerialViewHolder) holder;
		// The click listener is rebuilt on every bind so it carries the string now at this
		// position, not one from a recycled row.
		String vehicle = serials.get(position);
		serialViewHolder.textView.setText(vehicle);
		SerialClickListener clickListener2 = this.listener;
		final DispatchClickListener clickListener = new DispatchClickListener(clickListener2, 0, vehicle);
		serialViewHolder.itemView.setOnClickListener(clickListener);
	}
	/**
	 * Its single callback receives the tapped row's serial string.
	 */
	public abstract static class SerialClickListener {
		public abstract void onItemClick(final String serial);
	}
	public static final class SerialViewHolder extends RecyclerView.ViewHolder {
		public final TextView textView;

		public SerialViewHolder(View itemView) {
			super(itemView);
			// The text view is found once per holder and reused across binds.
			this.textView = (TextView) itemView.findViewById(R.id.textView);
		}
	}
}
