/*
 * Keeps pending DialogModels in a priority queue and at most one primary dialog on screen, plus a
 * secondary slot that the dismiss methods also check. enqueue first purges low entries and decides
 * whether to queue the new model. It then shows the queue head unless the current dialog ranks at
 * least as high. showNextDialog builds the head through DialogFactory and replaces whatever is
 * showing.
 */
package app.dialog;

import android.content.Context;

import app.main.ActionHandler;
import app.dialog.DialogModel.DialogType;

import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;

public final class DialogQueue {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(DialogQueue.class);

    public final PriorityQueue<DialogModel> queue;
    public final DialogFactory factory;

    public ActionHandler host;

    public BaseDialog currentDialog;
    public BaseDialog secondaryDialog;
    
    public DialogQueue(final DialogFactory factory) {
        this.factory = factory;
        this.queue = new PriorityQueue<DialogModel>(5, new DialogPriorityComparator());
    }

    /**
     * GPS status, new version and punished-session dialogs are never queueable. A MESSAGE is
     * queueable only of text type 2, and any other type only when its priority is not 12.
     */
    public static boolean isQueueable(final DialogModel model) {
        final DialogType type = model.type;
        return !DialogType.GPS_STATUS.equals(type) &&
               !DialogType.NEW_VERSION.equals(type) &&
               !DialogType.SESSION_PUNISHED.equals(type) &&
               (DialogType.MESSAGE.equals(type) ? ((MessageDialog.MessageModelDialog) model).textCommunication.type == 2L : model.getPriority() != 12);
    }
    
    public void enqueue(final DialogModel model, final ActionHandler host) {
        // Entries of priority 2 or less are dropped first, so afterwards every queued model ranks
        // above 2.
        for (final Iterator<DialogModel> it = queue.iterator(); it.hasNext(); ) {
            if (it.next().getPriority() <= 2) {
                it.remove();
            }
        }
    
        final short priority = model.getPriority();
        final DialogModel peek = queue.peek();
        final boolean nullQueue = peek == null;
        final boolean shouldShowDialog = priority > 2;
        final boolean peekHasLowerPriority = peek != null && peek.getPriority() < priority;
        final boolean isPeekPinDuplicated = peek != null && peek.getPriority() == 11;
        // After the purge, a model of priority 2 or less is added only to an empty queue, and
        // nothing is added while the head has priority 11. Example: head 5 and new 1 gives false;
        // head 5 and new 7 gives true; head 11 and new 20 gives false.
        final boolean shouldAddToQueue = !isPeekPinDuplicated && (nullQueue || shouldShowDialog || peekHasLowerPriority);
        
        log.info("shouldAddToQueue: {} with isPeekPinDuplicated: {}, isPeekNull: {}, isAddingGtManual:{}, isPeekLtAdding:{}", new Object[]{shouldAddToQueue, isPeekPinDuplicated, nullQueue, shouldShowDialog, peekHasLowerPriority});
    
        if (shouldAddToQueue) {
            queue.add(model);
        } else {
            log.debug("Do not add dialog to queue because there are non-volatile and non-low (manual) dialogs displaying");
        }
    
        // This runs even if the model was not queued, and showNextDialog shows the queue head,
        // which need not be this model. Example: a current dialog of priority 4 with a new model
        // of 6 leads to a show; current 6 with new 6 does not.
        if (currentDialog != null && currentDialog.model.getPriority() >= priority) {
            log.debug("Not showing " + model.type + " because current dialog is " + currentDialog.model.type + " ge priority");
        } else {
            this.showNextDialog(host);
        }
    }

    public void dismissDialogs(final DialogType... types) {
        final Iterator<DialogModel> it = queue.iterator();
        while (it.hasNext()) {
            final DialogModel model = it.next();
            for (final DialogType type : types) {
                if (model.type.equals(type)) {
                    // If a matching model's dialog is on screen, the model stays queued and the
                    // shown dialog is dismissed instead, which runs its onDismiss. Other matching
                    // models are removed from the queue.
                    if (isShowingPrimary(type)) {
                        currentDialog.dismiss();
                    } else if (isShowingSecondary(type)) {
                        secondaryDialog.dismiss();
                    } else {
                        it.remove();
                        continue;
                    }
                    break;
                }
            }
        }
    }
    
    public void dismissHigherDialogs() {
        log.info("dismissHigherDialogsThanPinDuplicated");
        
        final Iterator<DialogModel> it = queue.iterator();
        while (it.hasNext()) {
            final DialogModel model = it.next();
            // Only entries of priority 11 or above survive. The current dialog is dismissed with
            // its listener still in place, so BaseDialog.onDismiss still notifies the host, and
            // then the slot is cleared.
            if (model.getPriority() < 11) {
                it.remove();
            }
        }
        
        if (currentDialog != null && currentDialog.model.getPriority() < 11) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }
    
    public boolean isShowingSecondary(final DialogType dialogType) {
        return secondaryDialog != null && dialogType.equals(secondaryDialog.model.type);
    }

    public boolean isShowingPrimary(final DialogType dialogType) {
        return currentDialog != null && dialogType.equals(currentDialog.model.type);
    }

    public void showNextDialog(final ActionHandler host) {
        // peek leaves the model in the queue; this method does not remove it.
        final DialogModel model = queue.peek();
        if (model == null) {
            log.debug("No more dialogs to show");
            return;
        }
    
        // host must also be a Context, because it is cast for the dialog constructor.
        final BaseDialog dialog = factory.create((Context) host, host, model);
        
        log.info("showNewDialog " + dialog.model.type);
        if (currentDialog != null && currentDialog.isShowing()) {
            // Clearing the listener first keeps the replaced dialog from calling host.switchToPob
            // or switchToArrived through BaseDialog.onDismiss.
            currentDialog.setOnDismissListener(null);
            currentDialog.dismiss();
        }
        
        currentDialog = dialog;
        currentDialog.show();
    }
    
    public void dismissForFreeScreen() {
        log.info("dismissDialogsForFreeScreen");
        
        dismissDialogs(DialogType.SELECT_ZONE);
        dismissDialogs(DialogType.SERVICE_DATA);
    }

    // Higher priority first; equal priorities ordered by timestamp.
    private static final class DialogPriorityComparator implements Comparator<DialogModel> {
        @Override
        public int compare(final DialogModel o1, final DialogModel o2) {
            // Example: o1 has priority 5 and o2 has priority 3, which gives 3 - 5 = -2, so o1
            // comes first; at equal priority the smaller timestamp comes first.
            final int compare = (int) (o2.getPriority() - o1.getPriority());
            return compare == 0 ? (int) (o1.getTimestamp() - o2.getTimestamp()) : compare;
        }
    }
}
