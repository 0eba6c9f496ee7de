package app.dao;

import androidx.room.RoomDatabase;

public final class PreferenceInsertAdapter extends e1.d_2 {
  public PreferenceInsertAdapter(final RoomDatabase database) {
    super(database, 1);
  }

  @Override
  public final String c() {
    // OR REPLACE: a conflicting row is replaced instead of failing; id 0 becomes NULL.
    return "INSERT OR REPLACE INTO `Preference` (`id`,`name`) VALUES (nullif(?, 0),?)";
  }
}
