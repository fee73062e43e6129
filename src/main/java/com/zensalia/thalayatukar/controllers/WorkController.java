/*
 * Mirrors the server's work categories and workers in the work_categories and workers tables, then
 * serves them by category. getWorkers posts the stored user id and token; its handler empties both
 * tables through clearWorkers and inserts categories before workers in one transaction. On success
 * it writes the constructor's version into the versions row named workers. loadCategories lists
 * the categories, and loadWorkers lists the workers whose category_id matches the id a caller
 * passes in.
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
import com.zensalia.thalayatukar.models.WorkCategory;
import com.zensalia.thalayatukar.models.Worker;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class WorkController {

    Database dbHelper;
    SharedPreferences sp;
    /**
     * Saved into the workers row of the versions table only when both tables were committed.
     */
    String version;

    public WorkController(Database dbHelper, String version, SharedPreferences sp) {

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
     * Trims the value's text and parses it as a long, so " 9 " is written as 9; null or
     * non-numeric text throws NumberFormatException, a RuntimeException the try below catches.
     */
    private static String sqlNumber(Object value) {
        return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
    }

    public void getWorkers() {

        GsonRequest request = new GsonRequest<JsonObject>(Request.Method.POST, "https://server.example/Thalayatukar/api/v1/workers", JsonObject.class, null, new Response.Listener<JsonObject>() {

            @Override
            public void onResponse(JsonObject jsonObject) {

                // Both tables are emptied before the parse, so after a successful run they hold
                // only this response's data.
                clearWorkers();

                Gson gson = new Gson();

                // The response object carries two arrays, categories and workers, read by those
                // keys.
                WorkCategory[] categories = gson.fromJson(jsonObject.getAsJsonArray("categories"), WorkCategory[].class);
                Worker[] results = gson.fromJson(jsonObject.getAsJsonArray("workers"), Worker[].class);

                dbHelper.StartBatch();

                dbHelper.ExecuteSql("begin transaction t1");
                // The try covers the inserts and the commit, so a bad id or failing statement ends
                // in the rollback below instead of escaping the handler.
                try {

                    for (WorkCategory category : categories) {

                        // Categories are inserted before the workers that point at them through
                        // category_id.
                        dbHelper.ExecuteSql("insert into `work_categories` (`id`,`name_english`,`name_malayalam`,`image`) values (" +  sqlNumber(category.getId()) + "," + sqlText(category.getNameEnglish()) + "," + sqlText(category.getNameMalayalam()) + "," + sqlText(category.getImage()) + ")");
                    }

                    for (Worker worker : results) {

                        dbHelper.ExecuteSql("insert into `workers` (`id`,`category_id`,`name_english`,`name_malayalam`,`place`,`phone`) values (" +
                                sqlNumber(worker.getId()) + "," + sqlNumber(worker.getCategoryId()) + "," + sqlText(worker.getNameEnglish()) + "," +
                                sqlText(worker.getNameMalayalam()) + "," + sqlText(worker.getPlace()) + "," + sqlText(worker.getPhone()) + ")");

                    }

                    dbHelper.ExecuteSql("commit transaction t1");
                } catch (RuntimeException e) {
                    // A failed insert rolls back the rows before it and closes the batch. The
                    // version stays, so the next sync downloads the list again.
                    e.printStackTrace();
                    dbHelper.ExecuteSql("rollback transaction t1");
                    dbHelper.StopBatch();
                    return;
                }

                dbHelper.StopBatch();

                // Reached only after a successful commit; the rollback path returns before this
                // line.
                dbHelper.ExecuteSql("update versions set version = " + version + " where name = 'workers'");

            }

        }, new Response.ErrorListener() {

            // Network or server failures leave the tables and the version unchanged.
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
     * Sorted by English name, but only id, the Malayalam name and image are filled in. An empty
     * table or any exception yields null, not an empty list.
     */
    public ArrayList<WorkCategory> loadCategories() {

        try {

            Cursor cursor =  dbHelper.GetCursor("select id,name_malayalam,image from work_categories order by name_english");

            if(cursor != null && cursor.moveToFirst()) {

                ArrayList<WorkCategory> list = new ArrayList<>();

                do {

                    WorkCategory item = new WorkCategory();

                    item.setId(cursor.getString(0));
                    item.setNameMalayalam(cursor.getString(1));
                    item.setImage(cursor.getString(2));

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
     * Takes a category id as text and returns the Malayalam name, place and phone of each worker
     * in it, sorted by English name; no matching worker, or any exception, gives null.
     */
    public ArrayList<Worker> loadWorkers(String category) {

        String sql = "select name_malayalam,place,phone from workers where category_id = " + category + " order by name_english";

        try {

            Cursor cursor =  dbHelper.GetCursor(sql);

            if(cursor != null && cursor.moveToFirst()) {

                ArrayList<Worker> list = new ArrayList<>();

                do {

                    Worker item = new Worker();

                    item.setNameMalayalam(cursor.getString(0));
                    item.setPlace(cursor.getString(1));
                    item.setPhone(cursor.getString(2));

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

    public void clearWorkers() {

        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from work_categories");
        // The count is saved before the next delete, since changes() reports only the most recent
        // statement.
        int ch = Integer.parseInt(dbHelper.GetValue("select changes()"));
        dbHelper.ExecuteSql("delete from workers");

        // changes() counts only the last delete, so each delete's count is added up and vacuum
        // runs when either table had rows.
        if(ch + Integer.parseInt(dbHelper.GetValue("select changes()")) > 0){
            dbHelper.ExecuteSql("vacuum");
        }

        dbHelper.StopBatch();

    }

}
