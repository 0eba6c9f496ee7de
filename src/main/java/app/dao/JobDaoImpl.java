/*
 * Reads rows of the job table into Job objects or per-group statistics through Room, and runs the
 * table's write statements. The four list methods run SELECT * with different WHERE filters and
 * share one mapping: column indexes are resolved once, then each row builds optional JobBill,
 * JobSession and JobFare parts before the Job that carries them. getJobsBetween and countJobs run
 * aggregate queries and read columns by position. Writes use holders created once in the
 * constructor and reused, and each runs one statement inside its own transaction on the same
 * database object the reads use. Every read closes its cursor and releases its pooled query in a
 * finally block.
 */
package app.dao;

import android.database.Cursor;

import app.job.model.Job;
import app.job.model.JobBill;
import app.job.model.JobFare;
import app.job.model.JobSession;
import app.job.model.JobStatistic;

import com.branovex.mobile.core.room.AppDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * Data access implementation for the job table.
 */
public final class JobDaoImpl implements JobDao {
    /**
     * Declared as RoomDatabase but always assigned the AppDatabase passed to the constructor. Every
     * method in this class calls assertNotSuspendingTransaction() on it before it opens a cursor or
     * takes a statement.
     */
    public final RoomDatabase database;
    /**
     * There is one query holder per write method, created once and reused by every call.
     */
    public final MarkStaleJobsFailedQuery staleJobsQuery;
    /**
     * Used only by finishStaleBaseJobs, which binds one long to the first parameter of the
     * statement it takes from this holder.
     */
    public final MarkAccountJobsFinishedQuery baseJobsQuery;
    /**
     * Used only by finishStaleStreetJobs, which binds one long to the first parameter before
     * running the statement.
     */
    public final MarkStreetJobsFinishedQuery streetJobsQuery;
    /**
     * Used only by deleteFinishedJobsBefore, which binds one long to the first parameter before
     * running the statement.
     */
    public final DeleteFinishedJobsQuery oldJobsQuery;
    /**
     * Used only by insertJob, whose insert call runs inside the transaction that insertJob opens
     * and closes.
     */
    public final JobInsertAdapter inserter;

    /**
     * All four holders take the same AppDatabase as this.database. Their statements and the
     * transaction calls in the write methods therefore act on one database.
     */
    public JobDaoImpl(AppDatabase appDatabase) {
        // Reads, transaction calls and the holders below all go through this one instance, so a
        // write's transaction covers the statement its holder produces.
        this.database = appDatabase;
        this.oldJobsQuery = new DeleteFinishedJobsQuery(appDatabase);
        this.staleJobsQuery = new MarkStaleJobsFailedQuery(appDatabase);
        this.streetJobsQuery = new MarkStreetJobsFinishedQuery(appDatabase);
        this.baseJobsQuery = new MarkAccountJobsFinishedQuery(appDatabase);
        // The holders are built eagerly here and kept for the object's lifetime; no method creates
        // a new one per call.
        this.inserter = new JobInsertAdapter(appDatabase);
    }

