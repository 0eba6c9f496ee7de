/*
 * Ties the activity lifecycle to a shared DialogQueue that survives across activities. On pause,
 * if this activity is the queue's host, it dismisses the shown primary and secondary dialogs. On
 * resume it becomes the host and rebuilds both dialogs from their stored models through the
 * queue's factory. The ActionHandler callbacks forward to the queue: a dismissal prunes matching
 * queued models and shows the next one, while the others enqueue or dismiss. dialogManager is used
 * without a null check, so it must be assigned before the first pause or resume.
 */
package com.branovex.mobile.activities;

import android.app.Dialog;

import java.util.Iterator;

import app.dialog.BaseDialog;
import app.dialog.DialogFactory;
import app.dialog.DialogModel;
import app.dialog.DialogModel.DialogType;
import app.dialog.DialogQueue;
import app.dialog.WaybillDialog.WaybillModel;
import app.main.ActionHandler;
import app.ui.callbacks.SecuredActivity;

public abstract class DialogActivity extends SecuredActivity implements ActionHandler
{
	public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(DialogActivity.class);
	
	public DialogQueue dialogManager;
	
	@Override
	public void onPause()
	{
		DialogQueue queue = this.dialogManager;
		DialogQueue.log.debug("unregisterListener");
		if (queue.host == this)
		{
			Dialog current = queue.currentDialog;
			if (current != null)
			{
				// The listener is cleared first so this lifecycle dismissal does not fire it. The
				// queue's fields still hold the dialogs, so onResume can rebuild them from their
				// models.
				current.setOnDismissListener(null);
				current.dismiss();
				// The secondary dialog is dismissed only when a primary exists.
				Dialog child = queue.secondaryDialog;
				if (child != null)
				{
					child.setOnDismissListener(null);
					child.dismiss();
				}
			}
		}
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		DialogQueue queue = this.dialogManager;
		org.slf4j.Logger log = DialogQueue.log;
		log.debug("registerListener");
		queue.host = this;
		if (queue.currentDialog != null)
		{
			log.debug("resuming currentDialog " + queue.currentDialog.model.type);
			try
			{
				DialogModel model = queue.currentDialog.model;
				// A fresh dialog is built for this activity, since the old one was dismissed with
				// the previous host. On ClassCastException the old reference stays in the field,
				// so a later host's onResume retries it.
				queue.currentDialog = queue.factory.create(this, this, model);
				queue.currentDialog.show();
			}
			catch (ClassCastException e)
			{
				log.warn("Couldn't create dialog for that listener. It will be retried afterwards for other listeners", e);
			}
		}
		if (queue.secondaryDialog != null)
		{
			log.debug("resuming currentChildDialog " + queue.secondaryDialog.model.type);
			try
			{
				DialogModel model = queue.secondaryDialog.model;
				queue.secondaryDialog = queue.factory.create(this, this, model);
				queue.secondaryDialog.show();
			}
			catch (ClassCastException e)
			{
				log.warn("Couldn't create dialog for that listener. It will be retried afterwards for other listeners", e);
			}
		}
	}
	
	@Override
	public void switchToArrived(BaseDialog baseDialog)
	{
	}
	
	@Override
	public void onUiRefresh()
	{
	}
	
	/**
	 * Handles a dismissed dialog. If its type is the shown secondary, only that slot is cleared
	 * and nothing new is shown. Otherwise every queued model of the same type is removed, and
	 * MESSAGE models only when equal to the dismissed one. Example: if two MESSAGE models A and B
	 * are queued, dismissing A removes A and leaves B.
	 */
	@Override
    public final void switchToPob(BaseDialog baseDialog)
    {
		DialogQueue queue = this.dialogManager;
		DialogType type = baseDialog.model.type;
		DialogQueue.log.info("onDismissDialog: " + type);
		DialogModel model = baseDialog.model;
		if (queue.isShowingSecondary(type))
		{
			queue.secondaryDialog = null;
		}
		else
		{
			Iterator<DialogModel> iterator = queue.queue.iterator();
			while (iterator.hasNext())
			{
				DialogModel pending = iterator.next();
				DialogType pendingType = pending.type;
				// messages are only removed when they are the dismissed one itself
				if (type.equals(pendingType) && (!DialogType.MESSAGE.equals(pendingType) || model.equals(pending)))
				{
					iterator.remove();
					// The primary slot is cleared only when a matching model was removed, so
					// showNextDialog can fill it.
					if (queue.isShowingPrimary(type))
					{
						queue.currentDialog = null;
					}
				}
			}
			queue.showNextDialog(this);
		}
    }
	
	@Override
	public final void refreshState()
	{
		dialogManager.dismissForFreeScreen();
	}
	
	@Override
	public final void setStatusFilter(WaybillModel model)
	{
		dialogManager.enqueue(model, this);
	}
	
	@Override
	public final void sendButtonActions(DialogType... dialogToDismiss)
	{
		dialogManager.dismissDialogs(dialogToDismiss);
	}
}
