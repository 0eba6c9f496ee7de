/*
 * Builds the SQLite side of a Room database at schema version 5 with five tables (address, Job,
 * Preference, JobPreferences and User) and hands out one lazily created DAO object per accessor.
 * createOpenHelper wires up a RoomOpenHelper whose delegate creates and drops the tables. When the
 * file opens, the delegate turns on foreign keys and starts invalidation tracking, and it checks
 * the on-disk layout against an expected description. The tracker watches the same five tables,
 * and clearAllTables empties them in one transaction. The remaining overrides report that no type
 * converters, auto-migration specs or auto-migrations are needed.
 */
package com.branovex.mobile.core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import shared.AddressDaoImpl;

import app.dao.AddressDao;
import app.dao.JobDao;
import app.dao.JobDaoImpl;
import app.dao.JobPreferenceDaoImpl;
import app.dao.PreferenceDao;
import app.dao.PreferenceDaoImpl;
import app.dao.UserDao;
import app.dao.UserDao2;
import app.dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile because its accessor first reads it outside the lock, and
     * volatile makes a non-null value seen there refer to a fully constructed object; each
     * accessor assigns its field only while it is still null inside synchronized(this).
     */
    public volatile AddressDaoImpl _addressDao;

    public volatile JobDaoImpl _jobDao;

    public volatile PreferenceDaoImpl _userDao;

    public volatile JobPreferenceDaoImpl _preferenceDao;

    public volatile UserDaoImpl _userDao2;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 5 goes to the delegate and the hash string to RoomOpenHelper, which compares it
        // with the value createAllTables writes into room_master_table when an existing file is
        // opened and runs onValidateSchema after migrations, so the two copies of the hash must
        // stay identical.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Each address row belongs to one Job through job_id, deleting that Job deletes
                // its addresses, and the job_id index helps both lookups by job and that cascade.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` TEXT, `number` TEXT, `street` TEXT, `post_code` TEXT, `district` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `order` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Job`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_address_job_id` ON `address` (`job_id`)");
                // Columns declared NOT NULL here are exactly those onValidateSchema marks not
                // null, such as number and status, while nullable ones such as bill_no, fare and
                // kms accept SQL NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `ibook_id` INTEGER NOT NULL, `evo_id` TEXT, `street` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `status` INTEGER NOT NULL, `instructions` TEXT, `client_name` TEXT, `client_phone` TEXT, `lessee_cif` TEXT, `passenger_name` TEXT, `assignation_time` INTEGER NOT NULL, `pob_time` INTEGER NOT NULL, `finishing_time` INTEGER NOT NULL, `book_time` TEXT, `creation_time` INTEGER NOT NULL, `account` INTEGER NOT NULL, `account_name` TEXT, `account_number` TEXT, `account_reference` TEXT, `bill_no` INTEGER, `bill_date` TEXT, `bill_template` TEXT, `callsign` TEXT, `lessor_name` TEXT, `lessor_cif` TEXT, `driver_registration` TEXT, `driver_name` TEXT, `driver_ni` TEXT, `other_phone` TEXT, `owner_name` TEXT, `owner_ni` TEXT, `fixed_price` INTEGER, `evo_fare` TEXT, `fare` INTEGER, `extra` INTEGER, `wait` INTEGER, `kms` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
                // A JobPreferences row links one Job to one Preference, and deleting either parent
                // row deletes the link rows that point to it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `JobPreferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preference_id` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Job`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`preference_id`) REFERENCES `Preference`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The index is not unique, so the same job_id and preference_id pair may be stored
                // more than once.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_JobPreferences_job_id_preference_id` ON `JobPreferences` (`job_id`, `preference_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `token` TEXT NOT NULL)");
                // room_master_table keeps a single row with id 42 holding the identity hash, and
                // INSERT OR REPLACE overwrites that row on a rerun instead of failing on the
                // primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '858e2c94f95bff1eac3001981aa409f8')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the five entity tables are dropped, so room_master_table survives and its
                // hash row is overwritten when createAllTables runs again.
                _db.execSQL("DROP TABLE IF EXISTS `address`");
                _db.execSQL("DROP TABLE IF EXISTS `Job`");
                _db.execSQL("DROP TABLE IF EXISTS `Preference`");
                _db.execSQL("DROP TABLE IF EXISTS `JobPreferences`");
                _db.execSQL("DROP TABLE IF EXISTS `User`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // The builder's callbacks hear of a freshly created file (AppDatabase posts its
                // init task from there).
                for (int _i = 0; mCallbacks != null && _i < mCallbacks.size(); _i++) {
                    mCallbacks.get(_i).onCreate(_db);
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The open connection is kept on the database object before the tracker setup and
                // the callbacks below run.
                mDatabase = _db;
                // The ON DELETE CASCADE clauses act only with foreign keys on.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares change tracking for the tables named in createInvalidationTracker on
                // this connection, before the builder's onOpen callbacks receive it.
                internalInitInvalidationTracker(_db);
                for (int _i = 0; mCallbacks != null && _i < mCallbacks.size(); _i++) {
                    mCallbacks.get(_i).onOpen(_db);
                }
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is described as expected and compared with what TableInfo.read finds
                // in the file, in the order address, Job, Preference, JobPreferences, User; the
                // first difference returns an invalid result quoting both, and later tables go
                // unchecked. Column arguments are name, declared type, not-null flag, primary key
                // position (0 when not in the key), default value and a source marker, so id here
                // is INTEGER, not null, key position 1.
                final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(10);
                _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAddress.put("zone_id", new TableInfo.Column("zone_id", "TEXT", false, 0, null, 1));
                _columnsAddress.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                _columnsAddress.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
                _columnsAddress.put("post_code", new TableInfo.Column("post_code", "TEXT", false, 0, null, 1));
                _columnsAddress.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, 1));
                _columnsAddress.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsAddress.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsAddress.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments are the referenced table, ON DELETE action, ON UPDATE action, local
                // columns and referenced columns, mirroring the FOREIGN KEY clause in
                // createAllTables, so changing one without the other fails validation.
                _foreignKeysAddress.add(new TableInfo.ForeignKey("Job", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(1);
                // false marks the index as non-unique, and "ASC" is the sort order of its single
                // column.
                _indicesAddress.add(new TableInfo.Index("index_address_job_id", false, Arrays.asList("job_id"), Arrays.asList("ASC")));
                final TableInfo _infoAddress = new TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
                final TableInfo _existingAddress = TableInfo.read(_db, "address");
                // equals compares columns, foreign keys and indices, so a table absent from the
                // file, which reads back with no columns, also fails here.
                if (! _infoAddress.equals(_existingAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "address(com.branovex.mobile.core.room.entities.Address).\n"
                            + " Expected:\n" + _infoAddress + "\n"
                            + " Found:\n" + _existingAddress);
                }
                // The capacity 39 equals the number of Job columns put below.
                final HashMap<String, TableInfo.Column> _columnsJob = new HashMap<String, TableInfo.Column>(39);
                _columnsJob.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsJob.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
                _columnsJob.put("ibook_id", new TableInfo.Column("ibook_id", "INTEGER", true, 0, null, 1));
                _columnsJob.put("evo_id", new TableInfo.Column("evo_id", "TEXT", false, 0, null, 1));
                _columnsJob.put("street", new TableInfo.Column("street", "INTEGER", true, 0, null, 1));
                _columnsJob.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", true, 0, null, 1));
                _columnsJob.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsJob.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, 1));
                _columnsJob.put("client_name", new TableInfo.Column("client_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("client_phone", new TableInfo.Column("client_phone", "TEXT", false, 0, null, 1));
                _columnsJob.put("lessee_cif", new TableInfo.Column("lessee_cif", "TEXT", false, 0, null, 1));
                _columnsJob.put("passenger_name", new TableInfo.Column("passenger_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("assignation_time", new TableInfo.Column("assignation_time", "INTEGER", true, 0, null, 1));
                _columnsJob.put("pob_time", new TableInfo.Column("pob_time", "INTEGER", true, 0, null, 1));
                _columnsJob.put("finishing_time", new TableInfo.Column("finishing_time", "INTEGER", true, 0, null, 1));
                _columnsJob.put("book_time", new TableInfo.Column("book_time", "TEXT", false, 0, null, 1));
                _columnsJob.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, 1));
                _columnsJob.put("account", new TableInfo.Column("account", "INTEGER", true, 0, null, 1));
                _columnsJob.put("account_name", new TableInfo.Column("account_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("account_number", new TableInfo.Column("account_number", "TEXT", false, 0, null, 1));
                _columnsJob.put("account_reference", new TableInfo.Column("account_reference", "TEXT", false, 0, null, 1));
                _columnsJob.put("bill_no", new TableInfo.Column("bill_no", "INTEGER", false, 0, null, 1));
                _columnsJob.put("bill_date", new TableInfo.Column("bill_date", "TEXT", false, 0, null, 1));
                _columnsJob.put("bill_template", new TableInfo.Column("bill_template", "TEXT", false, 0, null, 1));
                _columnsJob.put("callsign", new TableInfo.Column("callsign", "TEXT", false, 0, null, 1));
                _columnsJob.put("lessor_name", new TableInfo.Column("lessor_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("lessor_cif", new TableInfo.Column("lessor_cif", "TEXT", false, 0, null, 1));
                _columnsJob.put("driver_registration", new TableInfo.Column("driver_registration", "TEXT", false, 0, null, 1));
                _columnsJob.put("driver_name", new TableInfo.Column("driver_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("driver_ni", new TableInfo.Column("driver_ni", "TEXT", false, 0, null, 1));
                _columnsJob.put("other_phone", new TableInfo.Column("other_phone", "TEXT", false, 0, null, 1));
                _columnsJob.put("owner_name", new TableInfo.Column("owner_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("owner_ni", new TableInfo.Column("owner_ni", "TEXT", false, 0, null, 1));
                _columnsJob.put("fixed_price", new TableInfo.Column("fixed_price", "INTEGER", false, 0, null, 1));
                _columnsJob.put("evo_fare", new TableInfo.Column("evo_fare", "TEXT", false, 0, null, 1));
                _columnsJob.put("fare", new TableInfo.Column("fare", "INTEGER", false, 0, null, 1));
                _columnsJob.put("extra", new TableInfo.Column("extra", "INTEGER", false, 0, null, 1));
                _columnsJob.put("wait", new TableInfo.Column("wait", "INTEGER", false, 0, null, 1));
                _columnsJob.put("kms", new TableInfo.Column("kms", "INTEGER", false, 0, null, 1));
                // Job has no foreign keys or indices, so empty sets are expected and an extra
                // index present only in the file would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysJob = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesJob = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoJob = new TableInfo("Job", _columnsJob, _foreignKeysJob, _indicesJob);
                final TableInfo _existingJob = TableInfo.read(_db, "Job");
                if (! _infoJob.equals(_existingJob)) {
                    return new RoomOpenHelper.ValidationResult(false, "Job(com.branovex.mobile.core.room.entities.Job).\n"
                            + " Expected:\n" + _infoJob + "\n"
                            + " Found:\n" + _existingJob);
                }
                final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(2);
                // Preference.name is expected as nullable TEXT, unlike User.name further down.
                _columnsPreference.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPreference.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPreference = new TableInfo("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
                final TableInfo _existingPreference = TableInfo.read(_db, "Preference");
                if (! _infoPreference.equals(_existingPreference)) {
                    return new RoomOpenHelper.ValidationResult(false, "Preference(com.branovex.mobile.core.room.entities.Preference).\n"
                            + " Expected:\n" + _infoPreference + "\n"
                            + " Found:\n" + _existingPreference);
                }
                final HashMap<String, TableInfo.Column> _columnsJobPreferences = new HashMap<String, TableInfo.Column>(3);
                _columnsJobPreferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsJobPreferences.put("preference_id", new TableInfo.Column("preference_id", "INTEGER", true, 0, null, 1));
                _columnsJobPreferences.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysJobPreferences = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysJobPreferences.add(new TableInfo.ForeignKey("Job", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("id")));
                _foreignKeysJobPreferences.add(new TableInfo.ForeignKey("Preference", "CASCADE", "NO ACTION", Arrays.asList("preference_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesJobPreferences = new HashSet<TableInfo.Index>(1);
                // The column order job_id then preference_id must match the CREATE INDEX
                // statement, with one "ASC" entry per column.
                _indicesJobPreferences.add(new TableInfo.Index("index_JobPreferences_job_id_preference_id", false, Arrays.asList("job_id", "preference_id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoJobPreferences = new TableInfo("JobPreferences", _columnsJobPreferences, _foreignKeysJobPreferences, _indicesJobPreferences);
                final TableInfo _existingJobPreferences = TableInfo.read(_db, "JobPreferences");
                if (! _infoJobPreferences.equals(_existingJobPreferences)) {
                    return new RoomOpenHelper.ValidationResult(false, "JobPreferences(com.branovex.mobile.core.room.entities.JobPreferences).\n"
                            + " Expected:\n" + _infoJobPreferences + "\n"
                            + " Found:\n" + _existingJobPreferences);
                }
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(3);
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // User's name and token are the only TEXT columns in this schema checked as not
                // null, matching their NOT NULL clauses.
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsUser.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                if (! _infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "User(com.branovex.mobile.core.room.entities.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Reached only after all five tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "858e2c94f95bff1eac3001981aa409f8");
        // Only the callback is specific to this schema, while the context and the name pass
        // through unchanged.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(_openCallback).build();
        // The factory chosen on the builder turns the configuration into the helper, and the
        // callback above runs when that helper opens the file.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because this schema has no shadow tables and no views, and the five
        // names passed last are the tables whose changes the tracker reports.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "address","Job","Preference","JobPreferences","User");
    }

    @Override
    public final void clearAllTables() {
        // Room's check throws when called on the main thread unless the builder allowed
        // main-thread queries, since these deletes block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All five deletes share one transaction, and setTransactionSuccessful runs only after the
        // last one, so an exception in any delete leaves endTransaction to roll back the whole
        // batch.
        super.beginTransaction();
        try {
            // Children before parents, so no foreign key is left pointing at a deleted row.
            _db.execSQL("DELETE FROM `address`");
            _db.execSQL("DELETE FROM `JobPreferences`");
            _db.execSQL("DELETE FROM `Job`");
            _db.execSQL("DELETE FROM `Preference`");
            _db.execSQL("DELETE FROM `User`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, meaning none of them needs a type converter supplied to
        // the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AddressDao.class, Collections.emptyList());
        _typeConvertersMap.put(JobDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        _typeConvertersMap.put(PreferenceDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserDao2.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so the map passed to getAutoMigrations has
        // nothing to supply.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so any upgrade to version 5 depends on migrations registered
        // on the builder.
        final List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final AddressDao addressDao() {
        // Double-checked locking: the fast path returns an existing instance without locking, and
        // if two threads both see null, the first to enter the lock creates the object while the
        // second finds it set and returns the same one.
        if (_addressDao != null) {
            return _addressDao;
        } else {
            synchronized(this) {
                if(_addressDao == null) {
                    _addressDao = new AddressDaoImpl(4, this);
                }
                return _addressDao;
            }
        }
    }

    @Override
    public final JobDao jobDao() {
        // Same lazy pattern as addressDao, guarded by the same monitor, so the first creation of
        // one DAO briefly blocks first calls to any of the others.
        if (_jobDao != null) {
            return _jobDao;
        } else {
            synchronized(this) {
                if(_jobDao == null) {
                    _jobDao = new JobDaoImpl(this);
                }
                return _jobDao;
            }
        }
    }

    @Override
    public final PreferenceDao preferenceDao() {
        if (_preferenceDao != null) {
            return _preferenceDao;
        } else {
            synchronized(this) {
                if(_preferenceDao == null) {
                    _preferenceDao = new JobPreferenceDaoImpl(this);
                }
                return _preferenceDao;
            }
        }
    }

    @Override
    public final UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new PreferenceDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    @Override
    public final UserDao2 configDao() {
        // configDao follows the same pattern, so after the first call every call returns the same
        // object held in _userDao2.
        if (_userDao2 != null) {
            return _userDao2;
        } else {
            synchronized(this) {
                if(_userDao2 == null) {
                    _userDao2 = new UserDaoImpl(this);
                }
                return _userDao2;
            }
        }
    }
}
