/*
 * Builds a version-1 "atm-db" file by hand with the old Job, address, Preference and
 * JobPreferences tables and a few rows. It then opens the file through AppDatabase's getInstance,
 * so Room migrates it to version 5. The test checks that the version moved, the rows survived and
 * status was derived from cancelled. tearDown closes the database and clears the singleton, so
 * getInstance builds a fresh one next time.
 */
package com.branovex.mobile.core.room;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ccs.TaskExecutor;
import app.job.model.Job;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @After
    public void tearDown() {
        db.close();
        // Without clearing it, the next getInstance would hand back the closed instance.
        AppDatabase.Companion.setInstance(null);
    }

    /** A file written at version 1 opens through getInstance, runs MIGRATION_1_2 .. 4_5 and keeps its rows. */
    @Test
    public void migratesVersion1DatabaseTo5KeepingRows() {
        Application app = RuntimeEnvironment.getApplication();
        // The databases folder may not exist yet in the test sandbox, and openOrCreateDatabase
        // needs it.
        app.getDatabasePath("atm-db").getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("atm-db"), null);
        v1.execSQL("CREATE TABLE `Job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `street` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `instructions` TEXT, `client_name` TEXT, `client_phone` TEXT, `lessee_cif` TEXT, `passenger_name` TEXT, `assignation_time` INTEGER NOT NULL, `finishing_time` INTEGER NOT NULL, `book_time` TEXT, `account` INTEGER NOT NULL, `account_name` TEXT, `account_number` TEXT, `account_reference` TEXT, `bill_no` INTEGER, `bill_date` TEXT, `bill_template` TEXT, `callsign` TEXT, `lessor_name` TEXT, `lessor_cif` TEXT, `driver_registration` TEXT, `driver_name` TEXT, `driver_ni` TEXT, `other_phone` TEXT, `fixed_price` INTEGER, `evo_fare` TEXT, `fare` INTEGER, `extra` INTEGER, `wait` INTEGER, `kms` INTEGER)");
        v1.execSQL("CREATE TABLE `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` TEXT, `number` TEXT, `street` TEXT, `post_code` TEXT, `district` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `order` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Job`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        v1.execSQL("CREATE TABLE `Preference` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        v1.execSQL("CREATE TABLE `JobPreferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preference_id` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, FOREIGN KEY(`job_id`) REFERENCES `Job`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`preference_id`) REFERENCES `Preference`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Columns not listed stay null or use defaults; assignation_time and account are fixed at
        // 0.
        String insert = "INSERT INTO Job (number, street, cancelled, assignation_time, finishing_time, account, driver_name) VALUES (?, ?, ?, 0, ?, 0, ?)";
        // Job 11: not cancelled, driver Ana; job 12 below is cancelled, driver Luis.
        v1.execSQL(insert, new Object[] {11, 1, 0, 1000L, "Ana"});
        v1.execSQL(insert, new Object[] {12, 0, 1, 2000L, "Luis"});
        // job_id 1 is the first autoincrement id, that of job 11.
        v1.execSQL("INSERT INTO address (street, latitude, longitude, `order`, job_id) VALUES (?, 40.4, -3.7, 0, 1)", new Object[] {"Gran Via"});
        // The stored version is what makes Room run the migrations from 1 on.
        v1.setVersion(1);
        v1.close();

        db = AppDatabase.Companion.getInstance(app, new TaskExecutor());

        List<Job> jobs = db.jobDao().getPendingJobs();
        assertEquals(5, db.getOpenHelper().getWritableDatabase().getVersion());
        assertEquals(2, jobs.size());
        // The query's order is not relied on; jobs are matched by number.
        Job first = jobs.get(0).number == 11 ? jobs.get(0) : jobs.get(1);
        Job second = first == jobs.get(0) ? jobs.get(1) : jobs.get(0);
        // status is filled in from cancelled: 0 -> 3 (finished), 1 -> 4 (cancelled)
        assertEquals(3, first.status);
        assertEquals("Ana", first.jobSession.driverName);
        assertEquals(4, second.status);
        // The address row still belongs to job 1 after the migrations.
        assertEquals(1, db.query("SELECT * FROM address WHERE job_id = ?", new Object[] {1}).getCount());
    }
}
