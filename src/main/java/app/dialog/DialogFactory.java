/*
 * Maps a DialogModel to the concrete dialog that shows it by switching on the model's type and
 * casting the model to the matching nested model class. DialogQueue.showNextDialog calls create
 * with the queued head model and with the host serving as both Context and ActionHandler. Each
 * call builds a new dialog. The factory keeps no state, so two calls for the same model give two
 * separate dialogs.
 */
package app.dialog;

import android.content.Context;

import java.security.InvalidParameterException;

import app.main.ActionHandler;

public final class DialogFactory {
    /**
     * The model must be non-null and its runtime class must match its type, because every branch
     * casts. A model whose type says BID but whose class is another model fails with
     * ClassCastException before any dialog is built, and a null type fails at the switch itself.
     */
    public BaseDialog create(final Context context, final ActionHandler host, final DialogModel model) {
        switch (model.type) {
            case RANKS_AVAILABLE: {
                // Each constructor receives the narrowed model, so the dialog can read its own
                // fields, for example SessionPunishedModelDialog.millis, with no further casts.
                return new AvailableRanksDialog(context, host, (AvailableRanksDialog.AvailableRanksModelDialog) model);
            }
            case BID: {
                return new BidDialog(context, host, (BidDialog.BidModelDialog) model);
            }
            case CONFIRM_LOSING_POSITION: {
                return new ConfirmLosingPositionDialog(context, host, (ConfirmLosingPositionDialog.ConfirmLosingPositionModelDialog) model);
            }
            case CONFIRM_ENTER_IN_RANK: {
                return new ConfirmEnterRankDialog(context, host, (ConfirmEnterRankDialog.ConfirmEnterRankModelDialog) model);
            }
            case CLIENTS_IN_RANK: {
                return new ClientsInRankDialog(context, host, (ClientsInRankDialog.ClientsInRankModelDialog) model);
            }
            case NO_DATA: {
                // The case name and the class name differ here: NO_DATA builds DataDisabledDialog,
                // NO_GPS below builds DisabledGpsDialog, and NOT_FARED_JOBS builds
                // NotFaredJobsDialog from an UnknownJobsModelDialog.
                return new DataDisabledDialog(context, host, (DataDisabledDialog.DataDisabledModelDialog) model);
            }
            case PAY_DETAIL: {
                return new DetailPayDialog(context, host, (DetailPayDialog.DetailPayModelDialog) model);
            }
            case GPS_STATUS: {
                return new GpsStatusDialog(context, host, (GpsStatusDialog.GpsStatusModelDialog) model);
            }
            case INFO_ZONE_DETAIL: {
                return new InfoZoneDetailDialog(context, host, (InfoZoneDetailDialog.InfoZoneDetailModelDialog) model);
            }
            case INFO_ZONES: {
                return new InfoZonesDialog(context, host, (InfoZonesDialog.InfoZonesModelDialog) model);
            }
            case JOB_LIST: {
                // JobListDialog is the one class that BaseDialog.isFullScreen checks by type, so
                // this case gives a full-window dialog with no override.
                return new JobListDialog(context, host, (JobListDialog.JobListModelDialog) model);
            }
            case MESSAGE: {
                return new MessageDialog(context, host, (MessageDialog.MessageModelDialog) model);
            }
            case MESSAGE_LIST: {
                return new MessageListDialog(context, host, (MessageListDialog.MessageListModelDialog) model);
            }
            case MOCK_LOCATION: {
                return new MockLocationDialog(context, host, (MockLocationDialog.MockLocationModelDialog) model);
            }
            case NEW_VERSION: {
                return new NewVersionDialog(context, host, (NewVersionDialog.NewVersionModelDialog) model);
            }
            case NOT_FARED_JOBS: {
                return new NotFaredJobsDialog(context, host, (NotFaredJobsDialog.UnknownJobsModelDialog) model);
            }
            case NO_GPS: {
                return new DisabledGpsDialog(context, host, (DisabledGpsDialog.DisabledGPSModelDialog) model);
            }
            case NULL_JOB: {
                return new NullJobDialog(context, host, (NullJobDialog.NullJobModelDialog) model);
            }
            case SITE_OFFLINE: {
                return new SiteOfflineDialog(context, host, (SiteOfflineDialog.SiteOfflineModelDialog) model);
            }
            case SITE_ONLINE: {
                return new SiteOnlineDialog(context, host, (SiteOnlineDialog.SiteOnlineModelDialog) model);
            }
            // Both pay-simple types share one dialog. SimplePayDialog tells them apart by
            // model.type and hides its cancel control only for PAY_SIMPLE_FORCED.
            // SimplePayModelDialog picks the type from its forced flag, so a model built with
            // forced set to true arrives through the second label.
            case PAY_SIMPLE:
            case PAY_SIMPLE_FORCED: {
                return new SimplePayDialog(context, host, (SimplePayDialog.SimplePayModelDialog) model);
            }
            case PAY_SUMMARY: {
                return new SummaryPayDialog(context, host, (SummaryPayDialog.SummaryPayModelDialog) model);
            }
            case SELECT_ZONE: {
                return new ZoneSelectionDialog(context, host, (ZoneSelectionDialog.ZoneSelectionModelDialog) model);
            }
            case SERVICE_DATA: {
                // SERVICE_DATA and WAYBILL cast to models named JobModel and WaybillModel rather
                // than the ModelDialog suffix that the other cases use.
                return new JobDialog(context, host, (JobDialog.JobModel) model);
            }
            case WAYBILL: {
                return new WaybillDialog(context, host, (WaybillDialog.WaybillModel) model);
            }
            case CONFIRM_DISCONNECTION: {
                return new ConfirmDisconnectionDialog(context, host, (ConfirmDisconnectionDialog.ConfirmDisconnectionModelDialog) model);
            }
            case ZONES_NOT_DOWNLOADED: {
                return new ZonesNotDownloadedDialog(context, host, (ZonesNotDownloadedDialog.ZonesNotDownloadedModelDialog) model);
            }
            case SESSION: {
                return new SessionDialog(context, host, (SessionDialog.SessionModelDialog) model);
            }
            case SESSION_PUNISHED: {
                return new SessionPunishedDialog(context, host, (SessionPunishedDialog.SessionPunishedModelDialog) model);
            }
            case STATISTICS: {
                // This dialog returns true from isFullScreen, so BaseDialog.onCreate gives it the
                // full-window layout, just as JOB_LIST gets.
                return new StatisticsDialog(context, host, (StatisticsDialog.StatisticsModelDialog) model);
            }
            case ZONE_CHANGED_IN_OOC: {
                return new OocZoneChangedDialog(context, host, (OocZoneChangedDialog.OocZoneChangedModelDialog) model);
            }
            case UPDATE_AVAILABLE: {
                return new UpdateAvailableDialog(context, host, (UpdateAvailableDialog.UpdateAvailableModelDialog) model);
            }
            case PAYMENT_CANCELED: {
                return new PaymentCanceledDialog(context, host, (PaymentCanceledDialog.PaymentCanceledModelDialog) model);
            }
            case OFFER: {
                return new OfferDialog(context, host, (OfferDialog.OfferModelDialog) model);
            }
            // Any type without a case ends here.
            // A new DialogType needs a case before it can be created.
            default: {
                throw new InvalidParameterException("Invalid type for dialog creation: " + model.type);
            }
        }
    }
}
