/*
 * Keeps a local copy of the bus timetable and answers route queries from it. getBusSchedule posts
 * the stored user id and token. When a reply arrives, clearTiming empties the names, stations and
 * schedule tables, the three JSON arrays are inserted in one transaction, and the bus_schedule row
 * in versions is set to the version given at construction. loadStations and loadTiming only read
 * those tables, so they see nothing new until a reply has been stored. Each of the two reads
 * returns null, not an empty list, when there are no rows or the query throws.
 */
package com.zensalia.thalayatukar.controllers;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zensalia.thalayatukar.Application;
import com.zensalia.thalayatukar.models.BusName;
import com.zensalia.thalayatukar.models.BusSchedule;
import com.zensalia.thalayatukar.models.BusStation;
import com.zensalia.thalayatukar.models.BusTiming;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BusController {
    /**
     * Every write and read here goes through this helper's ExecuteSql, GetValue and GetCursor
     * calls.
     */
    Database dbHelper;
    SharedPreferences sp;
    /**
     * Written to the versions table only after a reply's rows are committed; it is not sent with
     * the request.
     */
    String version;

    public BusController(Database dbHelper, String version, SharedPreferences sp) {
        this.dbHelper = dbHelper;
        this.sp = sp;
        this.version = version;
    }

    /**
     * Makes any value a quoted SQL string literal, with embedded single quotes doubled.
     * A missing field (null) is stored as the empty text, which the lists and the bus query read as
     * no value.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(Objects.toString(value, ""));
    }

    public void getBusSchedule() {

        // The request is only queued here and the method returns at once; all database work
        // happens later in the listener when a reply comes.
        GsonRequest jsObjRequest = new GsonRequest(Request.Method.POST, "https://api.example/Thalayatukar/api/v1/bus_schedule", JsonObject.class, null,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(final JsonObject jsonObject) {
                        // Emptying the three tables first leaves them holding only this reply's
                        // rows once the inserts finish.
                        clearTiming();
                        Gson gson = new Gson();
                        BusName[] names = gson.fromJson(jsonObject.getAsJsonArray("names"), BusName[].class);
                        BusStation[] stations = gson.fromJson(jsonObject.getAsJsonArray("stations"), BusStation[].class);
                        BusSchedule[] schedule = gson.fromJson(jsonObject.getAsJsonArray("schedule"), BusSchedule[].class);

                        // Insert names, stations and schedule

                        dbHelper.StartBatch();
                        // All inserts share one transaction so the whole reply is committed
                        // together, inside the helper's batch.
                        dbHelper.ExecuteSql("begin transaction t1");
                        for (BusName name : names) {
                            dbHelper.ExecuteSql("insert into `bus_names` (`id`,`name`) values (" + quote(name.getId()) + "," + quote(name.getName()) + ")");
                        }
                        for (BusStation station : stations) {
                            dbHelper.ExecuteSql("insert into `bus_stations` (`id`,`name`,`value`) values (" + quote(station.getId()) + "," + quote(station.getName()) + "," + quote(station.getValue()) + ")");
                        }
                        // Each schedule row holds one bus's time under each stop column; a stop
                        // with no value arrives as null and is stored as empty text, which
                        // loadTiming filters out.
                        for (BusSchedule busSchedule : schedule) {
                            dbHelper.ExecuteSql("insert into `bus_schedule` (`id`,`bus_id`,`kkm`, `kcnd`, `tld`,`vyd`, `ktpr`, `emk`, `pnr`, `tsy`, `kkd`, `bly`, `via`) values(" + quote(busSchedule.getId()) + "," + quote(busSchedule.getBusId()) + "," + quote(busSchedule.getKkm()) + "," + quote(busSchedule.getKcnd()) + "," + quote(busSchedule.getTld()) + "," + quote(busSchedule.getVyd()) + "," + quote(busSchedule.getKtpr()) + "," + quote(busSchedule.getEmk()) + "," + quote(busSchedule.getPnr()) + "," + quote(busSchedule.getTsy()) + "," + quote(busSchedule.getKkd()) + "," + quote(busSchedule.getBly()) + "," + quote(busSchedule.getVia()) + ")");
                        }
                        dbHelper.ExecuteSql("commit transaction t1");
                        dbHelper.StopBatch();

                        // Runs after the commit, so the version moves only once the rows are in;
                        // an error reply leaves both the old rows and the old version.
                        dbHelper.ExecuteSql("update versions set version = " + quote(version) + " where name = 'bus_schedule'");

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // These go as POST form fields, and "0" is sent for a key with no stored
                // preference.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sp.getString("USER_ID", "0"));
                params.put("rec_token", sp.getString("REC_TOKEN", "0"));
                return params;
            }
        };

        Application.getInstance().addToRequestQueue(jsObjRequest);
    }

    public void clearTiming() {
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from bus_names");
        int ch = Integer.parseInt(dbHelper.GetValue("select changes()"));
        dbHelper.ExecuteSql("delete from bus_schedule");
        // For example, 5 names and 40 schedule rows give ch = 45, so vacuum runs even when the
        // stations table was already empty.
        ch += Integer.parseInt(dbHelper.GetValue("select changes()"));
        dbHelper.ExecuteSql("delete from bus_stations");
        // changes() counts only the last statement, so each delete's count is added up. Vacuum,
        // which rebuilds the file to reclaim freed pages, runs when any of the three tables had
        // rows.
        if (ch + Integer.parseInt(dbHelper.GetValue("select changes()")) > 0) {
            dbHelper.ExecuteSql("vacuum");
        }
        dbHelper.StopBatch();
    }

    /**
     * Returns all stations sorted by name, reading select * by position (0 id, 1 name, 2 value),
     * so the table's column order must match that.
     */
    public ArrayList<BusStation> loadStations() {
        String sql = "select * from bus_stations order by name";
        try {
            Cursor cursor = dbHelper.GetCursor(sql);
            if (cursor != null && cursor.moveToFirst()) {

                ArrayList<BusStation> resultInfos = new ArrayList<>();
                do {
                    BusStation busStationObj = new BusStation();
                    busStationObj.setId (cursor.getString(0));
                    busStationObj.setName (cursor.getString(1));
                    busStationObj.setValue (cursor.getString(2));
                    resultInfos.add(busStationObj);
                } while (cursor.moveToNext());
                cursor.close();
                return resultInfos;
            }
            cursor.close();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists buses that serve both stop columns and reach column1 before column2. column1 and
     * column2 are bus_schedule column names such as tld or ktpr, put straight into the SQL, so
     * they must name real columns. fromStation and toStation are only copied into each result for
     * display.
     */
    public ArrayList<BusTiming> loadTiming(String column1, String column2, String fromStation, String toStation) {

        // s.column1 < s.column2 compares the stored texts, which matches time order for
        // zero-padded HH:MM values like 06:05 and 07:55; it drops buses that reach the second stop
        // first.
        String sql = "select b.name,s."+column1+",s."+column2+",s.via from bus_schedule s," +
                "bus_names b where b.id=s.bus_id and s."+column1+"!='' and s."+column2+
                "!='' and s."+column1+"<s."+column2+" order by s."+column1;

        try {
            Cursor cursor = dbHelper.GetCursor(sql);
            if (cursor != null && cursor.moveToFirst()) {

                ArrayList<BusTiming> resultInfos = new ArrayList<>();

                // Fixed extra service added ahead of the stored timings for these routes
                if(column1.equals("tld") && column2.equals("kkd")) {
                    BusTiming busTimingObj = new BusTiming();
                    busTimingObj.setBusName("കെ എസ് ആർ ടി സി");
                    busTimingObj.setFromTime("06:05");
                    busTimingObj.setToTime("07:55");
                    // Unlike the ktpr case, this route shows a fixed departure station rather than
                    // fromStation.
                    busTimingObj.setFromStation("കട്ടിപ്പാറ");
                    busTimingObj.setToStation(toStation);
                    busTimingObj.setVia("കട്ടിപ്പാറ - മെഡിക്കൽ കോളേജ്");
                    resultInfos.add(busTimingObj);
                } else if(column1.equals("ktpr") && column2.equals("kkd")) {
                    BusTiming busTimingObj = new BusTiming();
                    busTimingObj.setBusName("കെ എസ് ആർ ടി സി");
                    busTimingObj.setFromTime("06:05");
                    busTimingObj.setToTime("07:55");
                    busTimingObj.setFromStation(fromStation);
                    busTimingObj.setToStation(toStation);
                    busTimingObj.setVia("കട്ടിപ്പാറ - മെഡിക്കൽ കോളേജ്");
                    resultInfos.add(busTimingObj);
                }

                // Stored rows follow the SQL order, by time at column1.
                do {
                    BusTiming busTimingObj = new BusTiming();
                    busTimingObj.setBusName (cursor.getString(0));
                    busTimingObj.setFromTime(cursor.getString(1));
                    busTimingObj.setToTime(cursor.getString(2));
                    busTimingObj.setFromStation(fromStation);
                    busTimingObj.setToStation(toStation);
                    busTimingObj.setVia(cursor.getString(3));
                    resultInfos.add(busTimingObj);
                } while (cursor.moveToNext());
                cursor.close();
                return resultInfos;
            }
            cursor.close();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