    /**
     * Wraps the single insert in a transaction. If inserter.insert throws,
     * setTransactionSuccessful is skipped, endTransaction in the finally rolls the insert back,
     * and the exception reaches the caller unchanged.
     */
    @Override
    public final void insertJob(Job job) {
        // The check runs before beginTransaction, so if it throws, no transaction has been opened
        // and none is left for endTransaction to close.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.inserter.insert(job);
            // Marking success only after insert returns is what makes endTransaction commit
            // instead of roll back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on both the normal and the exceptional path, so a begun transaction is never
            // left open on this connection.
            this.database.endTransaction();
        }
    }


    /**
     * Returns every row of the job table with no filter, newest creation_time first, with ties
     * ordered by finishing_time, also descending. Example: rows (creation 200, finishing 50),
     * (200, 90), (100, 300) come back as (200, 90), (200, 50), (100, 300). An empty table gives an
     * empty list, not null.
     */
    @Override
    public final ArrayList<Job> getPendingJobs() {
        // Declared once for the whole method; each row that builds a JobFare assigns it before
        // use, so a value from an earlier row never reaches a later one.
        boolean fixedPrice;
        // The SQL has no placeholders, so the argument count is 0. The query object comes from
        // Room's pool and is handed back by release() in the finally below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM job order by creation_time desc, finishing_time desc", 0);
        this.database.assertNotSuspendingTransaction();
        // Opened only after the assertion, so a failed check throws before any cursor exists that
        // would need closing.
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Every index is resolved by name once, before the loop, and the loop reads by
            // position. getColumnIndexOrThrow throws when a name is absent from the result, which
            // fails the whole call before any row is read; the finally still closes the cursor.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int ibookIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ibook_id");
            int evoIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evo_id");
            int streetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int cancelledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cancelled");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int instructionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
            int clientNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_name");
            int clientPhoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_phone");
            int lesseeCifColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessee_cif");
            int passengerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "passenger_name");
            int assignationTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "assignation_time");
            int pobTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pob_time");
            int finishingTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finishing_time");
            int bookTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_time");
            int creationTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
            int accountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int accountNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_name");
            int accountNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_number");
            int accountReferenceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_reference");
            // These three indexes feed only the JobBill part; the null test on them decides
            // whether a JobBill is built at all.
            int billNoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_no");
            int billDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_date");
            int billTemplateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_template");
            // These nine indexes feed only the JobSession part.
            int callsignColumn = CursorUtil.getColumnIndexOrThrow(cursor, "callsign");
            int lessorNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessor_name");
            int lessorCifColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessor_cif");
            int driverRegistrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_registration");
            int driverNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_name");
            int driverNiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_ni");
            int otherPhoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "other_phone");
            int ownerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "owner_name");
            int ownerNiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "owner_ni");
            // These six indexes feed only the JobFare part.
            int fixedPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fixed_price");
            int evoFareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evo_fare");
            int fareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fare");
            int extraColumn = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
            int waitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wait");
            int kmsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kms");
            // The list is pre-sized to the cursor's row count, so it does not grow while rows are
            // added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row; on an empty result moveToNext returns false
            // at once and the loop body never runs.
            while (cursor.moveToNext()) {
                // Embedded objects stay null when all of their columns are null
                JobBill jobBill = null;
                // A JobBill is built when at least one of its three columns is non-null. billNo is
                // read with getLong without a null test, and an SQLite cursor returns 0 for NULL.
                // Example: bill_no NULL with bill_date set gives a JobBill with billNo 0 and that
                // date.
                if (!cursor.isNull(billNoColumn) || !cursor.isNull(billDateColumn) || !cursor.isNull(billTemplateColumn)) {
                    JobBill jobBill2 = new JobBill();
                    jobBill2.billNo = cursor.getLong(billNoColumn);
                    jobBill2.billDate = cursor.isNull(billDateColumn) ? null : cursor.getString(billDateColumn);
                    jobBill2.billTemplate = cursor.isNull(billTemplateColumn) ? null : cursor.getString(billTemplateColumn);
                    jobBill = jobBill2;
                }
                JobSession jobSession = null;
                // Any single non-null session column is enough to build a JobSession; each of its
                // nine string fields is then set on its own, so columns that are NULL stay null
                // inside the object.
                if (!cursor.isNull(callsignColumn) || !cursor.isNull(lessorNameColumn) || !cursor.isNull(lessorCifColumn) || !cursor.isNull(driverRegistrationColumn) || !cursor.isNull(driverNameColumn) || !cursor.isNull(driverNiColumn) || !cursor.isNull(otherPhoneColumn) || !cursor.isNull(ownerNameColumn) || !cursor.isNull(ownerNiColumn)) {
                    JobSession jobSession2 = new JobSession();
                    jobSession2.callsign = cursor.isNull(callsignColumn) ? null : cursor.getString(callsignColumn);
                    jobSession2.lessorName = cursor.isNull(lessorNameColumn) ? null : cursor.getString(lessorNameColumn);
                    jobSession2.lessorCif = cursor.isNull(lessorCifColumn) ? null : cursor.getString(lessorCifColumn);
                    jobSession2.driverRegistration = cursor.isNull(driverRegistrationColumn) ? null : cursor.getString(driverRegistrationColumn);
                    jobSession2.driverName = cursor.isNull(driverNameColumn) ? null : cursor.getString(driverNameColumn);
                    jobSession2.driverNI = cursor.isNull(driverNiColumn) ? null : cursor.getString(driverNiColumn);
                    // The other_phone column feeds the field ownerOtherPhone; the column and field
                    // names differ here, unlike the fields around it.
                    jobSession2.ownerOtherPhone = cursor.isNull(otherPhoneColumn) ? null : cursor.getString(otherPhoneColumn);
                    jobSession2.ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                    jobSession2.ownerNI = cursor.isNull(ownerNiColumn) ? null : cursor.getString(ownerNiColumn);
                    jobSession = jobSession2;
                }
                JobFare jobFare = null;
                // A JobFare is built when any of its six columns is non-null. fixed_price, fare,
                // extra, wait and kms are then read without null tests, so a NULL among them
                // becomes 0 or false; only evo_fare keeps null.
                if (!cursor.isNull(fixedPriceColumn) || !cursor.isNull(evoFareColumn) || !cursor.isNull(fareColumn) || !cursor.isNull(extraColumn) || !cursor.isNull(waitColumn) || !cursor.isNull(kmsColumn)) {
                    JobFare jobFare2 = new JobFare();
                    // Any nonzero value counts as true. Example: 1 or 2 gives true, while 0 or
                    // NULL, which getInt reads as 0, gives false.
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
                // Unlike the three embedded parts, the Job itself is created for every row,
                // whatever its columns hold.
                Job job = new Job();
                job.id = cursor.getLong(idColumn);
                job.number = cursor.getInt(numberColumn);
                job.ibookId = cursor.getLong(ibookIdColumn);
                // Strings are null-tested so a NULL column gives a null field; getString alone is
                // not used on a column that may be NULL.
                job.evoId = cursor.isNull(evoIdColumn) ? null : cursor.getString(evoIdColumn);
                // Starts as true and is cleared at the account check below, so any nonzero account
                // value, negative ones included, yields true.
                boolean isAccount = true;
                // street and cancelled follow the same nonzero rule as fixed_price: 0 or NULL
                // gives false and every other integer gives true.
                job.street = cursor.getInt(streetColumn) != 0;
                job.cancelled = cursor.getInt(cancelledColumn) != 0;
                job.status = cursor.getInt(statusColumn);
                job.instructions = cursor.isNull(instructionsColumn) ? null : cursor.getString(instructionsColumn);
                job.clientName = cursor.isNull(clientNameColumn) ? null : cursor.getString(clientNameColumn);
                job.clientPhone = cursor.isNull(clientPhoneColumn) ? null : cursor.getString(clientPhoneColumn);
                job.lesseeCif = cursor.isNull(lesseeCifColumn) ? null : cursor.getString(lesseeCifColumn);
                job.passengerName = cursor.isNull(passengerNameColumn) ? null : cursor.getString(passengerNameColumn);
                // The three time columns are read as longs without null tests, so a NULL time
                // arrives as 0. book_time, in contrast, is read as a nullable string.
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
                // Each part is null when every one of its columns was NULL for this row, so code
                // reading a Job must test jobBill, jobSession and jobFare before using them.
                job.jobBill = jobBill;
                job.jobSession = jobSession;
                job.jobFare = jobFare;
                arrayList.add(job);
            }
            // The return value is computed before the finally runs, so the list is complete even
            // though the cursor is closed on the way out.
            return arrayList;
        } finally {
            // The cursor is closed before the query is released. Both calls run on every path,
            // including an exception from getColumnIndexOrThrow or from a getter inside the loop.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same mapping as getPendingJobs, but only rows whose account column equals 1 are returned. So
     * every returned Job has account true, while a row holding account 2 is left out even though
     * the mapping would read it as true. The ordering is the same: creation_time descending, then
     * finishing_time descending.
     */
    @Override
    public final ArrayList<Job> getActiveJobs() {
        // Only the WHERE clause differs from getPendingJobs; the argument count stays 0 because
        // the value 1 is written into the SQL, not bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM job where account = 1 order by creation_time desc, finishing_time desc", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int ibookIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ibook_id");
            int evoIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evo_id");
            int streetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int cancelledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cancelled");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int instructionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
            int clientNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_name");
            int clientPhoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_phone");
            int lesseeCifColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessee_cif");
            int passengerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "passenger_name");
            int assignationTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "assignation_time");
            int pobTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pob_time");
            int finishingTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finishing_time");
            int bookTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_time");
            int creationTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
            int accountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int accountNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_name");
            int accountNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_number");
            int accountReferenceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_reference");
            int billNoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_no");
            int billDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_date");
            int billTemplateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_template");
            int callsignColumn = CursorUtil.getColumnIndexOrThrow(cursor, "callsign");
            int lessorNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessor_name");
            int lessorCifColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessor_cif");
            int driverRegistrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_registration");
            int driverNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_name");
            int driverNiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_ni");
            int otherPhoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "other_phone");
            int ownerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "owner_name");
            int ownerNiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "owner_ni");
            int fixedPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fixed_price");
            int evoFareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evo_fare");
            int fareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fare");
            int extraColumn = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
            int waitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wait");
            int kmsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kms");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Declared inside the loop here rather than at method level; it is still assigned
                // before each use, so the result is the same.
                boolean fixedPrice;
                JobBill jobBill = null;
                // Same rule as in getPendingJobs: any non-null bill column creates the JobBill,
                // with a NULL bill_no read as 0.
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
                    jobSession2.driverNI = cursor.isNull(driverNiColumn) ? null : cursor.getString(driverNiColumn);
                    jobSession2.ownerOtherPhone = cursor.isNull(otherPhoneColumn) ? null : cursor.getString(otherPhoneColumn);
                    jobSession2.ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                    jobSession2.ownerNI = cursor.isNull(ownerNiColumn) ? null : cursor.getString(ownerNiColumn);
                    jobSession = jobSession2;
                }
                JobFare jobFare = null;
                // Any one of the six fare columns being non-null creates the JobFare; a NULL
                // integer among them reads as 0.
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
                // Given the account = 1 filter, the clearing branch below is never taken for rows
                // this query returns.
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
                // The embedded parts may still be null here; the account filter does not affect
                // bill, session or fare columns.
                job.jobBill = jobBill;
                job.jobSession = jobSession;
                job.jobFare = jobFare;
                arrayList.add(job);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Groups the jobs whose finishing_time lies in the closed range from startTime to endTime.
     * BETWEEN includes both ends, so 1000 and 2000 both match a range of 1000 to 2000. One
     * JobStatistic comes back per distinct (street, account) pair found in that range. When
     * startTime is greater than endTime, or no row matches, the result is an empty list.
     */
    @Override
    public final ArrayList<JobStatistic> getJobsBetween(long startTime, long endTime) {
        // Both flags are declared at method level and assigned on every row before they are
        // stored, so no value carries over between groups.
        boolean isStreet;
        boolean isAccount;
        // The argument count 2 matches the two placeholders. The selected columns are read below
        // by position: 0 is the count, 1 the fare sum, 2 street and 3 account.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) total_count, sum(fare + extra) total_fare, street, account FROM job where finishing_time between ? and ? group by street, account", 2);
        // Bind indexes start at 1, so startTime fills the lower bound and endTime the upper one;
        // swapping them empties the result.
        query.bindLong(1, startTime);
        query.bindLong(2, endTime);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // GROUP BY over zero matching rows produces zero result rows, so the loop below may
            // not run at all.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                JobStatistic jobStatistic = new JobStatistic();
                // count(*) counts every row in the group, including rows whose fare or extra is
                // NULL.
                jobStatistic.totalCount = cursor.getLong(0);
                // fare + extra is NULL when either operand is NULL, and sum() skips NULLs.
                // Example: (fare 10, extra 2) and (fare 5, extra NULL) give total_fare 12 with
                // total_count 2. If every sum in a group is NULL, sum() returns NULL and getLong
                // reads 0.
                jobStatistic.totalFare = cursor.getLong(1);
                // Position 2 is the grouped street value; any nonzero value counts as true.
                if (cursor.getInt(2) != 0) {
                    isStreet = true;
                } else {
                    isStreet = false;
                }
                jobStatistic.street = isStreet;
                // Position 3 is the grouped account value. Groups with account 1 and account 2
                // stay separate rows here even though both map to true.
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
            query.release();
        }
    }

    /**
     * Same mapping as getPendingJobs, but only rows whose street column equals 0 are returned, so
     * every returned Job has street false. Ordering is creation_time descending, then
     * finishing_time descending.
     */
    @Override
    public final ArrayList<Job> getFailedJobs() {
        // The literal 0 is written into the SQL, so no argument is bound and the count stays 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM job where street = 0 order by creation_time desc, finishing_time desc", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int ibookIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ibook_id");
            int evoIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evo_id");
            int streetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int cancelledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cancelled");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int instructionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
            int clientNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_name");
            int clientPhoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_phone");
            int lesseeCifColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessee_cif");
            int passengerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "passenger_name");
            int assignationTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "assignation_time");
            int pobTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pob_time");
            int finishingTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finishing_time");
            int bookTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_time");
            int creationTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
            int accountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int accountNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_name");
            int accountNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_number");
            int accountReferenceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_reference");
            int billNoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_no");
            int billDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_date");
            int billTemplateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_template");
            int callsignColumn = CursorUtil.getColumnIndexOrThrow(cursor, "callsign");
            int lessorNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessor_name");
            int lessorCifColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessor_cif");
            int driverRegistrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_registration");
            int driverNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_name");
            int driverNiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_ni");
            int otherPhoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "other_phone");
            int ownerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "owner_name");
            int ownerNiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "owner_ni");
            int fixedPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fixed_price");
            int evoFareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evo_fare");
            int fareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fare");
            int extraColumn = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
            int waitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wait");
            int kmsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kms");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                JobBill jobBill = null;
                // A JobBill is created when any bill column is non-null; a NULL bill_no still
                // reads as 0.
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
                    jobSession2.driverNI = cursor.isNull(driverNiColumn) ? null : cursor.getString(driverNiColumn);
                    jobSession2.ownerOtherPhone = cursor.isNull(otherPhoneColumn) ? null : cursor.getString(otherPhoneColumn);
                    jobSession2.ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                    jobSession2.ownerNI = cursor.isNull(ownerNiColumn) ? null : cursor.getString(ownerNiColumn);
                    jobSession = jobSession2;
                }
                JobFare jobFare = null;
                if (!cursor.isNull(fixedPriceColumn) || !cursor.isNull(evoFareColumn) || !cursor.isNull(fareColumn) || !cursor.isNull(extraColumn) || !cursor.isNull(waitColumn) || !cursor.isNull(kmsColumn)) {
                    JobFare jobFare2 = new JobFare();
                    // The nonzero test is written inline instead of through a temporary, with the
                    // same result: 0 or NULL gives false.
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
                // Given the street = 0 filter, this always evaluates to false for rows returned
                // here.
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
                // Any nonzero account value gives true, matching the temporary-flag form used in
                // the other list methods.
                job.account = cursor.getInt(accountColumn) != 0;
                job.accountName = cursor.isNull(accountNameColumn) ? null : cursor.getString(accountNameColumn);
                job.accountNumber = cursor.isNull(accountNumberColumn) ? null : cursor.getString(accountNumberColumn);
                job.accountReference = cursor.isNull(accountReferenceColumn) ? null : cursor.getString(accountReferenceColumn);
                job.jobBill = jobBill;
                job.jobSession = jobSession;
                job.jobFare = jobFare;
                arrayList.add(job);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same mapping as getPendingJobs, restricted to rows whose street column equals 1, so every
     * returned Job has street true. A row holding street 2 is excluded even though the mapping
     * would read it as true.
     */
    @Override
    public final ArrayList<Job> getFinishedJobs() {
        // The literal 1 sits in the SQL text, so the query takes no bound arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM job where street = 1 order by creation_time desc, finishing_time desc", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int ibookIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ibook_id");
            int evoIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evo_id");
            int streetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int cancelledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cancelled");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int instructionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
            int clientNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_name");
            int clientPhoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "client_phone");
            int lesseeCifColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessee_cif");
            int passengerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "passenger_name");
            int assignationTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "assignation_time");
            int pobTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pob_time");
            int finishingTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finishing_time");
            int bookTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_time");
            int creationTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
            int accountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int accountNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_name");
            int accountNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_number");
            int accountReferenceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_reference");
            int billNoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_no");
            int billDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_date");
            int billTemplateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bill_template");
            int callsignColumn = CursorUtil.getColumnIndexOrThrow(cursor, "callsign");
            int lessorNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessor_name");
            int lessorCifColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lessor_cif");
            int driverRegistrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_registration");
            int driverNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_name");
            int driverNiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driver_ni");
            int otherPhoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "other_phone");
            int ownerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "owner_name");
            int ownerNiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "owner_ni");
            int fixedPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fixed_price");
            int evoFareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evo_fare");
            int fareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fare");
            int extraColumn = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
            int waitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wait");
            int kmsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kms");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                JobBill jobBill = null;
                // Same bill rule as the other list methods: one non-null bill column is enough,
                // and a NULL bill_no reads as 0.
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
                    jobSession2.driverNI = cursor.isNull(driverNiColumn) ? null : cursor.getString(driverNiColumn);
                    jobSession2.ownerOtherPhone = cursor.isNull(otherPhoneColumn) ? null : cursor.getString(otherPhoneColumn);
                    jobSession2.ownerName = cursor.isNull(ownerNameColumn) ? null : cursor.getString(ownerNameColumn);
                    jobSession2.ownerNI = cursor.isNull(ownerNiColumn) ? null : cursor.getString(ownerNiColumn);
                    jobSession = jobSession2;
                }
                JobFare jobFare = null;
                if (!cursor.isNull(fixedPriceColumn) || !cursor.isNull(evoFareColumn) || !cursor.isNull(fareColumn) || !cursor.isNull(extraColumn) || !cursor.isNull(waitColumn) || !cursor.isNull(kmsColumn)) {
                    JobFare jobFare2 = new JobFare();
                    // Inline nonzero test, equivalent to the temporary used in getPendingJobs.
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
                // Given the street = 1 filter, this is true for every row returned here.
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
                // Cleared only when account is 0 or NULL; any other value keeps the true default
                // set above.
                if (cursor.getInt(accountColumn) == 0) {
                    isAccount = false;
                }
                job.account = isAccount;
                job.accountName = cursor.isNull(accountNameColumn) ? null : cursor.getString(accountNameColumn);
                job.accountNumber = cursor.isNull(accountNumberColumn) ? null : cursor.getString(accountNumberColumn);
                job.accountReference = cursor.isNull(accountReferenceColumn) ? null : cursor.getString(accountReferenceColumn);
                job.jobBill = jobBill;
                job.jobSession = jobSession;
                job.jobFare = jobFare;
                arrayList.add(job);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs the statement held by oldJobsQuery, with id bound to its first parameter: finished jobs
     * whose finishing time is before it are purged (TimedRunnerThread passes three months ago).
     */
    @Override
    public final void deleteFinishedJobsBefore(long id) {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken from the shared holder, and release() is called with it in the
        // outer finally. That call happens even when the transaction or the statement throws.
        SupportSQLiteStatement statement = this.oldJobsQuery.acquire();
        // The value is bound before the transaction opens. Because the statement object is reused
        // across calls, each call rebinds parameter 1 before running it.
        statement.bindLong(1, id);
        try {
            // setTransactionSuccessful() runs only after the statement returns normally.
            // endTransaction() sits in the inner finally and runs on every path.
            this.database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of affected rows, but the value is
                // dropped here, so callers cannot tell whether any row was deleted.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Hands the statement back to its holder so the next call can reuse it instead of
            // compiling a new one.
            this.oldJobsQuery.release(statement);
        }
    }

    /**
     * Runs the statement held by baseJobsQuery, with id bound to its first parameter: stale base jobs
     * are closed as finished at that time. The call order is the same as in deleteFinishedJobsBefore.
     */
    @Override
    public final void finishStaleBaseJobs(long id) {
        // Checked before acquire, so a failed assertion leaves the holder's statement untaken.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.baseJobsQuery.acquire();
        // Parameter 1 receives the caller's long; since the statement is reused, this rebinding
        // replaces the value from the previous call.
        statement.bindLong(1, id);
        try {
            this.database.beginTransaction();
            try {
                // The affected-row count is discarded; the method returns nothing either way.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Release runs even if begin, execute or end throws, so the holder always gets its
            // statement back.
            this.baseJobsQuery.release(statement);
        }
    }

    /**
     * Runs the statement held by streetJobsQuery, with id bound to its first parameter: stale street
     * jobs are closed as finished at that time. The call order is the same as in deleteFinishedJobsBefore.
     */
    @Override
    public final void finishStaleStreetJobs(long id) {
        // Runs before acquiring the statement, in the same order as the other write methods.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.streetJobsQuery.acquire();
        // Rebinds parameter 1 on the reused statement before the transaction begins.
        statement.bindLong(1, id);
        try {
            this.database.beginTransaction();
            try {
                // The returned row count is ignored, so zero affected rows and many affected rows
                // look the same to the caller.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Returns the statement to streetJobsQuery on every path, including when the update
            // throws.
            this.streetJobsQuery.release(statement);
        }
    }

    /**
     * Runs the statement held by staleJobsQuery without binding any parameter. The call order is
     * otherwise the same as in the other write methods.
     */
    @Override
    public final void markOpenJobsStale() {
        // Same guard as the other writes, placed before the statement is taken from its holder.
        this.database.assertNotSuspendingTransaction();
        // Nothing is bound on this statement before it runs, unlike the three write methods that
        // bind a long.
        SupportSQLiteStatement statement = this.staleJobsQuery.acquire();
        try {
            this.database.beginTransaction();
            try {
                // Runs inside the transaction; if it throws, setTransactionSuccessful is skipped
                // and endTransaction rolls back.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Released in the outer finally, after endTransaction has already run in the inner
            // one.
            this.staleJobsQuery.release(statement);
        }
    }

    /**
     * Counts the rows whose status column equals 5. count(*) with no GROUP BY always yields
     * exactly one row, so an empty table returns 0 read from that row.
     */
    @Override
    public final int countJobs() {
        // The default of 0 is returned only if the cursor has no first row, which this aggregate
        // query never produces.
        int i = 0;
        // The compared value is written into the SQL, so the query has no placeholders and its
        // argument count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM job WHERE job.status = 5", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // moveToFirst positions the cursor on the single result row; column 0 holds the count.
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            // Closed before release, on both the return path and any exception from reading the
            // count.
            cursor.close();
            query.release();
        }
    }
}
