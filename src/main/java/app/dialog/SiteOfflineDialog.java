/*
 * Tells the user the site is offline. It builds a SiteOfflineDialogViewModel from the host and the
 * voiceEnabled flag and binds it into the dialog_siteoffline layout. The model's getMessage gives
 * a one-line text form of the same notice.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.branovex.mobile.R;

import app.databinding.VoiceOfflineBaseBinding;
import app.job.SiteOfflineDialogViewModel;
import app.main.ActionHandler;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public final class SiteOfflineDialog extends BaseDialog {
    public static final org.slf4j.Logger log12 = org.slf4j.LoggerFactory.getLogger(SiteOfflineDialog.class);

    public SiteOfflineDialog(final Context context, final ActionHandler host, final SiteOfflineModelDialog model) {
        super(context, host, model);
        
        // Inflating through a context wrapped with the dialog theme gives the bound views that
        // theme.
        final Context dialogContext = new androidx.appcompat.view.ContextThemeWrapper(context, R.style.AurigaDialogTheme);
        final SiteOfflineDialogViewModel siteOfflineDialogViewModel = new SiteOfflineDialogViewModel(host, model.voiceEnabled);
        
        final LayoutInflater inflater = LayoutInflater.from(dialogContext);
        final VoiceOfflineBaseBinding root = (VoiceOfflineBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_siteoffline, null, false);
        root.setVoiceOffline(siteOfflineDialogViewModel);
        
        setContentView(root.getRoot());
    }

    /**
     * Because callSuper is false, models compare equal whenever voiceEnabled matches.
     */
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static final class SiteOfflineModelDialog extends DialogModel {
        public final boolean voiceEnabled;

        public SiteOfflineModelDialog(final boolean voiceEnabled) {
            super(DialogType.SITE_OFFLINE);
            this.voiceEnabled = voiceEnabled;
        }
        
        public String getMessage(final Context context) {
            // The title and body are joined by a bare period with no space. voiceEnabled set to
            // true picks the voice body, and false picks the no-voice body.
            return new StringBuilder(context.getString(R.string.siteoffline_title)).append(".").
                    append(context.getString(voiceEnabled ? R.string.siteoffline_voicebody : R.string.siteoffline_novoicebody)).
                    toString();
        }
    }
}
