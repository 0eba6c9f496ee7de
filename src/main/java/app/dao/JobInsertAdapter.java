/*
 * Writes one Job row per insert. createQuery supplies an insert statement with 39 columns and 39
 * placeholders, and bind fills those placeholders from the Job and its jobBill, jobSession and
 * jobFare parts. Booleans go in as 1 or 0, number fields go through bindLong, and strings go
 * through a helper that turns null into SQL NULL.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.job.model.Job;

public final class JobInsertAdapter extends EntityInsertionAdapter {
  /**
   * Bind positions follow the column order in createQuery().
   */
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    // Any entity that is not a Job throws ClassCastException here.
    Job job = (Job) entity;
    statement.bindLong(1, job.id);
    statement.bindLong(2, job.number);
    statement.bindLong(3, job.ibookId);
    bindString(statement, 4, job.evoId);
    // For example, street true binds 1 and street false binds 0.
    statement.bindLong(5, job.street ? 1 : 0);
    statement.bindLong(6, job.cancelled ? 1 : 0);
    statement.bindLong(7, job.status);
    bindString(statement, 8, job.instructions);
    bindString(statement, 9, job.clientName);
    bindString(statement, 10, job.clientPhone);
    bindString(statement, 11, job.lesseeCif);
    bindString(statement, 12, job.passengerName);
    statement.bindLong(13, job.assignationTime);
    statement.bindLong(14, job.pobTime);
    statement.bindLong(15, job.finishingTime);
    // bookTime is a string column, unlike the other time fields, which are bound as numbers.
    bindString(statement, 16, job.bookTime);
    statement.bindLong(17, job.creationTime);
    statement.bindLong(18, job.account ? 1 : 0);
    bindString(statement, 19, job.accountName);
    bindString(statement, 20, job.accountNumber);
    bindString(statement, 21, job.accountReference);
    // From here on, the nested jobBill, jobSession and jobFare must be non-null, or bind throws
    // NullPointerException.
    statement.bindLong(22, job.jobBill.billNo);
    bindString(statement, 23, job.jobBill.billDate);
    bindString(statement, 24, job.jobBill.billTemplate);
    bindString(statement, 25, job.jobSession.callsign);
    bindString(statement, 26, job.jobSession.lessorName);
    bindString(statement, 27, job.jobSession.lessorCif);
    bindString(statement, 28, job.jobSession.driverRegistration);
    bindString(statement, 29, job.jobSession.driverName);
    bindString(statement, 30, job.jobSession.driverNI);
    bindString(statement, 31, job.jobSession.ownerOtherPhone);
    bindString(statement, 32, job.jobSession.ownerName);
    bindString(statement, 33, job.jobSession.ownerNI);
    statement.bindLong(34, job.jobFare.fixedPrice ? 1 : 0);
    bindString(statement, 35, job.jobFare.evoFare);
    statement.bindLong(36, job.jobFare.fare);
    statement.bindLong(37, job.jobFare.extra);
    statement.bindLong(38, job.jobFare.wait);
    statement.bindLong(39, job.jobFare.kms);
  }

  /**
   * Binds SQL NULL for a null value instead of passing null to bindString, so missing text fields
   * are stored as NULL.
   */
  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  public JobInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // A job already kept under the same id (its ccsId) is replaced.
    return "INSERT OR REPLACE INTO `Job` (`id`,`number`,`ibook_id`,`evo_id`,`street`,`cancelled`,`status`,"
        + "`instructions`,`client_name`,`client_phone`,`lessee_cif`,`passenger_name`,`assignation_time`,`pob_time`,"
        + "`finishing_time`,`book_time`,`creation_time`,`account`,`account_name`,`account_number`,`account_reference`,"
        + "`bill_no`,`bill_date`,`bill_template`,`callsign`,`lessor_name`,`lessor_cif`,`driver_registration`,"
        + "`driver_name`,`driver_ni`,`other_phone`,`owner_name`,`owner_ni`,`fixed_price`,`evo_fare`,`fare`,`extra`,"
        + "`wait`,`kms`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
