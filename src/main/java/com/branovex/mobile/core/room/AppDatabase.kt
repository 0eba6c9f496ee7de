package com.branovex.mobile.core.room

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.dao.AddressDao
import app.dao.JobDao
import app.dao.PreferenceDao
import app.dao.UserDao
import app.dao.UserDao2
import e1.b_2
import e1.j_2
import e1.m_2
import e1.o_2
import app.ccs.TaskExecutor
import j1.c_2
import j1.f_2
import j6.d_2
import java.util.ArrayList
import java.util.Arrays
import java.util.BitSet
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import t5.l_2
import task.DatabaseInitTask

abstract class AppDatabase : j_2() {

    abstract fun userDao(): UserDao
    abstract fun configDao(): UserDao2
    abstract fun jobDao(): JobDao
    abstract fun preferenceDao(): PreferenceDao
    abstract fun addressDao(): AddressDao


    companion object {
        var instance: AppDatabase? = null
        val MIGRATION_1_2: f1.a_2 = object : f1.a_2(1, 2) {
            override fun a(database: c_2) {
                database.l("CREATE INDEX index_address_job_id ON Address(job_id)");
                database.l("CREATE INDEX index_JobPreferences_job_id_preference_id ON JobPreferences(job_id, preference_id)");
                // SQLite needs a DEFAULT when it adds a NOT NULL column to a table that already
                // has rows. That DEFAULT is what existing rows receive.
                database.l("ALTER TABLE Job  ADD COLUMN evo_id TEXT ");
                database.l("ALTER TABLE Job  ADD COLUMN ibook_id INTEGER NOT NULL DEFAULT 0");
                database.l("ALTER TABLE Job  ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
                database.l("ALTER TABLE Job  ADD COLUMN creation_time INTEGER NOT NULL DEFAULT 0");
                // Status is filled in from cancelled. A row with cancelled 1 gets 4, a row with
                // cancelled 0 gets 3, and any other value keeps the default 0.
                database.l("UPDATE Job set status = 4 where cancelled = 1");
                database.l("UPDATE Job set status = 3 where cancelled = 0");
            }
        }

        val MIGRATION_2_3: f1.a_2 = object : f1.a_2(2, 3) {
            override fun a(database: c_2) {
                database.l("ALTER TABLE Job  ADD COLUMN owner_name TEXT ");
                database.l("ALTER TABLE Job  ADD COLUMN owner_ni TEXT ");
            }
        }

        val MIGRATION_3_4: f1.a_2 = object : f1.a_2(3, 4) {
            override fun a(database: c_2) {
                database.l("CREATE TABLE `User` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))");
            }
        }
        val MIGRATION_4_5: f1.a_2 = object : f1.a_2(4, 5) {
            override fun a(database: c_2) {
                database.l("ALTER TABLE Job  ADD COLUMN pob_time INTEGER NOT NULL DEFAULT 0");
            }
        }

        /**
         * Both locks guard one lazy build, so every caller gets the same instance. The application
         * context is used so the database never keeps an activity alive.
         */
        @Synchronized
        fun getInstance(context: Context, appExecutors: TaskExecutor): AppDatabase {
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        instance = buildDatabase(context.applicationContext, appExecutors!!)
                    }
                }
            }
            return instance!!
        }


        fun buildDatabase(appContext: Context, appExecutors: TaskExecutor): AppDatabase {
            if (d_2.U("atm-db")) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            val callbacks = ArrayList<j_2.a_2>()
            val typeConverters = ArrayList<Any>()
            val autoMigrationSpecs = ArrayList<Any>()
            val migrationContainer = j_2.b_2()
            val destructiveFromVersions = LinkedHashSet<Int>()
            val migrations = arrayOf(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
            val migrationVersions = HashSet<Int>()
            // Every start and end version is collected so it can be checked against the
            // destructive-fallback set. That set is never filled here, so the check below never
            // throws.
            for (i in 0 until 4) {
                val migration = migrations[i]
                migrationVersions.add(migration.a)
                migrationVersions.add(migration.b)
            }
            migrationContainer.a(*Arrays.copyOf(migrations, 4))
            // The init task is handed to the background executor, so the callback does not run it
            // on the calling thread.
            callbacks.add(object : j_2.a_2() {
                override fun a(db: c_2) {
                    appExecutors.backgroundExecutor.execute(DatabaseInitTask())
                }
            })
            val ioExecutor = m.b_2.d
            for (version in migrationVersions) {
                if (destructiveFromVersions.contains(version)) {
                    throw IllegalArgumentException(k.g_2.a("Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: ",
                            version).toString())
                }
            }
            val openHelperFactory = f_2()
            val sdkInt = Build.VERSION.SDK_INT
            // 3 enables write-ahead logging, 2 leaves it off
            val journalMode: Int
            if (sdkInt >= 16) {
                val manager = appContext.getSystemService("activity") as? ActivityManager
                journalMode = if (manager != null && (if (sdkInt >= 19) !manager.isLowRamDevice else true)) 3 else 2
            } else {
                journalMode = 2
            }
            val configuration = b_2(appContext, "atm-db", openHelperFactory, migrationContainer, callbacks, true, journalMode,
                    ioExecutor, ioExecutor, false, true, destructiveFromVersions, typeConverters, autoMigrationSpecs)

            // Locate and instantiate the generated <Name>_Impl class
            val fullPackage = AppDatabase::class.java.`package`!!.name
            // The package prefix is stripped before dots become underscores. For example,
            // com.branovex.mobile.core.room.AppDatabase becomes AppDatabase_Impl and is
            // loaded as com.branovex.mobile.core.room.AppDatabase_Impl. A nested Outer.Inner
            // would become Outer_Inner_Impl.
            var canonicalName = AppDatabase::class.java.canonicalName!!
            if (fullPackage.length != 0) {
                canonicalName = canonicalName.substring(fullPackage.length + 1)
            }
            val implName = canonicalName.replace('.', '_') + "_Impl"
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
            val database = created as j_2
            // The open helper is created from the finished configuration before any specs or
            // converters are resolved.
            database.d = database.e(configuration)

            val requiredSpecs = database.h()
            val usedSpecs = BitSet()
            val autoMigrationSpecMap = database.h
            val providedSpecs = configuration.p
            // Each required spec takes the last matching provided instance, and a missing match
            // throws. The loop after it rejects any provided spec that was never used. No specs
            // are supplied here, so any required spec fails.
            for (specClass in requiredSpecs) {
                var foundIndex = -1
                for (index in providedSpecs.size - 1 downTo 0) {
                    if (specClass.isAssignableFrom(providedSpecs[index].javaClass)) {
                        usedSpecs.set(index)
                        foundIndex = index
                        break
                    }
                }
                if (foundIndex < 0) {
                    throw IllegalArgumentException("A required auto migration spec (" + specClass.canonicalName
                            + ") is missing in the database configuration.")
                }
                autoMigrationSpecMap.put(specClass, providedSpecs[foundIndex])
            }
            for (index in providedSpecs.size - 1 downTo 0) {
                if (!usedSpecs.get(index)) {
                    throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                }
            }
            for (autoMigration in database.f(autoMigrationSpecMap)) {
                val startVersion = autoMigration.a
                val container = configuration.d
                val migrationsByStart = container.a
                val alreadyPresent: Boolean
                // An auto migration is added only when no migration is already registered for the
                // same start and end pair, so the hand-written ones above take precedence.
                if (migrationsByStart.containsKey(startVersion)) {
                    val endVersions = (migrationsByStart[startVersion] ?: l_2.c) as Map<Any?, *>
                    alreadyPresent = endVersions.containsKey(autoMigration.b)
                } else {
                    alreadyPresent = false
                }
                if (!alreadyPresent) {
                    container.a(autoMigration)
                }
            }

            val copyOpenHelper = j_2.n(m_2::class.java, database.g()) as m_2?
            if (copyOpenHelper != null) {
                copyOpenHelper.c = configuration
            }
            val autoClosingHelper = j_2.n(e1.a_2::class.java, database.g()) as e1.a_2?
            val invalidationTracker = database.e
            if (autoClosingHelper != null) {
                // no auto-closer is configured for this database
                throw NullPointerException("autoCloser")
            }
            if (Build.VERSION.SDK_INT >= 16) {
                // The journal mode chosen above is applied to the helper, so only mode 3 turns
                // write-ahead logging on.
                val writeAheadLogging = configuration.g == 3
                database.g().setWriteAheadLoggingEnabled(writeAheadLogging)
            }
            database.g = configuration.e
            database.b = configuration.h
            val transactionExecutor: Executor = configuration.i
            database.c = o_2(transactionExecutor)
            database.f = configuration.f
            val multiInstanceIntent = configuration.j
            // Multi-instance invalidation is set up only when the configuration carries an intent.
            // It also needs a database name and the tracker's query executor, and it throws if
            // either is absent.
            if (multiInstanceIntent != null) {
                val databaseName = configuration.b ?: throw IllegalArgumentException("Required value was null.")
                val context = configuration.a
                val queryExecutor: Executor = invalidationTracker.a.b
                        ?: throw UninitializedPropertyAccessException("lateinit property internalQueryExecutor has not been initialized")
                androidx.room.e_2(context, databaseName, multiInstanceIntent, invalidationTracker, queryExecutor)
            }

            val requiredConverters = database.i()
            val usedConverters = BitSet()
            val providedConverters = configuration.o
            // Type converters are matched the same way as the specs, with the last match winning
            // and unused converters rejected. No converters are supplied here, so any required one
            // throws.
            for ((daoClass, converterClasses) in requiredConverters) {
                for (converterClass in converterClasses) {
                    var foundIndex = -1
                    for (index in providedConverters.size - 1 downTo 0) {
                        if (converterClass.isAssignableFrom(providedConverters[index].javaClass)) {
                            usedConverters.set(index)
                            foundIndex = index
                            break
                        }
                    }
                    if (foundIndex < 0) {
                        throw IllegalArgumentException("A required type converter (" + converterClass + ") for " + daoClass.canonicalName
                                + " is missing in the database configuration.")
                    }
                    database.l.put(converterClass, providedConverters[foundIndex])
                }
            }
            for (index in providedConverters.size - 1 downTo 0) {
                if (!usedConverters.get(index)) {
                    throw IllegalArgumentException("Unexpected type converter " + providedConverters[index]
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
                }
            }
            return database as AppDatabase
        }
    }

        }
