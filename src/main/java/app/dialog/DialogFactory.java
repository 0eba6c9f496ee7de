package app.dialog;

import android.content.Context;

import java.security.InvalidParameterException;

import app.main.ActionHandler;

/**
 * Maps a model to its dialog by model.type. Each case casts the model to the class that dialog
 * takes, so a model whose type does not match its class throws ClassCastException here.
 */
public final class DialogFactory {
    /**
     * The model and its type must be non-null. Switching on a null enum throws before any case is
     * picked.
     */
    public BaseDialog create(final Context context, final ActionHandler host, final DialogModel model) {
        switch (model.type) {
            case AVAILABLE_RANKS: {
                return new AvailableRanksDialog(context, host, (AvailableRanksDialog.AvailableRanksModel) model);
            }
            case BID: {
                return new BidDialog(context, host, (BidDialog.BidModel) model);
            }
            case CANT_CONFIRM_DROPED_OFF: {
                return new ConfirmLosingPositionDialog(context, host, (ConfirmLosingPositionDialog.ConfirmLosingPositionModel) model);
            }
            case CANT_CONFIRM_ENTER_RANK: {
                return new ConfirmEnterRankDialog(context, host, (ConfirmEnterRankDialog.ConfirmEnterRankModel) model);
            }
            case CLIENTS_IN_RANK: {
                return new ClientsInRankDialog(context, host, (ClientsInRankDialog.ClientsInRankModel) model);
            }
            case DATA_DISABLED: {
                return new DataDisabledDialog(context, host, (DataDisabledDialog.DataDisabledModel) model);
            }
            case DETAIL_PAY: {
                return new DetailPayDialog(context, host, (DetailPayDialog.DetailPayModel) model);
            }
            case GPS_STATUS: {
                return new GpsStatusDialog(context, host, (GpsStatusDialog.GpsStatusModel) model);
            }
            case INFO_ZONE_DETAIL: {
                return new InfoZoneDetailDialog(context, host, (InfoZoneDetailDialog.InfoZoneDetailModel) model);
            }
            case INFO_ZONES: {
                return new InfoZonesDialog(context, host, (InfoZonesDialog.InfoZonesModel) model);
            }
            case JOB_LIST: {
                return new JobListDialog(context, host, (JobListDialog.JobListModel) model);
            }
            case MESSAGE: {
                return new MessageDialog(context, host, (MessageDialog.MessageModel) model);
            }
            case MESSAGES_LIST: {
                return new MessageListDialog(context, host, (MessageListDialog.MessageListModel) model);
            }
            case MOCK_GPS: {
                return new MockLocationDialog(context, host, (MockLocationDialog.MockLocationModel) model);
            }
            // NEW_JOB and NOT_FARED_JOBS both build NotFaredJobsDialog, so a NEW_JOB model must be
            // a NotFaredJobsModel.
            case NEW_JOB: {
                return new NotFaredJobsDialog(context, host, (NotFaredJobsDialog.NotFaredJobsModel) model);
            }
            case NEW_VERSION_SCAN: {
                return new NewVersionDialog(context, host, (NewVersionDialog.NewVersionModel) model);
            }
            case NOT_FARED_JOBS: {
                return new NotFaredJobsDialog(context, host, (NotFaredJobsDialog.NotFaredJobsModel) model);
            }
            case NO_GPS: {
                return new DisabledGpsDialog(context, host, (DisabledGpsDialog.DisabledGPSModelDialog) model);
            }
            case NO_JOB: {
                return new NullJobDialog(context, host, (NullJobDialog.NullJobModel) model);
            }
            case SITE_OFFLINE: {
                return new SiteOfflineDialog(context, host, (SiteOfflineDialog.SiteOfflineModelDialog) model);
            }
            case SITE_ONLINE: {
                return new SiteOnlineDialog(context, host, (SiteOnlineDialog.SiteOnlineModelDialog) model);
            }
            // Forced and unforced simple payments share one dialog. They differ only in the
            // model's type.
            case PAY_SIMPLE:
            case PAY_SIMPLE_FORCED: {
                return new SimplePayDialog(context, host, (SimplePayDialog.SimplePayModelDialog) model);
            }
            case PAY_SUMMARY: {
                return new SummaryPayDialog(context, host, (SummaryPayDialog.SummaryPayModelDialog) model);
            }
            case SELECT_ZONE: {
                return new ZoneSelectionDialog(context, host, (ZoneSelectionDialog.ZoneSelectionModel) model);
            }
            case SERVICE_DATA: {
                return new ZonesNotDownloadedDialog(context, host, (ZonesNotDownloadedDialog.ZonesNotDownloadedModel) model);
            }
            case SESSION_DIALOG: {
                return new SessionDialog(context, host, (SessionDialog.SessionModel) model);
            }
            case SESSION_PUNISHED: {
                return new SessionPunishedDialog(context, host, (SessionPunishedDialog.SessionPunishedModelDialog) model);
            }
            case STATISTICS: {
                return new StatisticsDialog(context, host, (StatisticsDialog.StatisticsModelDialog) model);
            }
            case OOC_ZONE_CHANGED: {
                return new OocZoneChangedDialog(context, host, (OocZoneChangedDialog.OocZoneChangedModel) model);
            }
            case UPDATE_AVAILABLE: {
                return new UpdateAvailableDialog(context, host, (UpdateAvailableDialog.UpdateAvailableModel) model);
            }
            case PAY_TIMEOUT: {
                return new PaymentCanceledDialog(context, host, (PaymentCanceledDialog.PaymentCanceledModel) model);
            }
            case OFFER: {
                return new OfferDialog(context, host, (OfferDialog.OfferModel) model);
            }
            // Any type without a case ends here, for example NEW_VERSION, which DialogQueue names.
            // A new DialogType needs a case before it can be created.
            default: {
                throw new InvalidParameterException("Invalid type for dialog creation: " + model.type);
            }
        }
    }
}
