/*
 * Shows a paged list of jobs, 20 rows per page, built from a page of remote job DTOs followed by
 * locally held jobs converted with Formatter. The constructor builds the layout, wires the buttons
 * and bottom navigation, copies the page number from the model and calls populateJobList once.
 * populateJobList reads the model's remote slice and local jobs, and the fields pageIndex and
 * localOffset carry over between calls so that pages after the last short remote page continue
 * through the local jobs where that page stopped. fetchPage passes the print flag, page and
 * filterType to the host's applyStatusUpdate, and tapping a row opens that job's details through
 * the host.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.branovex.mobile.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.SliceDTO;

import app.adapter.DispatchClickListener;
import app.adapter.JobAdapter;
import app.job.model.Job;
import app.main.ActionHandler;
import app.main.MainScreen;
import app.model.ShowJobConfig;
import app.ui.callbacks.MultiClickListener;
import app.ui.callbacks.TermsClickListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;
import app.util.Formatter;

import java.util.ArrayList;
import java.util.List;

public final class JobListDialog extends BaseDialog {

    public static final Logger LOG = LoggerFactory.getLogger(JobListDialog.class);

    public final Button previousButton;
    public final Button nextButton;
    public final ListView jobListView;

    /**
     * Number of local jobs already used to fill up the last short remote page; populateJobList
     * adds it when working out where later local-only pages start.
     */
    public int localOffset = 0;
    /**
     * pageIndex is the page number of the last remote page with fewer than 20 jobs, -1 until one
     * is seen. With the defaults (-1 and 0), an empty remote page 0 starts the local jobs at
     * (0+1-1)*20+0 = 0.
     */
    public int pageIndex = -1, page = 0;
    /**
     * Only forwarded to the host by fetchPage; this class itself never changes it from 0.
     */
    public byte filterType = 0;

    @Override
    public boolean isManual() {
        return true;
    }

    /**
     * The casts throw ClassCastException if the host is not a MainScreen or the model is not a
     * JobListModelDialog.
     */
    public void fetchPage() {
        ((MainScreen) host).applyStatusUpdate(((JobListModelDialog) model).printEnabled, page, filterType);
    }

    public void populateJobList() {
        JobListModelDialog listModel = (JobListModelDialog) model;
        // A null slice leaves the current adapter and click handler in place.
        if (listModel.remoteJobSlice == null) {
            return;
        }
        final ShowJobConfig showJobConfig = new ShowJobConfig();
        // Carries the print flag to the job details view opened from a row tap.
        showJobConfig.printEnabled = listModel.printEnabled;
        List<JobDTO> clickJobs;

        List<JobDTO> jobItems = new ArrayList<>();

        // An empty remote page serves the page from local jobs only, counted on from the last
        // short remote page.
        if (listModel.remoteJobSlice.getData().isEmpty()) {
            if (!listModel.localJobs.isEmpty()) {
                // Worked example: remote page 3 returned 15 jobs, so pageIndex is 3 and
                // localOffset is 5. Page 4 then starts at (4-3-1)*20+5 = 5, and page 5 starts at
                // 25. A page past the last local job is empty.
                int start = Math.min((page - pageIndex - 1) * 20 + localOffset, listModel.localJobs.size());
                // Both start and end are capped at the list size, so a page past the local jobs
                // gives the empty range start == end instead of an exception.
                int end = Math.min(start + 20, listModel.localJobs.size());
                for (Job job : listModel.localJobs.subList(start, end)) {
                    jobItems.add(Formatter.format(job));
                }
            }
        } else {
            // Remote jobs always come first on a page that has any.
            jobItems = listModel.remoteJobSlice.getData();
            // Fill up a short remote page with local jobs.
            if (jobItems.size() < 20) {
                // Records where the local jobs begin. For example, 12 remote jobs give localOffset
                // 8 and append up to 8 local jobs; with only 3 local jobs, end is 3 and all of
                // them are appended.
                pageIndex = page;
                this.localOffset = 20 - jobItems.size();
                int end = Math.min(localOffset, listModel.localJobs.size());
                for (Job job : listModel.localJobs.subList(0, end)) {
                    jobItems.add(Formatter.format(job));
                }
            }
        }

        // A new adapter replaces the old one on each call, so the list shows only the current
        // page.
        JobAdapter adapter = new JobAdapter(context, jobItems);
        jobListView.setAdapter(adapter);
        jobListView.invalidate();
        clickJobs = jobItems;

        // The click handler captures the same list the adapter shows, so a row position indexes
        // the matching job.
        final List<JobDTO> finalJobs = clickJobs;
        jobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((MainScreen) host).showJobDetails(finalJobs.get(position), showJobConfig);
            }
        });
    }

    public JobListDialog(Context context, ActionHandler host, JobListModelDialog model) {
        super(context, host, model);

        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.dialog_joblist);

        Button back = findViewById(R.id.button_joblist_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.info("previousButton onClick");
                JobListDialog.this.dismiss();
            }
        });

        Button stats = findViewById(R.id.button_joblist_statistics);
        stats.setOnClickListener(new MultiClickListener(4, host)
        );

        // Logs null instead of failing when there is no remote slice.
        String message = "recentJobs: "
                + (model.remoteJobSlice == null ? null : model.remoteJobSlice.getData());
        LOG.debug(message);
        // The page must be set before populateJobList runs, since it drives the local-job
        // arithmetic.
        page = model.page;

        jobListView = findViewById(R.id.listview_servicelist_jobs);

        previousButton = findViewById(R.id.button_joblist_previous);

        nextButton = findViewById(R.id.button_joblist_next);
        // The next button starts disabled; this class does not re-enable it itself.
        nextButton.setEnabled(false);
        previousButton.setOnClickListener(new DispatchClickListener(this, 2, model));
        nextButton.setOnClickListener(new TermsClickListener(this, 2, model));
        // Runs only after jobListView is assigned, because populateJobList sets its adapter and
        // click handler.
        populateJobList();
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomnavigationview_joblist);

        bottomNavigationView.setOnNavigationItemSelectedListener(new SerialListObserver(this));
    }

    /**
     * Lombok generates getters, setters for the non-final fields, equals, hashCode and toString.
     */
    @Data
    public final static class JobListModelDialog extends DialogModel {
        /**
         * Starting page, copied into the dialog's own page field by the constructor.
         */
        public int page = 0;
        public final boolean printEnabled;
        public List<Job> localJobs;
        public SliceDTO<JobDTO> remoteJobSlice;

        public JobListModelDialog(List<Job> localJobs, SliceDTO<JobDTO> remoteJobSlice, boolean printEnabled) {
            super(DialogType.JOB_LIST);
            this.localJobs = localJobs;
            this.remoteJobSlice = remoteJobSlice;
            this.printEnabled = printEnabled;
        }
    }
}
