/*
 * Shows a single job by data binding. The constructor builds a JobViewModel from the model's job,
 * display config and zone map, inflates the layout with a themed context and binds that view model
 * to it. JobModel carries those three values and compares them by value.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.Zone;

import app.databinding.FragmentBindingBase;
import app.job.JobViewModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.main.ActionHandler;
import app.model.ShowJobConfig;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.concurrent.ConcurrentSkipListMap;

public final class JobDialog extends BaseDialog {
	
	public static final Logger LOG = LoggerFactory.getLogger(JobDialog.class);

	public JobDialog(Context context, ActionHandler actionHandler, JobModel model) {
		super(context, actionHandler, model);

		// The wrapper makes the inflated views take the dialog theme instead of the caller
		// context's theme.
		ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AurigaDialogTheme);
		JobViewModel jobViewModel = new JobViewModel(context, actionHandler, model.jobDTO, model.jobConfig, model.zoneMap);

		// The layout is inflated with no parent and is not attached; its root becomes the dialog's
		// content only through setContentView.
		FragmentBindingBase binding = (FragmentBindingBase) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(themedContext), R.layout.dialog_job, null, false);
		binding.setViewModel(jobViewModel);
		setContentView(binding.getRoot());
	}
	
    /**
     * All three references are final and set once, and the model reports itself as
     * DialogType.SERVICE_DATA.
     */
    public static final class JobModel extends DialogModel {
    	
        public final ShowJobConfig jobConfig;
        public final ConcurrentSkipListMap<String,Zone> zoneMap;
        public final JobDTO jobDTO;

        public JobModel(JobDTO jobDTO, ShowJobConfig jobConfig, ConcurrentSkipListMap<String,Zone> zoneMap) {
            super(DialogModel.DialogType.SERVICE_DATA);

			this.jobDTO = jobDTO;
			this.jobConfig = jobConfig;
			this.zoneMap = zoneMap;
        }

        @Override
        public boolean canEqual(final Object other) {
            return other instanceof JobModel;
        }

        /**
         * Compares job, config and zone map in that order, and returns false at the first
         * difference; two nulls count as equal, while null against non-null does not.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof JobModel)) return false;
            final JobModel other = (JobModel)o;
            if (!other.canEqual((Object)this)) return false;
            final Object this$mapServiceDataItems = this.jobDTO;
            final Object other$mapServiceDataItems = other.jobDTO;
            if (this$mapServiceDataItems == null) {
                if (other$mapServiceDataItems == null) {
                	/*no-op*/
                }
                else return false;
            }
            else if (!this$mapServiceDataItems.equals(other$mapServiceDataItems)) return false;
            final JobModel this1 = this;
            final JobModel other1 = other;
            Object this$showServiceDataConfig;
            Object other$showServiceDataConfig;
			this$showServiceDataConfig = this1.jobConfig;
			other$showServiceDataConfig = other1.jobConfig;
            if (this$showServiceDataConfig == null) {
                if (other$showServiceDataConfig == null) {
                	/*no-op*/
                }
                else return false;
            }
            else if (!this$showServiceDataConfig.equals(other$showServiceDataConfig)) return false;
            final Object this$zoneMap = this.zoneMap;
            final Object other$zoneMap = other.zoneMap;
            if (this$zoneMap == null) {
                if (other$zoneMap == null) {
                	/*no-op*/
                }
                else return false;
            }
            else if (!this$zoneMap.equals(other$zoneMap)) return false;
            return true;
        }

        /**
         * Uses multiplier 59 with 43 for null; with all three fields null the result runs 102,
         * 6061, 357642.
         */
        @Override
        public int hashCode() {
            int result = 1;
            final Object $mapServiceDataItems = this.jobDTO;
            result = result * 59 + (($mapServiceDataItems == null) ? 43 : $mapServiceDataItems.hashCode());
            final JobModel this1 = this;
            Object $showServiceDataConfig;
			$showServiceDataConfig = this1.jobConfig;
            result = result * 59 + (($showServiceDataConfig == null) ? 43 : $showServiceDataConfig.hashCode());
            final Object $zoneMap = this.zoneMap;
            result = result * 59 + (($zoneMap == null) ? 43 : $zoneMap.hashCode());
            return result;
        }

        /**
         * The text says JobModelDialog and showJobConfig rather than the class and field names, so
         * logs show those labels.
         */
        @Override
        public String toString() {
            return "JobDialog.JobModelDialog(jobDTO=" + jobDTO + ", showJobConfig=" + jobConfig + ", zoneMap=" + zoneMap + ")";
        }
    }
	
}
