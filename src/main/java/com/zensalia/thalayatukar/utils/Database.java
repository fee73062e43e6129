/*
 * Wraps one local SQLite file whose tables mirror server data sets, plus a versions table that
 * holds a version number per set. Callers pass raw SQL to ExecuteSql, GetValue or GetCursor, and
 * each of these opens the writable database, runs the statement and closes it again. Between
 * StartBatch and StopBatch the isBatchMode flag turns open and close into no-ops, so a run of
 * statements shares one connection. Schema changes go through DATABASE_VERSION: raising it makes
 * SQLiteOpenHelper call onUpgrade, which drops tables and rebuilds them with onCreate.
 */
package com.zensalia.thalayatukar.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mydb";
    /**
     * Existing installs only pick up changes made in onCreate when this number rises, because that
     * is what makes SQLiteOpenHelper run onUpgrade.
     */
    private static final int DATABASE_VERSION = 6;

    /**
     * Set only by StartBatch and StopBatch; if StopBatch is never called, db stays open for the
     * life of this object.
     */
    public boolean isBatchMode = false;

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses if not exists, so when onUpgrade calls onCreate again, any table it
        // did not drop survives with its rows.
        db.execSQL("create table if not exists versions(id integer,name text(30), version integer)");

        db.execSQL("create table if not exists images(id integer,name text(30))");

        db.execSQL("create table if not exists blood_donors(id integer,group_id integer,name_english text(50),name_malayalam text(50),place text(50),phone text(15))");

        db.execSQL("create table if not exists bus_names(id integer,name text(128))");
        // The ten stop columns are declared date and carry the same names as the String fields of
        // BusSchedule.
        db.execSQL("create table if not exists bus_schedule(id integer,bus_id integer,kkm date, kcnd date, tld date, vyd date, ktpr date, emk date, pnr date, tsy date, kkd date, bly date, via text(128))");
        db.execSQL("create table if not exists bus_stations(id integer,name text(128),value text(10))");
        db.execSQL("create table if not exists emergency(id integer,name_english text(50),name_malayalam text(50),place text(50),phone text(15))");
        db.execSQL("create table if not exists hospitals(id integer,name_english text(50),name_malayalam text(50),place text(50),phone text(15))");

        db.execSQL("create table if not exists doctors(id integer,name text(50),category text(128),place text(50),phone text(15),timing text(255))");

        db.execSQL("create table if not exists institutions(id integer,category_id integer,name_english text(50),name_malayalam text(50),place text(50),phone text(15))");
        // These column names equal the @SerializedName keys in Organisation.
        db.execSQL("create table if not exists organisations(id integer,category_id integer,org_name_english text(50),org_name text(50),person_a text(50),phone_a text(15),person_b text(50),phone_b text(15),image text(50))");
        db.execSQL("create table if not exists politician_categories(id integer,name text(50))");
        db.execSQL("create table if not exists politicians(id integer,category_id integer,name_english text(50),name_malayalam text(50),position text(50),phone1 text(15),phone2 text(15))");
        db.execSQL("create table if not exists shop_categories(id integer,name_english text(50),name_malayalam text(50),image text(15))");
        db.execSQL("create table if not exists shops(id integer,category_id integer,name_english text(50),name_malayalam text(50),place text(50),phone text(15),image text(50))");
        db.execSQL("create table if not exists tips(id integer,head text, body text, image text(50))");
        db.execSQL("create table if not exists tourism(id integer,head text, body text, image text(50))");

        db.execSQL("create table if not exists train_timing(id integer,route_id integer, train_no text(50), train_name text(128), from_station text(128), to_station text(128), runs_on text(128), arrival date, departure date, via text(128), classes text(128))");
        db.execSQL("create table if not exists vehicle_categories(id integer,name text(50))");
        db.execSQL("create table if not exists vehicle_types(id integer,category_id integer,name text(50),malayalam text(50))");
        db.execSQL("create table if not exists vehicles(id integer,category_id integer,type_id integer,name_english text(50),name_malayalam text(50),place text(50),phone text(15))");
        db.execSQL("create table if not exists work_categories(id integer,name_english text(50),name_malayalam text(50),image text(15))");
        db.execSQL("create table if not exists workers(id integer,category_id integer,name_english text(50),name_malayalam text(50),place text(50),phone text(15))");

        // Each synced table starts at version 0. onUpgrade drops versions too, so after an
        // upgrade every data set is downloaded again.
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (1, 'images', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (2, 'blood_donors', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (3, 'bus_schedule', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (4, 'emergency', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (5, 'hospitals', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (6, 'institutions', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (7, 'organisations', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (8, 'politicians', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (9, 'shops', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (10, 'tips', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (11, 'tourism', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (12, 'vehicles', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (13, 'workers', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (14, 'doctors', 0)");
        db.execSQL("insert into `versions` (`id`,`name`,`version`) values (15, 'train_timing', 0)");

    }

    /**
     * On first use, getWritableDatabase creates the file and runs onCreate or onUpgrade when
     * needed.
     */
    public void open() throws SQLException {
        if (!isBatchMode) {
            db = this.getWritableDatabase();
        }
    }

    @Override
    public void close() {
        if (!isBatchMode) {
            db.close();
        }
    }

    /**
     * open runs before the flag is set so that it really connects; setting the flag first would
     * skip the connect.
     */
    public void StartBatch() {
        open();
        isBatchMode = true;
    }

    /**
     * The flag is cleared first so that the following close actually closes the connection.
     */
    public void StopBatch() {
        isBatchMode = false;
        close();
    }

    /**
     * If execSQL throws, the exception propagates and the close after it is not reached.
     */
    public void ExecuteSql(String sql) {
        open();
        db.execSQL(sql);
        close();
    }

    /**
     * Returns the first column of the first row as text, or an empty string when there is no row,
     * the value is null or empty, or reading fails. For example, select count(*) on an empty table
     * gives "0". A query that matches no rows makes getString throw on the unpositioned cursor;
     * the catch swallows that and "" comes back.
     */
    public String GetValue(String sql) {
        open();
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();

        String result = "";

        try {
            if (cursor.getString(0).length() > 0) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {

        }

        cursor.close();

        close();

        return result;

    }

    /**
     * Returns the cursor already moved to its first row; the caller owns it and must close it, as
     * loadSlides does in its finally block.
     */
    public Cursor GetCursor(String sql) {

        open();

        Cursor cursor = db.rawQuery(sql, null);

        cursor.moveToFirst();

        close();

        return cursor;
    }

    /**
     * Assigned by open and read by every helper method; after close it still points at the last
     * opened connection.
     */
    private SQLiteDatabase db;


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("drop table if exists config");
            db.execSQL("drop table if exists bus");
            db.execSQL("drop table if exists bus_stations");
            db.execSQL("drop table if exists bus_schedule");
            db.execSQL("drop table if exists auto");
            db.execSQL("drop table if exists train_schedule");
            db.execSQL("drop table if exists taxi");
            db.execSQL("drop table if exists schools");
            db.execSQL("drop table if exists blood_groups");
            db.execSQL("drop table if exists hospitals");
            db.execSQL("drop table if exists hospital");
            db.execSQL("drop table if exists workers");
            db.execSQL("drop table if exists work");
            db.execSQL("drop table if exists emergency");
            db.execSQL("drop table if exists business_men");
            db.execSQL("drop table if exists business");
            db.execSQL("drop table if exists goods");
            db.execSQL("drop table if exists shop");
            db.execSQL("drop table if exists organisations");
            db.execSQL("drop table if exists versions");

            onCreate(db);
        } catch (Exception ex) {

        }
    }
}
