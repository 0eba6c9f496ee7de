/*
 * Binds the offline dialog layout to a SiteOfflineDialogViewModel. The constructor maps three
 * views and marks all bindings dirty, and setVoiceOffline stores the model and schedules a rebind.
 * executeBindings picks the message string and wires the confirm button to the model's onClick.
 * dirtyFlags carries state between these steps under synchronized(this).
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.job.SiteOfflineDialogViewModel;

import com.branovex.mobile.R;

public final class VoiceOfflineBinding extends VoiceOfflineBaseBinding {
    /**
     * Made on the first bind with a model and then reused, with only its value repointed.
     */
    public VoiceOfflineClickListener clickListener;
    public long dirtyFlags = -1L;
    public final TextView messageView;

    public VoiceOfflineBinding(View root) {
        // No id map is passed: the three slots are 0 for the root LinearLayout, 1 for messageView
        // and 2 for confirmButton.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private VoiceOfflineBinding(View root, Object[] bindingImpl) {
        super(root, (Button) bindingImpl[2]);
        this.confirmButton.setTag(null);
        ((LinearLayout) bindingImpl[0]).setTag(null);
        this.messageView = (TextView) bindingImpl[1];
        this.messageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 forces the first pass, which with no model sets a null listener on the
                // button.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit of 0x1 or 0x2 remains; executeBindings resets the flags to
            // zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is taken; anything else returns false.
        if (variableId != 4) {
            return false;
        }
        setVoiceOffline((SiteOfflineDialogViewModel) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void setVoiceOffline(SiteOfflineDialogViewModel voiceOffline) {
        // The model is stored before its bit is set, so the next pass reads it.
        this.viewModel = voiceOffline;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a model set during the pass triggers
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SiteOfflineDialogViewModel voiceOffline = this.viewModel;
        long changedFlags = dirtyFlags & 0x3L;
        VoiceOfflineClickListener voiceOfflineOnClick = null;
        int voiceOfflineMessage = 0;

        // With a null model the listener stays null and the message id stays 0.
        if (changedFlags != 0 && voiceOffline != null) {
            voiceOfflineOnClick = clickListener;
            if (voiceOfflineOnClick == null) {
                voiceOfflineOnClick = new VoiceOfflineClickListener();
                clickListener = voiceOfflineOnClick;
            }
            voiceOfflineOnClick.value = voiceOffline;
            // isDismissable chooses between the two message strings, and true selects
            // siteoffline_voicebody.
            voiceOfflineMessage = voiceOffline.isDismissable ? R.string.siteoffline_voicebody : R.string.siteoffline_novoicebody;
        }
        // Runs even for a null model, so clearing the model detaches the confirm button's
        // listener.
        if (changedFlags != 0) {
            this.confirmButton.setOnClickListener(voiceOfflineOnClick);
            this.messageView.setText(voiceOfflineMessage);
        }
    }
    
    /**
     * Forwards clicks to value, which executeBindings sets before attaching this listener.
     */
    public static final class VoiceOfflineClickListener implements View.OnClickListener {
        public SiteOfflineDialogViewModel value;

        @Override
        public final void onClick(View view) { this.value.onClick(view); }
    }
}
