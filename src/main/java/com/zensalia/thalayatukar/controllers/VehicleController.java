/*
 * Syncs three related tables, vehicle_categories, vehicle_types and vehicles, from one server
 * response and builds driver lists from them. getVehicles posts the stored user id and token; its
 * handler empties all three tables through clearVehicles, inserts the categories, then the types,
 * then the vehicles in one transaction, and afterwards writes the constructor's version into the
 * versions row named vehicles. The load methods read the vehicles table, alone or joined to
 * vehicle_types, into VehicleCategory or VehicleDriver objects. loadDrivers interleaves header
 * entries with driver entries so a list shows vehicles grouped by type.
 */
package com.zensalia.thalayatukar.controllers;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zensalia.thalayatukar.Application;
import com.zensalia.thalayatukar.models.Vehicle;
import com.zensalia.thalayatukar.models.VehicleCategory;
import com.zensalia.thalayatukar.models.VehicleDriver;
import com.zensalia.thalayatukar.models.VehicleType;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class VehicleController {

    Database dbHelper;
    SharedPreferences sp;
    /**
     * Written into the vehicles row of the versions table after all three tables are committed.
     */
    String version;

    public VehicleController(Database dbHelper, String version, SharedPreferences sp) {

        this.dbHelper = dbHelper;
        this.sp = sp;
        this.version = version;

    }

    private static String sqlText(Object value) {
        // Quotes a value as an SQL string literal and doubles embedded quotes, e.g. O'Neil becomes
        // 'O''Neil'. A null value is stored as the empty text.
        return DatabaseUtils.sqlEscapeString(Objects.toString(value, ""));
    }

    /**
     * Used for every id column; the value's text is trimmed and parsed as a long, so " 3 " becomes
     * 3, and null or non-numeric text throws NumberFormatException.
     */
    private static String sqlNumber(Object value) {
        return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
    }

    public void getVehicles() {

        GsonRequest request = new GsonRequest<JsonObject>(Request.Method.POST, "https://server.example/Thalayatukar/api/v1/vehicles", JsonObject.class, null, new Response.Listener<JsonObject>() {

            @Override
            public void onResponse(JsonObject jsonObject) {

                // Clears all three tables before any insert, so each holds only what this response
                // carries.
                clearVehicles();

                Gson gson = new Gson();

                // The response is one object; the keys categories, types and vehicles each hold an
                // array that fills the table of the same kind.
                VehicleCategory[] categories = gson.fromJson(jsonObject.getAsJsonArray("categories"), VehicleCategory[].class);
                VehicleType[] types = gson.fromJson(jsonObject.getAsJsonArray("types"), VehicleType[].class);
                Vehicle[] results = gson.fromJson(jsonObject.getAsJsonArray("vehicles"), Vehicle[].class);

                dbHelper.StartBatch();

                dbHelper.ExecuteSql("begin transaction t1");

                // Categories go in first, then types carrying a category_id, then vehicles
                // carrying both ids, all inside the one transaction begun above.
                for (VehicleCategory category : categories) {

                    dbHelper.ExecuteSql("insert into `vehicle_categories` (`id`,`name`) values (" +  sqlNumber(category.getId()) + "," + sqlText(category.getName()) + ")");
                }

                for (VehicleType type : types) {

                    dbHelper.ExecuteSql("insert into `vehicle_types` (`id`,`category_id`,`name`,`malayalam`) values (" +  sqlNumber(type.getId()) + "," + sqlNumber(type.getCategoryId()) + "," + sqlText(type.getName()) + "," + sqlText(type.getMalayalam()) + ")");

                }

                for (Vehicle vehicle : results) {

                    dbHelper.ExecuteSql("insert into `vehicles` (`id`,`category_id`,`type_id`,`name_english`,`name_malayalam`,`place`,`phone`) values (" +
                            sqlNumber(vehicle.getId()) + "," + sqlNumber(vehicle.getCategoryId()) + "," + sqlNumber(vehicle.getTypeId()) + "," + sqlText(vehicle.getNameEnglish()) + "," +
                            sqlText(vehicle.getNameMalayalam()) + "," + sqlText(vehicle.getPlace()) + "," + sqlText(vehicle.getPhone()) + ")");

                }

                dbHelper.ExecuteSql("commit transaction t1");

                dbHelper.StopBatch();

                // Runs after the commit, so the version changes only once all three tables are
                // written.
                dbHelper.ExecuteSql("update versions set version = " + version + " where name = 'vehicles'");

            }

        }, new Response.ErrorListener() {

            // On failure the three tables and the version are left as they were.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", sp.getString("USER_ID", "0"));
                params.put("rec_token", sp.getString("REC_TOKEN", "0"));

                return params;

            }
        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(request);

    }

    /**
     * Returns id and name for every stored category, unordered. An empty table or any exception
     * gives null rather than an empty list.
     */
    public ArrayList<VehicleCategory> loadCategories() {

        try {

            Cursor cursor =  dbHelper.GetCursor("select id,name from vehicle_categories");

            if(cursor != null && cursor.moveToFirst()) {

                ArrayList<VehicleCategory> list = new ArrayList<>();

                do {

                    VehicleCategory item = new VehicleCategory();

                    item.setId(cursor.getString(0));
                    item.setName(cursor.getString(1));

                    list.add(item);

                } while (cursor.moveToNext());

                cursor.close();

                return list;
            }
            else{
                cursor.close();
            }

        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Lists vehicles with category_id 1, ordered by English name but returning the Malayalam name
     * with place and phone. Unlike loadCategories, no rows gives an empty list; null comes only
     * from a null cursor or an exception.
     */
    public ArrayList<VehicleDriver> loadAutoDrivers() {

        ArrayList<VehicleDriver> list = new ArrayList<>();

        try {

            Cursor cursor =  dbHelper.GetCursor("select v.name_malayalam as vehicle_name,v.place,v.phone from vehicles v where v.category_id = 1 order by name_english");

            if(cursor != null) {

                if(cursor.moveToFirst()){

                    do {

                        VehicleDriver item = new VehicleDriver();

                        item.setVehicleName(cursor.getString(0));
                        item.setPlace(cursor.getString(1));
                        item.setPhone(cursor.getString(2));
                        list.add(item);

                    } while (cursor.moveToNext());

                }

                cursor.close();

                return list;
            }

        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Same as loadAutoDrivers but for category_id 4: sorted by English name, carries the Malayalam
     * name, place and phone, and returns an empty list when nothing matches.
     */
    public ArrayList<VehicleDriver> loadRentCar() {

        ArrayList<VehicleDriver> list = new ArrayList<>();

        try {

            Cursor cursor =  dbHelper.GetCursor("select v.name_malayalam as vehicle_name,v.place,v.phone from vehicles v where v.category_id = 4 order by name_english");

            if(cursor != null) {

                if(cursor.moveToFirst()){

                    do {

                        VehicleDriver item = new VehicleDriver();

                        item.setVehicleName(cursor.getString(0));
                        item.setPlace(cursor.getString(1));
                        item.setPhone(cursor.getString(2));
                        list.add(item);

                    } while (cursor.moveToNext());

                }

                cursor.close();

                return list;
            }

        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Builds a grouped list for one category. Each vehicle type in use is queried in turn, and a
     * type with at least one vehicle in this category adds a header entry followed by its drivers.
     * Example: vehicles use types 2 and 5, but category 3 has vehicles only of type 5, so the
     * result is a header for type 5 and then its drivers, with no entry for type 2.
     */
    public ArrayList<VehicleDriver> loadDrivers(String category) {

        ArrayList<VehicleDriver> list = new ArrayList<>();

        try {

            // Distinct type ids across all vehicles of every category, ascending; group by yields
            // each id once, and this order sets the order of the groups.
            Cursor typeCursor =  dbHelper.GetCursor("select type_id from vehicles group by type_id order by type_id");

            if(typeCursor != null) {

                if(typeCursor.moveToFirst()){

                    do {

                        // The join with vehicle_types supplies the Malayalam type name for the
                        // header, and within a group drivers are sorted by English name.
                        String sql = "select v.name_malayalam as vehicle_name,v.place,v.phone, vt.id as type_id, vt.malayalam as type from vehicles v, vehicle_types vt where vt.id = v.type_id and v.category_id = " + category + " and v.type_id = " + typeCursor.getString(0) + " order by v.name_english";

                        Log.i("sql2", sql);

                        Cursor cursor =  dbHelper.GetCursor(sql);

                        if(cursor != null) {

                            if(cursor.moveToFirst()){

                                // header row for the vehicle type
                                VehicleDriver head = new VehicleDriver();

                                // The first row gives the header's type id and name; every row of
                                // this query shares them because v.type_id is fixed.
                                head.setHead(true);
                                head.setTypeId(cursor.getString(3));
                                head.setType(cursor.getString(4));
                                list.add(head);

                                do {

                                    VehicleDriver item = new VehicleDriver();

                                    Log.i("driver", cursor.getString(0));

                                    item.setVehicleName(cursor.getString(0));
                                    item.setPlace(cursor.getString(1));
                                    item.setPhone(cursor.getString(2));
                                    list.add(item);

                                } while (cursor.moveToNext());

                            }

                            // Each inner cursor is closed before the next type is queried.
                            cursor.close();
                        }

                    } while (typeCursor.moveToNext());

                }

                typeCursor.close();

                // No matching vehicles gives an empty list; null comes only from a null type
                // cursor or an exception.
                return list;
            }

        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    public void clearVehicles() {

        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from vehicle_categories");
        // Each delete's count is read right after it, since a later delete replaces the value
        // changes() returns.
        int ch = Integer.parseInt(dbHelper.GetValue("select changes()"));
        dbHelper.ExecuteSql("delete from vehicle_types");
        ch += Integer.parseInt(dbHelper.GetValue("select changes()"));
        dbHelper.ExecuteSql("delete from vehicles");

        // changes() counts only the last delete, so each delete's count is added up and vacuum
        // runs when any of the three tables had rows.
        if(ch + Integer.parseInt(dbHelper.GetValue("select changes()")) > 0){
            dbHelper.ExecuteSql("vacuum");
        }

        dbHelper.StopBatch();

    }

}
