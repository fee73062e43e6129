/*
 * Syncs politician categories and politicians from a remote service into two local tables and
 * reads them back for display. getPoliticians posts the saved user id and token and expects an
 * object holding a categories array and a politicians array. The listener clears both tables with
 * clearPoliticians, parses the arrays, and inserts categories, then politicians, in one
 * transaction inside a Database batch. If an insert throws, the transaction rolls back and the
 * listener returns before the version is written; otherwise the constructor's version is stored
 * for politicians. loadCategories reads the downloaded categories, and loadPoliticians returns the
 * politicians of one category.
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
import com.zensalia.thalayatukar.models.Politician;
import com.zensalia.thalayatukar.models.PoliticianCategory;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PoliticianController {

    Database dbHelper;
    SharedPreferences sp;
    /**
     * Saved for politicians only after the inserts commit; neither the rollback path nor the empty
     * error listener writes it.
     */
    String version;

    public PoliticianController(Database dbHelper, String version, SharedPreferences sp) {
        this.dbHelper = dbHelper;
        this.sp = sp;
        this.version = version;
    }

    public void getPoliticians() {

        // Only queues the request; both tables are rebuilt later in onResponse.
        GsonRequest request = new GsonRequest<JsonObject>(
                Request.Method.POST,
                "https://directory.example/api/v1/politicians",
                JsonObject.class,
                null,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {

                        // Runs in its own batch before parsing, so the downloaded rows replace the
                        // old ones rather than adding to them.
                        clearPoliticians();
                        Gson gson = new Gson();
                        // getAsJsonArray picks each array out of the response object by its key,
                        // and Gson maps each element onto the model's fields.
                        PoliticianCategory[] categories = gson.fromJson(response.getAsJsonArray("categories"), PoliticianCategory[].class);
                        Politician[] politicians = gson.fromJson(response.getAsJsonArray("politicians"), Politician[].class);


                        // Loading into database
                        dbHelper.StartBatch();

                        dbHelper.ExecuteSql("begin transaction t1");
                        try {
                            // Categories go in before politicians within the same transaction, so
                            // the rollback below undoes both when either fails.
                            for (PoliticianCategory category : categories) {
                                String query = "insert into `politician_categories` (`id`,`name`) values ("
                                        + sqlNumber(category.getId()) + ",'" + Objects.toString(category.getName(), "").replace("'", "''") + "')";

                                dbHelper.ExecuteSql(query);
                            }
                            for (Politician politician : politicians) {
                                // Names and position are quoted with single quotes doubled, both
                                // phones use sqlEscapeString, and null fields become empty
                                // strings. Example: a position of Ward 4's member becomes 'Ward
                                // 4''s member'.
                                String query = "insert into `politicians` (`id`,`category_id`,`name_english`,`name_malayalam`,`position`,`phone1`,`phone2`) values ("
                                        + sqlNumber(politician.getId()) + "," + sqlNumber(politician.getCategoryId()) + ",'" + Objects.toString(politician.getNameEnglish(), "").replace("'", "''") + "','" + Objects.toString(politician.getNameMalayalam(), "").replace("'", "''") + "','" + Objects.toString(politician.getPosition(), "").replace("'", "''") + "'," + DatabaseUtils.sqlEscapeString(Objects.toString(politician.getPhone1(), "")) + "," + DatabaseUtils.sqlEscapeString(Objects.toString(politician.getPhone2(), "")) + ")";

                                dbHelper.ExecuteSql(query);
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
                        // Reached only after the commit, and runs outside the transaction.
                        dbHelper.ExecuteSql("update versions set version = " + sqlNumber(version) + " where name = 'politicians'");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sp.getString("USER_ID", "0") );
                params.put("rec_token", sp.getString("REC_TOKEN", "0") );
                return params;
            }
        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(request);
     }

     /**
      * Returns the stored categories with no order by clause, or null when the table is empty or
      * the query throws. getString(0) and getString(1) take the first two columns of select *, so
      * the table must keep id before name.
      */
     public ArrayList<PoliticianCategory> loadCategories() {

         String query = "select * from politician_categories";
         try {
             Cursor res = dbHelper.GetCursor(query);
             if (res != null && res.moveToFirst()) {
                 ArrayList<PoliticianCategory> categories = new ArrayList<>();
                 do {
                     PoliticianCategory category = new PoliticianCategory();
                     category.setId(res.getString(0));
                     category.setName(res.getString(1));

                     categories.add(category);
                 } while (res.moveToNext());
                 res.close();
                 return categories;
             } else {
                 res.close();
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return null;
     }

     /**
      * Returns the category's politicians ordered by English name, with the Malayalam name,
      * position and both phones filled, or null when none match or the query throws. Example:
      * categoryId "12" is spliced bare as 12.
      */
     public ArrayList<Politician> loadPoliticians(String categoryId) {
         String query = "select name_malayalam,position,phone1,phone2 from politicians where category_id = " + sqlNumber(categoryId) + " order by name_english";
         try {
             Cursor res = dbHelper.GetCursor(query);
             if (res != null && res.moveToFirst()) {
                 ArrayList<Politician> politicians = new ArrayList<>();
                 do {
                     Politician politician = new Politician();
                     politician.setNameMalayalam(res.getString(0));
                     politician.setPosition(res.getString(1));
                     politician.setPhone1(res.getString(2));
                     politician.setPhone2(res.getString(3));
                     politicians.add(politician);
                 } while (res.moveToNext());
                 res.close();
                 return politicians;
             } else {
                 res.close();
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return null;
     }

     /**
      * Deletes categories and politicians in one batch. changes() reports only the latest
      * statement, so the first count is saved in ch before the second delete. With 3 categories
      * and 0 politicians the sum is 3 and the vacuum runs; two empty tables skip it.
      */
     public void clearPoliticians() {
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from politician_categories");
        int ch = Integer.parseInt(dbHelper.GetValue("select changes()"));
        dbHelper.ExecuteSql("delete from politicians");
        if (ch + Integer.parseInt(dbHelper.GetValue("select changes()")) > 0) {
            dbHelper.ExecuteSql("vacuum");
        }
        dbHelper.StopBatch();
     }

     /**
      * Formats ids and the version for SQL: null as null, 42 or 1.5 bare, and anything else as a
      * quoted literal through sqlEscapeString.
      */
     private static String sqlNumber(Object value) {
         if (value == null) {
             return "null";
         }
         String text = String.valueOf(value);
         return text.matches("-?\\d+(\\.\\d+)?") ? text : DatabaseUtils.sqlEscapeString(text);
     }
}
