package app.dao;

import androidx.room.RoomDatabase;

public final class JobPreferenceInsertAdapter extends e1.d_2 {
  public JobPreferenceInsertAdapter(final RoomDatabase database) {
    super(database, 1);
  }

  @Override
  public final String c() {
    // An id of 0 is stored as NULL, so SQLite assigns a new row id.
    return "INSERT OR ABORT INTO `JobPreferences` (`id`,`preference_id`,`job_id`) VALUES (nullif(?, 0),?,?)";
  }
}
