/*
 * Shows a read-only session summary in which each row is a label from resources followed by a
 * value from the model, with only the label underlined. A close button dismisses the dialog. The
 * model is a set of final strings assigned in its constructor, and @Data supplies the getters the
 * rows read.
 */
package app.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branovex.mobile.R;

import app.main.ActionHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;

public final class SessionDialog extends BaseDialog {

	public static final Logger logger = LoggerFactory.getLogger(SessionDialog.class);

	public SessionDialog(@NonNull Context context, @NonNull ActionHandler callback, SessionModelDialog model) {
		super(context, callback, model);
		setContentView(R.layout.dialog_session);

		bindRow(R.id.textview_session_callsign, R.string.session_callsign, model.getCallsign());
		bindRow(R.id.textview_session_registration, R.string.session_registration, model.getRegistration());
		bindRow(R.id.textview_session_vehiclemake, R.string.session_make, model.getMake());
		bindRow(R.id.textview_session_vehiclemodel, R.string.session_model, model.getModel());
		bindRow(R.id.textview_session_name, R.string.session_name, model.getName());
		bindRow(R.id.textview_session_mobilephone, R.string.session_mobilephone, model.getProtectedMobilePhone());
		bindRow(R.id.textview_session_ownername, R.string.session_ownername, model.getOwnerName());
		bindRow(R.id.textview_session_ownerninumber, R.string.session_ownerninumber, model.getOwnerNiNumber());


		Button close = findViewById(R.id.button_session_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logger.info("button_session_close onClick");
				dismiss();
			}
		});
	}

	/**
	 * Builds "label: value" and underlines only the label. For example, label "Make" and value
	 * "ABC" give "Make: ABC" with the underline over indices 0 to 4, so the colon and the value
	 * stay plain. A null value is concatenated as the text "null", and an idRow missing from the
	 * layout makes findViewById return null and setText throw.
	 */
	public void bindRow(int idRow, int idResource, String value) {
		TextView textView = findViewById(idRow);
		String resource = context.getString(idResource);
		SpannableString spannable = new SpannableString(resource + ": " + value);
		spannable.setSpan(new UnderlineSpan(), 0, resource.length(), 0);
		textView.setText(spannable);
	}

	@Data
	public static final class SessionModelDialog extends DialogModel {

		public final String name;
		public final String protectedMobilePhone;
		// never set, always null
		public final String niNumber = null;
		/**
		 * Every field below is assigned once in the constructor, in the same order as its
		 * parameters.
		 */
		public final String registration;
		public final String callsign;
		public final String make;
		public final String model;
		public final String ownerName;
		public final String ownerNiNumber;

		public SessionModelDialog(String name, String protectedMobilePhone, String registration, String callsign, String make, String model, String ownerName, String ownerNiNumber) {
			super(DialogType.SESSION);
			this.name = name;
			this.protectedMobilePhone = protectedMobilePhone;
			this.registration = registration;
			this.callsign = callsign;
			this.make = make;
			this.model = model;
			this.ownerName = ownerName;
			this.ownerNiNumber = ownerNiNumber;
		}
	}
}
