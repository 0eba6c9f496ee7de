/*
 * Room database for addresses, jobs, preferences and users, assembled by hand rather than through
 * Room's builder. getInstance keeps one instance and builds it on first use. buildDatabase
 * registers four migrations that chain schema versions 1 to 5. It also adds a callback that runs
 * DatabaseInitTask when the file is first created, picks a journal mode from the device, and packs
 * everything into a DatabaseConfiguration. It then loads the AppDatabase_Impl class by reflection
 * and initialises it with that configuration.
 */
package com.branovex.mobile.core.room

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.dao.AddressDao
import app.dao.JobDao
import app.dao.PreferenceDao
import app.dao.UserDao
import app.dao.UserDao2
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.ccs.TaskExecutor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashSet
import task.DatabaseInitTask

abstract class AppDatabase : RoomDatabase() {

    /**
     * The DAO methods are implemented by the _Impl class that buildDatabase loads.
     */
    abstract fun userDao(): UserDao
    abstract fun configDao(): UserDao2
    abstract fun jobDao(): JobDao
    abstract fun preferenceDao(): PreferenceDao
    abstract fun addressDao(): AddressDao


    companion object {
        /**
         * Holds the single database; written only inside getInstance while the class lock is held.
         */
        var instance: AppDatabase? = null
        /**
         * Adds two indexes and four Job columns, then fills status from cancelled: a row with
         * cancelled = 1 gets status 4, and one with cancelled = 0 gets 3.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE INDEX index_address_job_id ON Address(job_id)");
                database.execSQL("CREATE INDEX index_JobPreferences_job_id_preference_id ON JobPreferences(job_id, preference_id)");
                database.execSQL("ALTER TABLE Job  ADD COLUMN evo_id TEXT ");
                database.execSQL("ALTER TABLE Job  ADD COLUMN ibook_id INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE Job  ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE Job  ADD COLUMN creation_time INTEGER NOT NULL DEFAULT 0");
                // These updates must come after the ALTER that creates status; rows whose
                // cancelled is neither 0 nor 1 keep the default 0.
                database.execSQL("UPDATE Job set status = 4 where cancelled = 1");
                database.execSQL("UPDATE Job set status = 3 where cancelled = 0");
            }
        }

        /**
         * Existing Job rows get NULL in both new columns.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Job  ADD COLUMN owner_name TEXT ");
                database.execSQL("ALTER TABLE Job  ADD COLUMN owner_ni TEXT ");
            }
        }

        /**
         * Creates User with id as primary key; name and token reject NULL.
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `User` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))");
            }
        }
        /**
         * Existing jobs get pob_time 0.
         */
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Job  ADD COLUMN pob_time INTEGER NOT NULL DEFAULT 0");
            }
        }

        /**
         * Only the first call builds; later calls return the same object and ignore their context
         * and executors, so a second call with different executors keeps the first ones.
         */
        @Synchronized
        fun getInstance(context: Context, appExecutors: TaskExecutor): AppDatabase {
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        // The application context is used so the singleton does not keep an
                        // Activity alive.
                        instance = buildDatabase(context.applicationContext, appExecutors!!)
                    }
                }
            }
            return instance!!
        }


        fun buildDatabase(appContext: Context, appExecutors: TaskExecutor): AppDatabase {
            if ("atm-db".isBlank()) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            val callbacks = ArrayList<RoomDatabase.Callback>()
            val typeConverters = ArrayList<Any>()
            val autoMigrationSpecs = ArrayList<AutoMigrationSpec>()
            val migrationContainer = RoomDatabase.MigrationContainer()
            val destructiveFromVersions = LinkedHashSet<Int>()
            // These migrations cover versions 1 through 5; Room picks a path from the installed
            // version to the current one.
            val migrations = arrayOf(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
            val migrationVersions = HashSet<Int>()
            // Collects every version the migrations touch, here {1, 2, 3, 4, 5}, for the
            // destructive-fallback consistency check below.
            for (i in 0 until 4) {
                val migration = migrations[i]
                migrationVersions.add(migration.startVersion)
                migrationVersions.add(migration.endVersion)
            }
            migrationContainer.addMigrations(*Arrays.copyOf(migrations, 4))
            // Room calls onCreate only when the database file is first created, not on upgrade, so
            // DatabaseInitTask runs once per install on appExecutors.executor.
            callbacks.add(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    appExecutors.executor.execute(DatabaseInitTask())
                }
            })
            // One IO executor serves both queries and transactions.
            val ioExecutor = ArchTaskExecutor.getIOThreadExecutor()
            // Any version that is both migrated and listed for destructive fallback is rejected
            // before the configuration is built.
            for (version in migrationVersions) {
                if (destructiveFromVersions.contains(version)) {
                    throw IllegalArgumentException(("Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: "
                            + version).toString())
                }
            }
            val openHelperFactory = FrameworkSQLiteOpenHelperFactory()
            val sdkInt = Build.VERSION.SDK_INT
            // WRITE_AHEAD_LOGGING unless the device is low on RAM, TRUNCATE otherwise
            val journalMode: RoomDatabase.JournalMode
            // For example, on SDK 17 isLowRamDevice cannot be called, so any non-null manager
            // gives WRITE_AHEAD_LOGGING; on SDK 21 a low-RAM device gets TRUNCATE, and a null
            // manager always gives TRUNCATE.
            if (sdkInt >= 16) {
                val manager = appContext.getSystemService("activity") as? ActivityManager
                journalMode = if (manager != null && (if (sdkInt >= 19) !manager.isLowRamDevice else true)) RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING else RoomDatabase.JournalMode.TRUNCATE
            } else {
                journalMode = RoomDatabase.JournalMode.TRUNCATE
            }
            // In Room's positional order, the first true allows main-thread queries and the second
            // makes migration required, so an upgrade with no path throws instead of wiping data.
            // The false keeps downgrades from being destructive.
            val configuration = DatabaseConfiguration(appContext, "atm-db", openHelperFactory, migrationContainer, callbacks, true, journalMode,
                    ioExecutor, ioExecutor, null, true, false, destructiveFromVersions, null, null, null, null, typeConverters, autoMigrationSpecs)

            // Locate and instantiate the generated <Name>_Impl class
            val fullPackage = AppDatabase::class.java.`package`!!.name
            // The package prefix is stripped before dots become underscores. For example,
            // com.branovex.mobile.core.room.AppDatabase becomes AppDatabase_Impl and is
            // loaded as com.branovex.mobile.core.room.AppDatabase_Impl. A nested Outer.Inner
            // would become Outer_Inner_Impl.
            var canonicalName = AppDatabase::class.java.canonicalName!!
            // An empty package would leave the name untouched and load the class without a prefix.
            if (fullPackage.length != 0) {
                canonicalName = canonicalName.substring(fullPackage.length + 1)
            }
            val implName = canonicalName.replace('.', '_') + "_Impl"
            // Failures to find, access or instantiate the class are each rethrown as
            // RuntimeException naming AppDatabase; other reflection errors propagate unchanged.
            val created: Any = try {
                val implClass = Class.forName(if (fullPackage.length == 0) implName else fullPackage + "." + implName, true,
                        AppDatabase::class.java.classLoader)
                implClass.getDeclaredConstructor().newInstance()
            } catch (e: ClassNotFoundException) {
                throw RuntimeException("Cannot find implementation for " + AppDatabase::class.java.canonicalName + ". " + implName
                        + " does not exist")
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot access the constructor " + AppDatabase::class.java.canonicalName)
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to create an instance of " + AppDatabase::class.java.canonicalName)
            }
            val database = created as RoomDatabase
            // The open helper is created from the finished configuration, then the auto-migration
            // specs, the type converters, write-ahead logging and the executors are taken from it.
            // No specs or converters are supplied here, so any required one throws.
            database.init(configuration)
            // The loaded class must extend AppDatabase, or this cast throws ClassCastException.
            return database as AppDatabase
        }
    }

        }
