/*
 * Lists JobDTO entries as text rows with an icon. Each row shows a creation or finishing time,
 * then one of three endings by status: for 3, the amount from fare plus extra divided by 100 with
 * the currency; for 4, the cancelled text; for any other status, the not-fared text. The currency
 * comes from preferences once at construction, defaulting to "EUR".
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class JobAdapter extends BaseAdapter {
	/**
	 * Shared by all instances; formats day/month hours:minutes.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM HH:mm");
	public final Context context;
	/**
	 * Held by reference, so changes to the caller's list show after the adapter is notified.
	 */
	public final List<JobDTO> jobs;
	public final LayoutInflater inflater;
	public final String currency;
	public final String notFaredText;
	public final String cancelledText;

	public static final class JobViewHolder {
		public TextView textView;
		public ImageView iconView;
	}

	public JobAdapter(final Context context, final List<JobDTO> jobDTOs) {
		this.context = context;
		this.jobs = jobDTOs;
		this.currency = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getString("pref_local_currency",
				"EUR");
		this.notFaredText = context.getString(R.string.joblist_jobnotfared);
		this.cancelledText = context.getString(R.string.joblist_jobcancelled);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(final int position) {
		// Rows are built from jobs directly; getItem returns null and every id is 0.
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View rowView;
		final JobViewHolder holder;

		if (convertView == null) {
			holder = new JobViewHolder();
			rowView = inflater.inflate(R.layout.item_job, parent, false);
			holder.textView = (TextView) rowView.findViewById(R.id.itemServiceListText);
			holder.iconView = (ImageView) rowView.findViewById(R.id.itemServiceListImage);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (JobViewHolder) convertView.getTag();
		}

		final JobDTO job = jobs.get(position);
		// A creation time of 0 falls back to the finishing time.
		final StringBuilder jobString = new StringBuilder(DATE_FORMAT.format(new Date(job.getCreationTime() == 0 ? job.getFinishingTime() : job.getCreationTime()))).append(" - ");
		if (job.getStatus() == 3) {
			// Fare and extra are added before scaling, so 1250 + 250 gives 15.0 and the row shows
			// "15.0 EUR".
			jobString.append((job.getFare() + job.getExtra()) / 100.0f).append(" ").append(currency);
		} else if (job.getStatus() == 4) {
			jobString.append(cancelledText);
		} else {
			jobString.append(notFaredText);
		}
		holder.textView.setText(jobString.toString());
		// Account jobs take precedence over street jobs; any other job gets the customer-support
		// icon.
		holder.iconView.setImageDrawable(ContextCompat.getDrawable(
				context,
				job.isAccount() ? R.drawable.ic_vip
						: job.isStreet() ? R.drawable.ic_hand : R.drawable.ic_customer_support));

		return rowView;
	}
}
