/*
 * Backs a RecyclerView list of users, showing each name with a delete button. Tapping the name
 * goes to a TermsClickListener and tapping delete goes to a DispatchClickListener of kind 1. Both
 * are built from the same listener, kind and user, and the delete path ends in
 * listener.onItemRemove. Callers assign users directly, and no method here notifies the
 * RecyclerView.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branovex.mobile.R;

import app.job.model.User;
import app.ui.callbacks.TermsClickListener;

import kotlin.collections.EmptyList;

import java.util.List;

public final class UserAdapter extends RecyclerView.Adapter {
	/**
	 * The wildcard lets a list of any User subtype be assigned.
	 */
	public List<? extends User> users;
	public final UserClickListener listener;
	public UserAdapter(UserClickListener listener) {
		this.listener = listener;
		// Initial list is EmptyList.INSTANCE. The field is public, and getItemCount reads it on each call.
		this.users = EmptyList.INSTANCE;
	}
	@Override
	public int getItemCount() {
		return users.size();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
		return new UserViewHolder(itemView);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		UserViewHolder userViewHolder = (UserViewHolder) holder;
		User user = users.get(position);
		userViewHolder.nameText.setText(user.name);
		UserClickListener clickListener2 = this.listener;
		// Listeners are rebuilt on every bind so they carry the user now at this position.
		userViewHolder.nameText.setOnClickListener(new TermsClickListener(clickListener2, 1, user));
		// Kind 1 makes DispatchClickListener cast its target to UserClickListener and call
		// onItemRemove with this user.
		final DispatchClickListener clickListener = new DispatchClickListener(clickListener2, 1, user);
		userViewHolder.deleteButton.setOnClickListener(clickListener);
	}
	/**
	 * Only onItemRemove is reached through DispatchClickListener; the name tap is handled by
	 * TermsClickListener.
	 */
	public abstract static class UserClickListener {
		public abstract void onItemClick(final User user);
		public abstract void onItemRemove(final User user);
	}
	public static final class UserViewHolder extends RecyclerView.ViewHolder {
		public static final int DEFAULT_INDEX = 0;
		public final TextView nameText;
		public final ImageButton deleteButton;
		public UserViewHolder(View itemView) {
			super(itemView);
			// Both views are found once per holder and reused across binds.
			this.nameText = (TextView) itemView.findViewById(R.id.textView);
			this.deleteButton = (ImageButton) itemView.findViewById(R.id.button_itemuser_delete);
		}
	}
}
