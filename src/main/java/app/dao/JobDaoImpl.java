package app.dao;

import android.database.Cursor;

import app.job.model.Job;
import app.job.model.JobBill;
import app.job.model.JobFare;
import app.job.model.JobSession;
import app.job.model.JobStatistic;

import com.branovex.mobile.core.room.AppDatabase;

import e1.j_2;
import e1.l_2;
import g1.a_2;
import g1.b_2;
import i1.f_2;

import java.util.ArrayList;

/**
 * Data access implementation for the job table.
 */
public final class JobDaoImpl implements JobDao {
    /**
     * Declared as j_2 but always assigned the AppDatabase passed to the constructor. Every method
     * in this class calls b() on it before it opens a cursor or takes a statement.
     */
    public final j_2 database;
    /**
     * There is one query holder per write method, created once and reused by every call. Go by the
     * usages rather than the field names: expirer serves clearAllJobs, failer serves cancelJob,
     * finisher serves markJobFinished and updateFates serves deleteJob.
     */
    public final MarkStaleJobsFailedQuery expirer;
    public final MarkAccountJobsFinishedQuery failer;
    public final MarkStreetJobsFinishedQuery finisher;
    public final DeleteFinishedJobsQuery updateFates;

    /**
     * All four holders take the same AppDatabase as this.database. Their statements and the
     * c()/m()/k() calls in the write methods therefore act on one database.
     */
    public JobDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.updateFates = new DeleteFinishedJobsQuery(appDatabase);
        this.expirer = new MarkStaleJobsFailedQuery(appDatabase);
        this.finisher = new MarkStreetJobsFinishedQuery(appDatabase);
        this.failer = new MarkAccountJobsFinishedQuery(appDatabase);
    }


    @Override
    public final ArrayList<Job> getPendingJobs() {
        boolean fixedPrice;
        // Takes no bind arguments and returns every row with no filter. Rows come newest
        // creation_time first, and finishing_time only orders rows that share a creation_time.
        l_2 query = l_2.y(0, "SELECT * FROM job order by creation_time desc, finishing_time desc");
        this.database.b();
        Cursor cursor = b_2.a(this.database, query);
        try {
            // Column indexes are looked up by name once, before the loop, and reused for every
            // row, so the column order produced by SELECT * does not matter. Renaming a table
            // column means changing its string here and in the other three row-mapping methods.
            int idColumn = a_2.a(cursor, "id");
            int numberColumn = a_2.a(cursor, "number");
            int ibookIdColumn = a_2.a(cursor, "ibook_id");
            int evoIdColumn = a_2.a(cursor, "evo_id");
            int streetColumn = a_2.a(cursor, "street");
            int cancelledColumn = a_2.a(cursor, "cancelled");
            int statusColumn = a_2.a(cursor, "status");
            int instructionsColumn = a_2.a(cursor, "instructions");
            int clientNameColumn = a_2.a(cursor, "client_name");
            int clientPhoneColumn = a_2.a(cursor, "client_phone");
            int lesseeCifColumn = a_2.a(cursor, "lessee_cif");
            int passengerNameColumn = a_2.a(cursor, "passenger_name");
            int assignationTimeColumn = a_2.a(cursor, "assignation_time");
            int pobTimeColumn = a_2.a(cursor, "pob_time");
            int finishingTimeColumn = a_2.a(cursor, "finishing_time");
            int bookTimeColumn = a_2.a(cursor, "book_time");
            int creationTimeColumn = a_2.a(cursor, "creation_time");
            int accountColumn = a_2.a(cursor, "account");
            int accountNameColumn = a_2.a(cursor, "account_name");
            int accountNumberColumn = a_2.a(cursor, "account_number");
            int accountReferenceColumn = a_2.a(cursor, "account_reference");
            int billNoColumn = a_2.a(cursor, "bill_no");
            int billDateColumn = a_2.a(cursor, "bill_date");
            int billTemplateColumn = a_2.a(cursor, "bill_template");
            int callsignColumn = a_2.a(cursor, "callsign");
            int lessorNameColumn = a_2.a(cursor, "lessor_name");
            int lessorCifColumn = a_2.a(cursor, "lessor_cif");
            int driverRegistrationColumn = a_2.a(cursor, "driver_registration");
            int driverNameColumn = a_2.a(cursor, "driver_name");
            int driverNiColumn = a_2.a(cursor, "driver_ni");
            int otherPhoneColumn = a_2.a(cursor, "other_phone");
            int ownerNameColumn = a_2.a(cursor, "owner_name");
            int ownerNiColumn = a_2.a(cursor, "owner_ni");
            int fixedPriceColumn = a_2.a(cursor, "fixed_price");
            int evoFareColumn = a_2.a(cursor, "evo_fare");
            int fareColumn = a_2.a(cursor, "fare");
            int extraColumn = a_2.a(cursor, "extra");
            int waitColumn = a_2.a(cursor, "wait");
            int kmsColumn = a_2.a(cursor, "kms");
            // The list is sized from the row count up front. With no rows the loop never runs, and
            // an empty list is returned rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Embedded objects stay null when all of their columns are null
                JobBill jobBill = null;
                // billNo is read with getLong and has no null check of its own. A row with only
                // bill_date or bill_template set still gets a JobBill, and its billNo is read from
                // a null column; billDate and billTemplate stay null when their columns are null.
                if (!cursor.isNull(billNoColumn) || !cursor.isNull(billDateColumn) || !cursor.isNull(billTemplateColumn)) {
                    JobBill jobBill2 = new JobBill();
                    jobBill2.billNo = cursor.getLong(billNoColumn);
                    jobBill2.billDate = cursor.isNull(billDateColumn) ? null : cursor.getString(billDateColumn);
                    jobBill2.billTemplate = cursor.isNull(billTemplateColumn) ? null : cursor.getString(billTemplateColumn);
                    jobBill = jobBill2;
                }
                JobSession jobSession = null;
                // One non-null column out of these nine is enough to build a JobSession. The
                // remaining session fields are then copied as null, not as empty strings.
                if (!cursor.isNull(callsignColumn) || !cursor.isNull(lessorNameColumn) || !cursor.isNull(lessorCifColumn) || !cursor.isNull(driverRegistrationColumn) || !cursor.isNull(driverNameColumn) || !cursor.isNull(driverNiColumn) || !cursor.isNull(otherPhoneColumn) || !cursor.isNull(ownerNameColumn) || !cursor.isNull(ownerNiColumn)) {
                    JobSession jobSession2 = new JobSession();
                    jobSession2.callsign = cursor.isNull(callsignColumn) ? null : cursor.getString(callsignColumn);
                    jobSession2.lessorName = cursor.isNull(lessorNameColumn) ? null : cursor.getString(lessorNameColumn);
                    jobSession2.lessorCif = cursor.isNull(lessorCifColumn) ? null : cursor.getString(lessorCifColumn);
                    jobSession2.driverRegistration = cursor.isNull(driverRegistrationColumn) ? null : cursor.getString(driverRegistrationColumn);
                    jobSession2.driverName = cursor.isNull(driverNameColumn) ? null : cursor.getString(driverNameColumn);
                    jobSession2.driverNi = cursor.isNull(driverNiColumn) ? null : cursor.getString(driverNiColumn);
                    jobSession2.otherPhone = cursor.isNull(otherPhoneColumn) ? null : cursor.getString(otherPhoneColumn);
                    jobSession2.ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                    jobSession2.ownerNi = cursor.isNull(ownerNiColumn) ? null : cursor.getString(ownerNiColumn);
                    jobSession = jobSession2;
                }
                JobFare jobFare = null;
                // Once any one of the six fare columns is non-null, fixed_price, fare, extra, wait
                // and kms are read with getInt without null checks. Only evoFare can come back
                // null inside a JobFare.
                if (!cursor.isNull(fixedPriceColumn) || !cursor.isNull(evoFareColumn) || !cursor.isNull(fareColumn) || !cursor.isNull(extraColumn) || !cursor.isNull(waitColumn) || !cursor.isNull(kmsColumn)) {
                    JobFare jobFare2 = new JobFare();
                    // Any nonzero stored value, not only 1, maps to fixedPrice true.
                    if (cursor.getInt(fixedPriceColumn) != 0) {
                        fixedPrice = true;
                    } else {
                        fixedPrice = false;
                    }
                    jobFare2.fixedPrice = fixedPrice;
                    jobFare2.evoFare = cursor.isNull(evoFareColumn) ? null : cursor.getString(evoFareColumn);
                    jobFare2.fare = cursor.getInt(fareColumn);
                    jobFare2.extra = cursor.getInt(extraColumn);
                    jobFare2.wait = cursor.getInt(waitColumn);
                    jobFare2.kms = cursor.getInt(kmsColumn);
                    jobFare = jobFare2;
                }
                // The scalar columns read with getLong or getInt (id, number, ibook_id, status and
                // the four long times) have no null branch. Only the string columns map SQL null
                // to Java null.
                Job job = new Job();
                job.id = cursor.getLong(idColumn);
                job.number = cursor.getInt(numberColumn);
                job.ibookId = cursor.getLong(ibookIdColumn);
                job.evoId = cursor.isNull(evoIdColumn) ? null : cursor.getString(evoIdColumn);
                // isAccount starts true and is cleared only when account reads 0, so a stored 2 or
                // -1 also maps to account true.
                boolean isAccount = true;
                job.street = cursor.getInt(streetColumn) != 0;
                job.cancelled = cursor.getInt(cancelledColumn) != 0;
                job.status = cursor.getInt(statusColumn);
                job.instructions = cursor.isNull(instructionsColumn) ? null : cursor.getString(instructionsColumn);
                job.clientName = cursor.isNull(clientNameColumn) ? null : cursor.getString(clientNameColumn);
                job.clientPhone = cursor.isNull(clientPhoneColumn) ? null : cursor.getString(clientPhoneColumn);
                job.lesseeCif = cursor.isNull(lesseeCifColumn) ? null : cursor.getString(lesseeCifColumn);
                job.passengerName = cursor.isNull(passengerNameColumn) ? null : cursor.getString(passengerNameColumn);
                job.assignationTime = cursor.getLong(assignationTimeColumn);
                job.pobTime = cursor.getLong(pobTimeColumn);
                job.finishingTime = cursor.getLong(finishingTimeColumn);
                // bookTime is the only time column kept as a nullable String. assignation, pob,
                // finishing and creation times are longs.
                job.bookTime = cursor.isNull(bookTimeColumn) ? null : cursor.getString(bookTimeColumn);
                job.creationTime = cursor.getLong(creationTimeColumn);
                if (cursor.getInt(accountColumn) == 0) {
                    isAccount = false;
                }
                job.account = isAccount;
                job.accountName = cursor.isNull(accountNameColumn) ? null : cursor.getString(accountNameColumn);
                job.accountNumber = cursor.isNull(accountNumberColumn) ? null : cursor.getString(accountNumberColumn);
                job.accountReference = cursor.isNull(accountReferenceColumn) ? null : cursor.getString(accountReferenceColumn);
                // The embedded objects are attached last. A null bill, session or fare here means
                // every one of its columns was null in this row.
                job.bill = jobBill;
                job.session = jobSession;
                job.fare = jobFare;
                arrayList.add(job);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.B();
        }
    }

    @Override
    public final ArrayList<Job> getActiveJobs() {
        // Filters on the literal value 1. A row whose account holds another nonzero value is left
        // out here, even though the mapping below would give it account true. Ordering matches
        // getPendingJobs.
        l_2 query = l_2.y(0, "SELECT * FROM job where account = 1 order by creation_time desc, finishing_time desc");
        this.database.b();
        Cursor cursor = b_2.a(this.database, query);
        try {
            int idColumn = a_2.a(cursor, "id");
            int numberColumn = a_2.a(cursor, "number");
            int ibookIdColumn = a_2.a(cursor, "ibook_id");
            int evoIdColumn = a_2.a(cursor, "evo_id");
            int streetColumn = a_2.a(cursor, "street");
            int cancelledColumn = a_2.a(cursor, "cancelled");
            int statusColumn = a_2.a(cursor, "status");
            int instructionsColumn = a_2.a(cursor, "instructions");
            int clientNameColumn = a_2.a(cursor, "client_name");
            int clientPhoneColumn = a_2.a(cursor, "client_phone");
            int lesseeCifColumn = a_2.a(cursor, "lessee_cif");
            int passengerNameColumn = a_2.a(cursor, "passenger_name");
            int assignationTimeColumn = a_2.a(cursor, "assignation_time");
            int pobTimeColumn = a_2.a(cursor, "pob_time");
            int finishingTimeColumn = a_2.a(cursor, "finishing_time");
            int bookTimeColumn = a_2.a(cursor, "book_time");
            int creationTimeColumn = a_2.a(cursor, "creation_time");
            int accountColumn = a_2.a(cursor, "account");
            int accountNameColumn = a_2.a(cursor, "account_name");
            int accountNumberColumn = a_2.a(cursor, "account_number");
            int accountReferenceColumn = a_2.a(cursor, "account_reference");
            int billNoColumn = a_2.a(cursor, "bill_no");
            int billDateColumn = a_2.a(cursor, "bill_date");
            int billTemplateColumn = a_2.a(cursor, "bill_template");
            int callsignColumn = a_2.a(cursor, "callsign");
            int lessorNameColumn = a_2.a(cursor, "lessor_name");
            int lessorCifColumn = a_2.a(cursor, "lessor_cif");
            int driverRegistrationColumn = a_2.a(cursor, "driver_registration");
            int driverNameColumn = a_2.a(cursor, "driver_name");
            int driverNiColumn = a_2.a(cursor, "driver_ni");
            int otherPhoneColumn = a_2.a(cursor, "other_phone");
            int ownerNameColumn = a_2.a(cursor, "owner_name");
            int ownerNiColumn = a_2.a(cursor, "owner_ni");
            int fixedPriceColumn = a_2.a(cursor, "fixed_price");
            int evoFareColumn = a_2.a(cursor, "evo_fare");
            int fareColumn = a_2.a(cursor, "fare");
            int extraColumn = a_2.a(cursor, "extra");
            int waitColumn = a_2.a(cursor, "wait");
            int kmsColumn = a_2.a(cursor, "kms");
            // Row mapping below is the same as in getPendingJobs. JobBill, JobSession and JobFare
            // are built only when at least one of their columns is non-null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean fixedPrice;
                JobBill jobBill = null;
                if (!cursor.isNull(billNoColumn) || !cursor.isNull(billDateColumn) || !cursor.isNull(billTemplateColumn)) {
                    JobBill jobBill2 = new JobBill();
                    jobBill2.billNo = cursor.getLong(billNoColumn);
                    jobBill2.billDate = cursor.isNull(billDateColumn) ? null : cursor.getString(billDateColumn);
                    jobBill2.billTemplate = cursor.isNull(billTemplateColumn) ? null : cursor.getString(billTemplateColumn);
                    jobBill = jobBill2;
                }
                JobSession jobSession = null;
                if (!cursor.isNull(callsignColumn) || !cursor.isNull(lessorNameColumn) || !cursor.isNull(lessorCifColumn) || !cursor.isNull(driverRegistrationColumn) || !cursor.isNull(driverNameColumn) || !cursor.isNull(driverNiColumn) || !cursor.isNull(otherPhoneColumn) || !cursor.isNull(ownerNameColumn) || !cursor.isNull(ownerNiColumn)) {
                    JobSession jobSession2 = new JobSession();
                    jobSession2.callsign = cursor.isNull(callsignColumn) ? null : cursor.getString(callsignColumn);
                    jobSession2.lessorName = cursor.isNull(lessorNameColumn) ? null : cursor.getString(lessorNameColumn);
                    jobSession2.lessorCif = cursor.isNull(lessorCifColumn) ? null : cursor.getString(lessorCifColumn);
                    jobSession2.driverRegistration = cursor.isNull(driverRegistrationColumn) ? null : cursor.getString(driverRegistrationColumn);
                    jobSession2.driverName = cursor.isNull(driverNameColumn) ? null : cursor.getString(driverNameColumn);
                    jobSession2.driverNi = cursor.isNull(driverNiColumn) ? null : cursor.getString(driverNiColumn);
                    jobSession2.otherPhone = cursor.isNull(otherPhoneColumn) ? null : cursor.getString(otherPhoneColumn);
                    jobSession2.ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                    jobSession2.ownerNi = cursor.isNull(ownerNiColumn) ? null : cursor.getString(ownerNiColumn);
                    jobSession = jobSession2;
                }
                JobFare jobFare = null;
                if (!cursor.isNull(fixedPriceColumn) || !cursor.isNull(evoFareColumn) || !cursor.isNull(fareColumn) || !cursor.isNull(extraColumn) || !cursor.isNull(waitColumn) || !cursor.isNull(kmsColumn)) {
                    JobFare jobFare2 = new JobFare();
                    if (cursor.getInt(fixedPriceColumn) != 0) {
                        fixedPrice = true;
                    } else {
                        fixedPrice = false;
                    }
                    jobFare2.fixedPrice = fixedPrice;
                    jobFare2.evoFare = cursor.isNull(evoFareColumn) ? null : cursor.getString(evoFareColumn);
                    jobFare2.fare = cursor.getInt(fareColumn);
                    jobFare2.extra = cursor.getInt(extraColumn);
                    jobFare2.wait = cursor.getInt(waitColumn);
                    jobFare2.kms = cursor.getInt(kmsColumn);
                    jobFare = jobFare2;
                }
                Job job = new Job();
                job.id = cursor.getLong(idColumn);
                job.number = cursor.getInt(numberColumn);
                job.ibookId = cursor.getLong(ibookIdColumn);
                job.evoId = cursor.isNull(evoIdColumn) ? null : cursor.getString(evoIdColumn);
                boolean isAccount = true;
                job.street = cursor.getInt(streetColumn) != 0;
                job.cancelled = cursor.getInt(cancelledColumn) != 0;
                job.status = cursor.getInt(statusColumn);
                job.instructions = cursor.isNull(instructionsColumn) ? null : cursor.getString(instructionsColumn);
                job.clientName = cursor.isNull(clientNameColumn) ? null : cursor.getString(clientNameColumn);
                job.clientPhone = cursor.isNull(clientPhoneColumn) ? null : cursor.getString(clientPhoneColumn);
                job.lesseeCif = cursor.isNull(lesseeCifColumn) ? null : cursor.getString(lesseeCifColumn);
                job.passengerName = cursor.isNull(passengerNameColumn) ? null : cursor.getString(passengerNameColumn);
                job.assignationTime = cursor.getLong(assignationTimeColumn);
                job.pobTime = cursor.getLong(pobTimeColumn);
                job.finishingTime = cursor.getLong(finishingTimeColumn);
                job.bookTime = cursor.isNull(bookTimeColumn) ? null : cursor.getString(bookTimeColumn);
                job.creationTime = cursor.getLong(creationTimeColumn);
                if (cursor.getInt(accountColumn) == 0) {
                    isAccount = false;
                }
                job.account = isAccount;
                job.accountName = cursor.isNull(accountNameColumn) ? null : cursor.getString(accountNameColumn);
                job.accountNumber = cursor.isNull(accountNumberColumn) ? null : cursor.getString(accountNumberColumn);
                job.accountReference = cursor.isNull(accountReferenceColumn) ? null : cursor.getString(accountReferenceColumn);
                job.bill = jobBill;
                job.session = jobSession;
                job.fare = jobFare;
                arrayList.add(job);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.B();
        }
    }

    @Override
    public final ArrayList<JobStatistic> getJobsBetween(long startTime, long endTime) {
        boolean isStreet;
        boolean isAccount;
        // BETWEEN includes both ends, so a job finishing exactly at startTime or at endTime is
        // counted. If startTime is greater than endTime, no row matches and the list is empty.
        // Grouping by street and account gives one row per distinct pair, for example at most four
        // rows when both columns hold only 0 or 1.
        l_2 query = l_2.y(2, "SELECT count(*) total_count, sum(fare + extra) total_fare, street, account FROM job where finishing_time between ? and ? group by street, account");
        // Bind indexes are 1-based and follow the order of the question marks: startTime goes
        // first and endTime second.
        query.K(1, startTime);
        query.K(2, endTime);
        this.database.b();
        Cursor cursor = b_2.a(this.database, query);
        try {
            // Values are read by position 0 to 3, matching the order of the SELECT list.
            // Reordering the selected expressions means changing these indexes too.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                JobStatistic jobStatistic = new JobStatistic();
                jobStatistic.totalCount = cursor.getLong(0);
                // In SQL, fare + extra is null when either operand is null, and sum skips null
                // terms. For example, rows (fare 10, extra 2) and (fare 5, extra null) give
                // total_fare 12 with total_count 2. A group whose terms are all null has a null
                // total_fare, which is still read here with getLong.
                jobStatistic.totalFare = cursor.getLong(1);
                // Groups are split on the stored value, so street 1 and street 2 form separate
                // rows that both map to street true. Callers can receive two statistics with the
                // same flags.
                if (cursor.getInt(2) != 0) {
                    isStreet = true;
                } else {
                    isStreet = false;
                }
                jobStatistic.street = isStreet;
                if (cursor.getInt(3) != 0) {
                    isAccount = true;
                } else {
                    isAccount = false;
                }
                jobStatistic.account = isAccount;
                arrayList.add(jobStatistic);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.B();
        }
    }

    @Override
    public final ArrayList<Job> getFailedJobs() {
        // Returns only rows whose street column is exactly 0. Ordering matches getPendingJobs.
        l_2 query = l_2.y(0, "SELECT * FROM job where street = 0 order by creation_time desc, finishing_time desc");
        this.database.b();
        Cursor cursor = b_2.a(this.database, query);
        try {
            int idColumn = a_2.a(cursor, "id");
            int numberColumn = a_2.a(cursor, "number");
            int ibookIdColumn = a_2.a(cursor, "ibook_id");
            int evoIdColumn = a_2.a(cursor, "evo_id");
            int streetColumn = a_2.a(cursor, "street");
            int cancelledColumn = a_2.a(cursor, "cancelled");
            int statusColumn = a_2.a(cursor, "status");
            int instructionsColumn = a_2.a(cursor, "instructions");
            int clientNameColumn = a_2.a(cursor, "client_name");
            int clientPhoneColumn = a_2.a(cursor, "client_phone");
            int lesseeCifColumn = a_2.a(cursor, "lessee_cif");
            int passengerNameColumn = a_2.a(cursor, "passenger_name");
            int assignationTimeColumn = a_2.a(cursor, "assignation_time");
            int pobTimeColumn = a_2.a(cursor, "pob_time");
            int finishingTimeColumn = a_2.a(cursor, "finishing_time");
            int bookTimeColumn = a_2.a(cursor, "book_time");
            int creationTimeColumn = a_2.a(cursor, "creation_time");
            int accountColumn = a_2.a(cursor, "account");
            int accountNameColumn = a_2.a(cursor, "account_name");
            int accountNumberColumn = a_2.a(cursor, "account_number");
            int accountReferenceColumn = a_2.a(cursor, "account_reference");
            int billNoColumn = a_2.a(cursor, "bill_no");
            int billDateColumn = a_2.a(cursor, "bill_date");
            int billTemplateColumn = a_2.a(cursor, "bill_template");
            int callsignColumn = a_2.a(cursor, "callsign");
            int lessorNameColumn = a_2.a(cursor, "lessor_name");
            int lessorCifColumn = a_2.a(cursor, "lessor_cif");
            int driverRegistrationColumn = a_2.a(cursor, "driver_registration");
            int driverNameColumn = a_2.a(cursor, "driver_name");
            int driverNiColumn = a_2.a(cursor, "driver_ni");
            int otherPhoneColumn = a_2.a(cursor, "other_phone");
            int ownerNameColumn = a_2.a(cursor, "owner_name");
            int ownerNiColumn = a_2.a(cursor, "owner_ni");
            int fixedPriceColumn = a_2.a(cursor, "fixed_price");
            int evoFareColumn = a_2.a(cursor, "evo_fare");
            int fareColumn = a_2.a(cursor, "fare");
            int extraColumn = a_2.a(cursor, "extra");
            int waitColumn = a_2.a(cursor, "wait");
            int kmsColumn = a_2.a(cursor, "kms");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                JobBill jobBill = null;
                if (!cursor.isNull(billNoColumn) || !cursor.isNull(billDateColumn) || !cursor.isNull(billTemplateColumn)) {
                    JobBill jobBill2 = new JobBill();
                    jobBill2.billNo = cursor.getLong(billNoColumn);
                    jobBill2.billDate = cursor.isNull(billDateColumn) ? null : cursor.getString(billDateColumn);
                    jobBill2.billTemplate = cursor.isNull(billTemplateColumn) ? null : cursor.getString(billTemplateColumn);
                    jobBill = jobBill2;
                }
                JobSession jobSession = null;
                if (!cursor.isNull(callsignColumn) || !cursor.isNull(lessorNameColumn) || !cursor.isNull(lessorCifColumn) || !cursor.isNull(driverRegistrationColumn) || !cursor.isNull(driverNameColumn) || !cursor.isNull(driverNiColumn) || !cursor.isNull(otherPhoneColumn) || !cursor.isNull(ownerNameColumn) || !cursor.isNull(ownerNiColumn)) {
                    JobSession jobSession2 = new JobSession();
                    jobSession2.callsign = cursor.isNull(callsignColumn) ? null : cursor.getString(callsignColumn);
                    jobSession2.lessorName = cursor.isNull(lessorNameColumn) ? null : cursor.getString(lessorNameColumn);
                    jobSession2.lessorCif = cursor.isNull(lessorCifColumn) ? null : cursor.getString(lessorCifColumn);
                    jobSession2.driverRegistration = cursor.isNull(driverRegistrationColumn) ? null : cursor.getString(driverRegistrationColumn);
                    jobSession2.driverName = cursor.isNull(driverNameColumn) ? null : cursor.getString(driverNameColumn);
                    jobSession2.driverNi = cursor.isNull(driverNiColumn) ? null : cursor.getString(driverNiColumn);
                    jobSession2.otherPhone = cursor.isNull(otherPhoneColumn) ? null : cursor.getString(otherPhoneColumn);
                    jobSession2.ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                    jobSession2.ownerNi = cursor.isNull(ownerNiColumn) ? null : cursor.getString(ownerNiColumn);
                    jobSession = jobSession2;
                }
                JobFare jobFare = null;
                if (!cursor.isNull(fixedPriceColumn) || !cursor.isNull(evoFareColumn) || !cursor.isNull(fareColumn) || !cursor.isNull(extraColumn) || !cursor.isNull(waitColumn) || !cursor.isNull(kmsColumn)) {
                    JobFare jobFare2 = new JobFare();
                    // The direct != 0 form used here gives the same booleans as the flag-variable
                    // form in the other read methods.
                    jobFare2.fixedPrice = cursor.getInt(fixedPriceColumn) != 0;
                    jobFare2.evoFare = cursor.isNull(evoFareColumn) ? null : cursor.getString(evoFareColumn);
                    jobFare2.fare = cursor.getInt(fareColumn);
                    jobFare2.extra = cursor.getInt(extraColumn);
                    jobFare2.wait = cursor.getInt(waitColumn);
                    jobFare2.kms = cursor.getInt(kmsColumn);
                    jobFare = jobFare2;
                }
                Job job = new Job();
                job.id = cursor.getLong(idColumn);
                job.number = cursor.getInt(numberColumn);
                job.ibookId = cursor.getLong(ibookIdColumn);
                job.evoId = cursor.isNull(evoIdColumn) ? null : cursor.getString(evoIdColumn);
                job.street = cursor.getInt(streetColumn) != 0;
                job.cancelled = cursor.getInt(cancelledColumn) != 0;
                job.status = cursor.getInt(statusColumn);
                job.instructions = cursor.isNull(instructionsColumn) ? null : cursor.getString(instructionsColumn);
                job.clientName = cursor.isNull(clientNameColumn) ? null : cursor.getString(clientNameColumn);
                job.clientPhone = cursor.isNull(clientPhoneColumn) ? null : cursor.getString(clientPhoneColumn);
                job.lesseeCif = cursor.isNull(lesseeCifColumn) ? null : cursor.getString(lesseeCifColumn);
                job.passengerName = cursor.isNull(passengerNameColumn) ? null : cursor.getString(passengerNameColumn);
                job.assignationTime = cursor.getLong(assignationTimeColumn);
                job.pobTime = cursor.getLong(pobTimeColumn);
                job.finishingTime = cursor.getLong(finishingTimeColumn);
                job.bookTime = cursor.isNull(bookTimeColumn) ? null : cursor.getString(bookTimeColumn);
                job.creationTime = cursor.getLong(creationTimeColumn);
                job.account = cursor.getInt(accountColumn) != 0;
                job.accountName = cursor.isNull(accountNameColumn) ? null : cursor.getString(accountNameColumn);
                job.accountNumber = cursor.isNull(accountNumberColumn) ? null : cursor.getString(accountNumberColumn);
                job.accountReference = cursor.isNull(accountReferenceColumn) ? null : cursor.getString(accountReferenceColumn);
                job.bill = jobBill;
                job.session = jobSession;
                job.fare = jobFare;
                arrayList.add(job);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.B();
        }
    }

    @Override
    public final ArrayList<Job> getFinishedJobs() {
        // Returns only rows whose street column is exactly 1. A row holding another nonzero street
        // value is excluded, although the mapping would give it street true.
        l_2 query = l_2.y(0, "SELECT * FROM job where street = 1 order by creation_time desc, finishing_time desc");
        this.database.b();
        Cursor cursor = b_2.a(this.database, query);
        try {
            int idColumn = a_2.a(cursor, "id");
            int numberColumn = a_2.a(cursor, "number");
            int ibookIdColumn = a_2.a(cursor, "ibook_id");
            int evoIdColumn = a_2.a(cursor, "evo_id");
            int streetColumn = a_2.a(cursor, "street");
            int cancelledColumn = a_2.a(cursor, "cancelled");
            int statusColumn = a_2.a(cursor, "status");
            int instructionsColumn = a_2.a(cursor, "instructions");
            int clientNameColumn = a_2.a(cursor, "client_name");
            int clientPhoneColumn = a_2.a(cursor, "client_phone");
            int lesseeCifColumn = a_2.a(cursor, "lessee_cif");
            int passengerNameColumn = a_2.a(cursor, "passenger_name");
            int assignationTimeColumn = a_2.a(cursor, "assignation_time");
            int pobTimeColumn = a_2.a(cursor, "pob_time");
            int finishingTimeColumn = a_2.a(cursor, "finishing_time");
            int bookTimeColumn = a_2.a(cursor, "book_time");
            int creationTimeColumn = a_2.a(cursor, "creation_time");
            int accountColumn = a_2.a(cursor, "account");
            int accountNameColumn = a_2.a(cursor, "account_name");
            int accountNumberColumn = a_2.a(cursor, "account_number");
            int accountReferenceColumn = a_2.a(cursor, "account_reference");
            int billNoColumn = a_2.a(cursor, "bill_no");
            int billDateColumn = a_2.a(cursor, "bill_date");
            int billTemplateColumn = a_2.a(cursor, "bill_template");
            int callsignColumn = a_2.a(cursor, "callsign");
            int lessorNameColumn = a_2.a(cursor, "lessor_name");
            int lessorCifColumn = a_2.a(cursor, "lessor_cif");
            int driverRegistrationColumn = a_2.a(cursor, "driver_registration");
            int driverNameColumn = a_2.a(cursor, "driver_name");
            int driverNiColumn = a_2.a(cursor, "driver_ni");
            int otherPhoneColumn = a_2.a(cursor, "other_phone");
            int ownerNameColumn = a_2.a(cursor, "owner_name");
            int ownerNiColumn = a_2.a(cursor, "owner_ni");
            int fixedPriceColumn = a_2.a(cursor, "fixed_price");
            int evoFareColumn = a_2.a(cursor, "evo_fare");
            int fareColumn = a_2.a(cursor, "fare");
            int extraColumn = a_2.a(cursor, "extra");
            int waitColumn = a_2.a(cursor, "wait");
            int kmsColumn = a_2.a(cursor, "kms");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                JobBill jobBill = null;
                if (!cursor.isNull(billNoColumn) || !cursor.isNull(billDateColumn) || !cursor.isNull(billTemplateColumn)) {
                    JobBill jobBill2 = new JobBill();
                    jobBill2.billNo = cursor.getLong(billNoColumn);
                    jobBill2.billDate = cursor.isNull(billDateColumn) ? null : cursor.getString(billDateColumn);
                    jobBill2.billTemplate = cursor.isNull(billTemplateColumn) ? null : cursor.getString(billTemplateColumn);
                    jobBill = jobBill2;
                }
                JobSession jobSession = null;
                if (!cursor.isNull(callsignColumn) || !cursor.isNull(lessorNameColumn) || !cursor.isNull(lessorCifColumn) || !cursor.isNull(driverRegistrationColumn) || !cursor.isNull(driverNameColumn) || !cursor.isNull(driverNiColumn) || !cursor.isNull(otherPhoneColumn) || !cursor.isNull(ownerNameColumn) || !cursor.isNull(ownerNiColumn)) {
                    JobSession jobSession2 = new JobSession();
                    jobSession2.callsign = cursor.isNull(callsignColumn) ? null : cursor.getString(callsignColumn);
                    jobSession2.lessorName = cursor.isNull(lessorNameColumn) ? null : cursor.getString(lessorNameColumn);
                    jobSession2.lessorCif = cursor.isNull(lessorCifColumn) ? null : cursor.getString(lessorCifColumn);
                    jobSession2.driverRegistration = cursor.isNull(driverRegistrationColumn) ? null : cursor.getString(driverRegistrationColumn);
                    jobSession2.driverName = cursor.isNull(driverNameColumn) ? null : cursor.getString(driverNameColumn);
                    jobSession2.driverNi = cursor.isNull(driverNiColumn) ? null : cursor.getString(driverNiColumn);
                    jobSession2.otherPhone = cursor.isNull(otherPhoneColumn) ? null : cursor.getString(otherPhoneColumn);
                    jobSession2.ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                    jobSession2.ownerNi = cursor.isNull(ownerNiColumn) ? null : cursor.getString(ownerNiColumn);
                    jobSession = jobSession2;
                }
                JobFare jobFare = null;
                if (!cursor.isNull(fixedPriceColumn) || !cursor.isNull(evoFareColumn) || !cursor.isNull(fareColumn) || !cursor.isNull(extraColumn) || !cursor.isNull(waitColumn) || !cursor.isNull(kmsColumn)) {
                    JobFare jobFare2 = new JobFare();
                    jobFare2.fixedPrice = cursor.getInt(fixedPriceColumn) != 0;
                    jobFare2.evoFare = cursor.isNull(evoFareColumn) ? null : cursor.getString(evoFareColumn);
                    jobFare2.fare = cursor.getInt(fareColumn);
                    jobFare2.extra = cursor.getInt(extraColumn);
                    jobFare2.wait = cursor.getInt(waitColumn);
                    jobFare2.kms = cursor.getInt(kmsColumn);
                    jobFare = jobFare2;
                }
                Job job = new Job();
                job.id = cursor.getLong(idColumn);
                job.number = cursor.getInt(numberColumn);
                job.ibookId = cursor.getLong(ibookIdColumn);
                job.evoId = cursor.isNull(evoIdColumn) ? null : cursor.getString(evoIdColumn);
                boolean isAccount = true;
                job.street = cursor.getInt(streetColumn) != 0;
                job.cancelled = cursor.getInt(cancelledColumn) != 0;
                job.status = cursor.getInt(statusColumn);
                job.instructions = cursor.isNull(instructionsColumn) ? null : cursor.getString(instructionsColumn);
                job.clientName = cursor.isNull(clientNameColumn) ? null : cursor.getString(clientNameColumn);
                job.clientPhone = cursor.isNull(clientPhoneColumn) ? null : cursor.getString(clientPhoneColumn);
                job.lesseeCif = cursor.isNull(lesseeCifColumn) ? null : cursor.getString(lesseeCifColumn);
                job.passengerName = cursor.isNull(passengerNameColumn) ? null : cursor.getString(passengerNameColumn);
                job.assignationTime = cursor.getLong(assignationTimeColumn);
                job.pobTime = cursor.getLong(pobTimeColumn);
                job.finishingTime = cursor.getLong(finishingTimeColumn);
                job.bookTime = cursor.isNull(bookTimeColumn) ? null : cursor.getString(bookTimeColumn);
                job.creationTime = cursor.getLong(creationTimeColumn);
                if (cursor.getInt(accountColumn) == 0) {
                    isAccount = false;
                }
                job.account = isAccount;
                job.accountName = cursor.isNull(accountNameColumn) ? null : cursor.getString(accountNameColumn);
                job.accountNumber = cursor.isNull(accountNumberColumn) ? null : cursor.getString(accountNumberColumn);
                job.accountReference = cursor.isNull(accountReferenceColumn) ? null : cursor.getString(accountReferenceColumn);
                job.bill = jobBill;
                job.session = jobSession;
                job.fare = jobFare;
                arrayList.add(job);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.B();
        }
    }

    /**
     * Runs the statement held by finisher, with id bound to its first parameter.
     */
    @Override
    public final void markJobFinished(long id) {
        this.database.b();
        // The statement is taken from the shared holder, and d() is called with it in the outer
        // finally. That call happens even when c(), p() or k() throws.
        f_2 statement = this.finisher.a();
        statement.K(1, id);
        try {
            // m() runs only after p() returns normally. k() sits in the inner finally and runs on
            // every path, so an exception from p() skips m() but still reaches k().
            this.database.c();
            try {
                statement.p();
                this.database.m();
            } finally {
                this.database.k();
            }
        } finally {
            this.finisher.d(statement);
        }
    }

    /**
     * Runs the statement held by failer, with id bound to its first parameter. The call order is
     * the same as in markJobFinished.
     */
    @Override
    public final void cancelJob(long id) {
        this.database.b();
        f_2 statement = this.failer.a();
        statement.K(1, id);
        try {
            this.database.c();
            try {
                statement.p();
                this.database.m();
            } finally {
                this.database.k();
            }
        } finally {
            this.failer.d(statement);
        }
    }

    /**
     * Runs the statement held by updateFates, with id bound to its first parameter. The call order
     * is the same as in markJobFinished.
     */
    @Override
    public final void deleteJob(long id) {
        this.database.b();
        f_2 statement = this.updateFates.a();
        statement.K(1, id);
        try {
            this.database.c();
            try {
                statement.p();
                this.database.m();
            } finally {
                this.database.k();
            }
        } finally {
            this.updateFates.d(statement);
        }
    }

    /**
     * Runs the statement held by expirer without binding any parameter. The call order is
     * otherwise the same as in the other write methods.
     */
    @Override
    public final void clearAllJobs() {
        this.database.b();
        f_2 statement = this.expirer.a();
        try {
            this.database.c();
            try {
                statement.p();
                this.database.m();
            } finally {
                this.database.k();
            }
        } finally {
            this.expirer.d(statement);
        }
    }

    @Override
    public final int countJobs() {
        int i = 0;
        // count(*) without GROUP BY always yields exactly one row, holding 0 when no job has
        // status 5. moveToFirst can therefore only fail on an empty cursor, in which case the
        // default 0 is returned.
        l_2 query = l_2.y(0, "SELECT count(*) FROM job WHERE job.status = 5");
        this.database.b();
        Cursor cursor = b_2.a(this.database, query);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.B();
        }
    }
}
