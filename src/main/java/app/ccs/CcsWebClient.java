/*
 * Links the local database to the remote job API. The constructor takes DAO objects from
 * AppDatabase. loadJobs reads a local job list and then requests one page of remote jobs, and
 * GetJobsCallback hands both lists to the job list dialog. updateJob sends a job change, and its
 * callback only logs the result. The static helpers add local totals into server statistics
 * objects in place.
 */
package app.ccs;

import com.branovex.mobile.activities.MainActivity;
import com.branovex.mobile.core.room.AppDatabase;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.JobStatisticDTO;
import com.lorvotix.ccs.client.dtos.SliceDTO;
import com.lorvotix.ccs.client.dtos.StatisticDTO;

import retrofit2.Response;

import app.core.ApiServiceFactory;
import app.dao.AddressDao;
import app.dao.JobDao;
import app.dao.PreferenceDao;
import app.dao.UserDao;
import app.dao.UserDao2;
import app.job.model.JobStatistic;
import app.model.Statistics;
import app.dialog.DialogModel;
import app.dialog.JobListDialog;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

import okhttp3.ResponseBody;

public final class CcsWebClient {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(CcsWebClient.class);
    public static CcsWebClient instance;
    public final PreferenceDao pendingDao;
    public final JobDao jobDao;
    public final UserDao2 zoneDao;
    public final UserDao routeDao;
    public final AddressDao statDao;
    public final ApiServiceFactory api;

    /**
     * Each field is filled from the accessor on its own line; several field names differ from the
     * accessor they hold, for instance zoneDao comes from configDao().
     */
    public CcsWebClient(AppDatabase database, ApiServiceFactory api) {
        this.api = api;
        this.jobDao = database.jobDao();
        this.zoneDao = database.configDao();
        this.routeDao = database.userDao();
        this.statDao = database.addressDao();
        this.pendingDao = database.preferenceDao();
    }

    /**
     * Double-checked creation under the class lock. Only the first call's arguments are used;
     * later calls return the same client and ignore what they pass.
     */
    public static CcsWebClient getInstance(AppDatabase database, ApiServiceFactory api) {
        if (instance == null) {
            synchronized (CcsWebClient.class) {
                if (instance == null) {
                    instance = new CcsWebClient(database, api);
                }
            }
        }
        return instance;
    }

    /**
     * Chooses the local list by state: 0 gives pending, 1 finished, 3 active, and any other value,
     * such as 2, gives failed. The local list is read synchronously on the calling thread. The
     * same state and page are then sent to the server with a page size of 20.
     */
    public final void loadJobs(boolean print, MainActivity view, byte state, int page) {
        ArrayList jobs = state == 0 ? this.jobDao.getPendingJobs()
                : (state == 1 ? this.jobDao.getFinishedJobs()
                : (state == 3 ? this.jobDao.getActiveJobs() : this.jobDao.getFailedJobs()));
        retrofit2.Callback<SliceDTO<JobDTO>> cb = new GetJobsCallback(view, jobs, print);
        this.api.jsonApi.getJobs(page, 20, state).enqueue(cb);
    }

    /**
     * Adds the local count and fare onto the DTO in place. For example, a DTO with 5 jobs and fare
     * 1200 plus a local 2 and 300 becomes 7 and 1500.
     */
    public static void addStatistic(JobStatistic jobStatistic, JobStatisticDTO jobStatisticDTO) {
        jobStatisticDTO.setTotalCount(jobStatisticDTO.getTotalCount() + jobStatistic.totalCount);
        jobStatisticDTO.setTotalFare(jobStatisticDTO.getTotalFare() + jobStatistic.totalFare);
    }

    /**
     * Runs addStatistic on the street, account and base pairs of one period, changing the DTO's
     * three category objects.
     */
    public static void addPeriodStatistic(Statistics.PeriodStatistics period,
                                          StatisticDTO.PeriodStatistic periodStatisticDTO) {
        addStatistic(period.street, periodStatisticDTO.getStreet());
        addStatistic(period.account, periodStatisticDTO.getAccount());
        addStatistic(period.base, periodStatisticDTO.getBase());
    }

    public final void updateJob(JobDTO jobDTO) {
        Long jobId = jobDTO.getCcsId();
        this.api.jsonApi.updateJob(jobId, jobDTO).enqueue(new UpdateJobCallback());
    }

    public static final class UpdateJobCallback implements retrofit2.Callback<ResponseBody> {
        @Override
        public final void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
            // Success needs a 2xx status and a non-null body; anything else logs the whole
            // response object.
            if (response.isSuccessful() && response.body() != null) {
                LOG.debug("ccsWebClient.updateJobCCS ok");
            } else {
                LOG.error("ccsWebClient.updateJobCCS error with body: {}", response);
            }
        }

        @Override
        public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            LOG.error("ccsWebClient.updateJobCCS exception: {}", Log.getStackTraceString(t));
        }
    }

    public static final class GetJobsCallback implements retrofit2.Callback<SliceDTO<JobDTO>> {
        public final MainActivity view;
        public final List jobs;
        public final boolean printEnabled;

        public GetJobsCallback(MainActivity view, List jobs, boolean printEnabled) {
            super();
            this.view = view;
            this.jobs = jobs;
            this.printEnabled = printEnabled;
        }

        @Override
        public final void onResponse(retrofit2.Call<SliceDTO<JobDTO>> call, Response<SliceDTO<JobDTO>> response) {
            SliceDTO<JobDTO> remoteJobs = response.body();
            MainActivity mainActivity = (MainActivity)this.view;
            // If the job list dialog is already the primary one, it is refilled in place;
            // otherwise a new dialog is queued. The remote slice is null after an error reply and
            // is passed on as it is.
            if(mainActivity.dialogManager.isShowingPrimary(DialogModel.DialogType.JOB_LIST)) {
                JobListDialog dialog = (JobListDialog) mainActivity.dialogManager.currentDialog;
                ((JobListDialog.JobListModelDialog)dialog.model).localJobs = this.jobs;
                ((JobListDialog.JobListModelDialog)dialog.model).remoteJobSlice = remoteJobs;
                dialog.populateJobList();
            } else {
                mainActivity.dialogManager.enqueue(new JobListDialog.JobListModelDialog(this.jobs, remoteJobs, printEnabled), mainActivity);
            }
        }

        @Override
        public final void onFailure(retrofit2.Call<SliceDTO<JobDTO>> call, Throwable t) {
            LOG.error("ccsWebClient.getJobs exception: {}", Log.getStackTraceString(t));
        }
    }
}
