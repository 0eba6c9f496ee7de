package com.branovex.mobile.core.room;

import androidx.room.InvalidationTracker;

import shared.AddressDaoImpl;

import i1.c_2;

import app.dao.AddressDao;
import app.dao.JobDao;
import app.dao.JobDaoImpl;
import app.dao.PreferenceDao;
import app.dao.PreferenceDaoImpl;
import app.dao.UserDao;
import app.dao.UserDao2;
import dao.UserDao2Impl;
import app.dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema creation, schema checking, change tracking and DAO access for the tables address, Job,
 * Preference, JobPreferences and User.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile because the DAO getters read them outside the lock.
     */
    public volatile AddressDaoImpl _addressDao;

    public volatile JobDaoImpl _jobDao;

    public volatile UserDaoImpl _userDao;

    public volatile PreferenceDaoImpl _preferenceDao;

    public volatile UserDao2Impl _userDao2;

    @Override
    public final c_2 e(e1.b_2 config) {
        // The first override holds the creation statements and the second compares each table with
        // an expected shape, so both must describe the same schema.
        final e1.k_2 _openCallback = new e1.k_2(config, new e1.k_2.a_2() {
            @Override
            public final void a(j1.c_2 _db) {
                // Every statement uses IF NOT EXISTS, so running the list again leaves existing
                // tables and rows alone. address is created before Job even though it references
                // Job, because SQLite checks foreign-key parents only when rows are written, not
                // at CREATE time.
                _db.l("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` TEXT, `number` TEXT, `street` TEXT, `post_code` TEXT, `district` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `order` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Job`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.l("CREATE INDEX IF NOT EXISTS `index_address_job_id` ON `address` (`job_id`)");
                _db.l("CREATE TABLE IF NOT EXISTS `Job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `ibook_id` INTEGER NOT NULL, `evo_id` TEXT, `street` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `status` INTEGER NOT NULL, `instructions` TEXT, `client_name` TEXT, `client_phone` TEXT, `lessee_cif` TEXT, `passenger_name` TEXT, `assignation_time` INTEGER NOT NULL, `pob_time` INTEGER NOT NULL, `finishing_time` INTEGER NOT NULL, `book_time` TEXT, `creation_time` INTEGER NOT NULL, `account` INTEGER NOT NULL, `account_name` TEXT, `account_number` TEXT, `account_reference` TEXT, `bill_no` INTEGER, `bill_date` TEXT, `bill_template` TEXT, `callsign` TEXT, `lessor_name` TEXT, `lessor_cif` TEXT, `driver_registration` TEXT, `driver_name` TEXT, `driver_ni` TEXT, `other_phone` TEXT, `owner_name` TEXT, `owner_ni` TEXT, `fixed_price` INTEGER, `evo_fare` TEXT, `fare` INTEGER, `extra` INTEGER, `wait` INTEGER, `kms` INTEGER)");
                _db.l("CREATE TABLE IF NOT EXISTS `Preference` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `JobPreferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preference_id` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Job`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`preference_id`) REFERENCES `Preference`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This composite index lists job_id before preference_id, and the expected index
                // in the check must keep that same column order.
                _db.l("CREATE INDEX IF NOT EXISTS `index_JobPreferences_job_id_preference_id` ON `JobPreferences` (`job_id`, `preference_id`)");
                _db.l("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `token` TEXT NOT NULL)");
                _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row at id 42, so a rerun overwrites that row instead
                // of failing on the duplicate key.
                _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '858e2c94f95bff1eac3001981aa409f8')");
            }

            @Override
            public final e1.k_2.b_2 b(j1.c_2 _db) {
                // The capacity equals the column count, which is 10 here and 39 for Job. It only
                // sizes the map, so adding a column does not require changing it.
                final HashMap<String, g1.c_2.a_2> _columnsAddress = new HashMap<String, g1.c_2.a_2>(10);
                // The boolean follows each column's NOT NULL in the CREATE statement, and the
                // integer is 1 only on the primary key. Any drift from the DDL makes the equals
                // check below fail.
                _columnsAddress.put("id", new g1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsAddress.put("zone_id", new g1.c_2.a_2("zone_id", "TEXT", false, 0, null, 1));
                _columnsAddress.put("number", new g1.c_2.a_2("number", "TEXT", false, 0, null, 1));
                _columnsAddress.put("street", new g1.c_2.a_2("street", "TEXT", false, 0, null, 1));
                _columnsAddress.put("post_code", new g1.c_2.a_2("post_code", "TEXT", false, 0, null, 1));
                _columnsAddress.put("district", new g1.c_2.a_2("district", "TEXT", false, 0, null, 1));
                _columnsAddress.put("latitude", new g1.c_2.a_2("latitude", "REAL", true, 0, null, 1));
                _columnsAddress.put("longitude", new g1.c_2.a_2("longitude", "REAL", true, 0, null, 1));
                _columnsAddress.put("order", new g1.c_2.a_2("order", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("job_id", new g1.c_2.a_2("job_id", "INTEGER", true, 0, null, 1));
                final HashSet<g1.c_2.b_2> _foreignKeysAddress = new HashSet<g1.c_2.b_2>(1);
                // The delete action comes before the update action here, the reverse of their
                // order in the SQL text (ON UPDATE NO ACTION, ON DELETE CASCADE).
                _foreignKeysAddress.add(new g1.c_2.b_2("Job", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("id")));
                final HashSet<g1.c_2.d_2> _indicesAddress = new HashSet<g1.c_2.d_2>(1);
                _indicesAddress.add(new g1.c_2.d_2("index_address_job_id", false, Arrays.asList("job_id"), Arrays.asList("ASC")));
                final g1.c_2 _infoAddress = new g1.c_2("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
                final g1.c_2 _existingAddress = g1.c_2.a(_db, "address");
                // The expected description is compared with the one built from _db under the same
                // table name. A mismatch returns both descriptions in the message.
                if (! _infoAddress.equals(_existingAddress)) {
                    return new e1.k_2.b_2("address(com.branovex.mobile.core.room.entities.Address).\n"
                            + " Expected:\n" + _infoAddress + "\n"
                            + " Found:\n" + _existingAddress, false);
                }
                final HashMap<String, g1.c_2.a_2> _columnsJob = new HashMap<String, g1.c_2.a_2>(39);
                _columnsJob.put("id", new g1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsJob.put("number", new g1.c_2.a_2("number", "INTEGER", true, 0, null, 1));
                _columnsJob.put("ibook_id", new g1.c_2.a_2("ibook_id", "INTEGER", true, 0, null, 1));
                _columnsJob.put("evo_id", new g1.c_2.a_2("evo_id", "TEXT", false, 0, null, 1));
                // Job.street is INTEGER NOT NULL while address.street is TEXT, so each entry must
                // mirror its own table's DDL.
                _columnsJob.put("street", new g1.c_2.a_2("street", "INTEGER", true, 0, null, 1));
                _columnsJob.put("cancelled", new g1.c_2.a_2("cancelled", "INTEGER", true, 0, null, 1));
                _columnsJob.put("status", new g1.c_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsJob.put("instructions", new g1.c_2.a_2("instructions", "TEXT", false, 0, null, 1));
                _columnsJob.put("client_name", new g1.c_2.a_2("client_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("client_phone", new g1.c_2.a_2("client_phone", "TEXT", false, 0, null, 1));
                _columnsJob.put("lessee_cif", new g1.c_2.a_2("lessee_cif", "TEXT", false, 0, null, 1));
                _columnsJob.put("passenger_name", new g1.c_2.a_2("passenger_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("assignation_time", new g1.c_2.a_2("assignation_time", "INTEGER", true, 0, null, 1));
                _columnsJob.put("pob_time", new g1.c_2.a_2("pob_time", "INTEGER", true, 0, null, 1));
                _columnsJob.put("finishing_time", new g1.c_2.a_2("finishing_time", "INTEGER", true, 0, null, 1));
                _columnsJob.put("book_time", new g1.c_2.a_2("book_time", "TEXT", false, 0, null, 1));
                _columnsJob.put("creation_time", new g1.c_2.a_2("creation_time", "INTEGER", true, 0, null, 1));
                _columnsJob.put("account", new g1.c_2.a_2("account", "INTEGER", true, 0, null, 1));
                _columnsJob.put("account_name", new g1.c_2.a_2("account_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("account_number", new g1.c_2.a_2("account_number", "TEXT", false, 0, null, 1));
                _columnsJob.put("account_reference", new g1.c_2.a_2("account_reference", "TEXT", false, 0, null, 1));
                // bill_no, fixed_price, fare, extra, wait and kms are the only nullable INTEGER
                // columns in Job, because their CREATE entries lack NOT NULL.
                _columnsJob.put("bill_no", new g1.c_2.a_2("bill_no", "INTEGER", false, 0, null, 1));
                _columnsJob.put("bill_date", new g1.c_2.a_2("bill_date", "TEXT", false, 0, null, 1));
                _columnsJob.put("bill_template", new g1.c_2.a_2("bill_template", "TEXT", false, 0, null, 1));
                _columnsJob.put("callsign", new g1.c_2.a_2("callsign", "TEXT", false, 0, null, 1));
                _columnsJob.put("lessor_name", new g1.c_2.a_2("lessor_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("lessor_cif", new g1.c_2.a_2("lessor_cif", "TEXT", false, 0, null, 1));
                _columnsJob.put("driver_registration", new g1.c_2.a_2("driver_registration", "TEXT", false, 0, null, 1));
                _columnsJob.put("driver_name", new g1.c_2.a_2("driver_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("driver_ni", new g1.c_2.a_2("driver_ni", "TEXT", false, 0, null, 1));
                _columnsJob.put("other_phone", new g1.c_2.a_2("other_phone", "TEXT", false, 0, null, 1));
                _columnsJob.put("owner_name", new g1.c_2.a_2("owner_name", "TEXT", false, 0, null, 1));
                _columnsJob.put("owner_ni", new g1.c_2.a_2("owner_ni", "TEXT", false, 0, null, 1));
                _columnsJob.put("fixed_price", new g1.c_2.a_2("fixed_price", "INTEGER", false, 0, null, 1));
                _columnsJob.put("evo_fare", new g1.c_2.a_2("evo_fare", "TEXT", false, 0, null, 1));
                _columnsJob.put("fare", new g1.c_2.a_2("fare", "INTEGER", false, 0, null, 1));
                _columnsJob.put("extra", new g1.c_2.a_2("extra", "INTEGER", false, 0, null, 1));
                _columnsJob.put("wait", new g1.c_2.a_2("wait", "INTEGER", false, 0, null, 1));
                _columnsJob.put("kms", new g1.c_2.a_2("kms", "INTEGER", false, 0, null, 1));
                final HashSet<g1.c_2.b_2> _foreignKeysJob = new HashSet<g1.c_2.b_2>(0);
                final HashSet<g1.c_2.d_2> _indicesJob = new HashSet<g1.c_2.d_2>(0);
                final g1.c_2 _infoJob = new g1.c_2("Job", _columnsJob, _foreignKeysJob, _indicesJob);
                final g1.c_2 _existingJob = g1.c_2.a(_db, "Job");
                if (! _infoJob.equals(_existingJob)) {
                    return new e1.k_2.b_2("Job(com.branovex.mobile.core.room.entities.Job).\n"
                            + " Expected:\n" + _infoJob + "\n"
                            + " Found:\n" + _existingJob, false);
                }
                final HashMap<String, g1.c_2.a_2> _columnsPreference = new HashMap<String, g1.c_2.a_2>(2);
                _columnsPreference.put("id", new g1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPreference.put("name", new g1.c_2.a_2("name", "TEXT", false, 0, null, 1));
                final HashSet<g1.c_2.b_2> _foreignKeysPreference = new HashSet<g1.c_2.b_2>(0);
                final HashSet<g1.c_2.d_2> _indicesPreference = new HashSet<g1.c_2.d_2>(0);
                final g1.c_2 _infoPreference = new g1.c_2("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
                final g1.c_2 _existingPreference = g1.c_2.a(_db, "Preference");
                if (! _infoPreference.equals(_existingPreference)) {
                    return new e1.k_2.b_2("Preference(com.branovex.mobile.core.room.entities.Preference).\n"
                            + " Expected:\n" + _infoPreference + "\n"
                            + " Found:\n" + _existingPreference, false);
                }
                final HashMap<String, g1.c_2.a_2> _columnsJobPreferences = new HashMap<String, g1.c_2.a_2>(3);
                _columnsJobPreferences.put("id", new g1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsJobPreferences.put("preference_id", new g1.c_2.a_2("preference_id", "INTEGER", true, 0, null, 1));
                _columnsJobPreferences.put("job_id", new g1.c_2.a_2("job_id", "INTEGER", true, 0, null, 1));
                final HashSet<g1.c_2.b_2> _foreignKeysJobPreferences = new HashSet<g1.c_2.b_2>(2);
                _foreignKeysJobPreferences.add(new g1.c_2.b_2("Job", "CASCADE", "NO ACTION", Arrays.asList("job_id"), Arrays.asList("id")));
                _foreignKeysJobPreferences.add(new g1.c_2.b_2("Preference", "CASCADE", "NO ACTION", Arrays.asList("preference_id"), Arrays.asList("id")));
                final HashSet<g1.c_2.d_2> _indicesJobPreferences = new HashSet<g1.c_2.d_2>(1);
                _indicesJobPreferences.add(new g1.c_2.d_2("index_JobPreferences_job_id_preference_id", false, Arrays.asList("job_id", "preference_id"), Arrays.asList("ASC", "ASC")));
                final g1.c_2 _infoJobPreferences = new g1.c_2("JobPreferences", _columnsJobPreferences, _foreignKeysJobPreferences, _indicesJobPreferences);
                final g1.c_2 _existingJobPreferences = g1.c_2.a(_db, "JobPreferences");
                if (! _infoJobPreferences.equals(_existingJobPreferences)) {
                    return new e1.k_2.b_2("JobPreferences(com.branovex.mobile.core.room.entities.JobPreferences).\n"
                            + " Expected:\n" + _infoJobPreferences + "\n"
                            + " Found:\n" + _existingJobPreferences, false);
                }
                final HashMap<String, g1.c_2.a_2> _columnsUser = new HashMap<String, g1.c_2.a_2>(3);
                _columnsUser.put("id", new g1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                // User name and token are declared NOT NULL, so their flag is true, unlike
                // Preference.name.
                _columnsUser.put("name", new g1.c_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsUser.put("token", new g1.c_2.a_2("token", "TEXT", true, 0, null, 1));
                final HashSet<g1.c_2.b_2> _foreignKeysUser = new HashSet<g1.c_2.b_2>(0);
                final HashSet<g1.c_2.d_2> _indicesUser = new HashSet<g1.c_2.d_2>(0);
                final g1.c_2 _infoUser = new g1.c_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final g1.c_2 _existingUser = g1.c_2.a(_db, "User");
                if (! _infoUser.equals(_existingUser)) {
                    return new e1.k_2.b_2("User(com.branovex.mobile.core.room.entities.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser, false);
                }
                return new e1.k_2.b_2(null, true);
            }
        });
        // Only the callback is specific to this schema, while config.a and config.b pass through
        // unchanged.
        final c_2.b_2 _sqliteConfig = new c_2.b_2(config.a, config.b, _openCallback);
        final c_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker d() {
        // Both maps are empty because the schema declares no views and no shadow tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // This list must name every created table, since a table left out gets no change
        // notifications.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "address","Job","Preference","JobPreferences","User");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        // The keys are the DAO interfaces, not their Impl classes, and each maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AddressDao.class, Collections.emptyList());
        _typeConvertersMap.put(JobDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        _typeConvertersMap.put(PreferenceDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserDao2.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<Object>> h() {
        // A new empty set is returned on every call.
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // The argument is ignored, and a new empty list is returned on every call.
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    /**
     * This lazily creates one instance per database. The unlocked read skips the lock once the
     * field is set, and the recheck inside the lock stops two first callers from each building
     * one.
     */
    @Override
    public final AddressDao addressDao() {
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

    /**
     * This uses the same double-checked pattern as addressDao, and all getters share the lock on
     * this.
     */
    @Override
    public final JobDao jobDao() {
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
                    _preferenceDao = new PreferenceDaoImpl(this);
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
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    /**
     * This returns the UserDao2 held in _userDao2, built with the same pattern.
     */
    @Override
    public final UserDao2 configDao() {
        if (_userDao2 != null) {
            return _userDao2;
        } else {
            synchronized(this) {
                if(_userDao2 == null) {
                    _userDao2 = new UserDao2Impl(this);
                }
                return _userDao2;
            }
        }
    }
}
