/*
 * Syncs shop categories and shops from a remote service into two local tables and reads them back
 * for display. getShops posts the saved user id and token and expects an object with a categories
 * array and a shops array. The listener clears both tables through clearShops, parses the arrays,
 * and inserts categories, then shops, in one transaction inside a Database batch. An insert that
 * throws rolls the transaction back and returns before the version is written; otherwise the
 * constructor's version is stored for shops. loadCategories and loadShops read the stored rows
 * back, each sorted by English name.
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
import com.zensalia.thalayatukar.models.Shop;
import com.zensalia.thalayatukar.models.ShopCategory;
import com.zensalia.thalayatukar.utils.Database;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ShopController {

    Database dbHelper;
    SharedPreferences sp;
    /**
     * Written for shops only after the commit; the rollback path returns first and the error
     * listener is empty, so in both cases the old version remains.
     */
    String version;

    public ShopController(Database dbHelper, String version, SharedPreferences sp) {
        this.dbHelper = dbHelper;
        this.sp = sp;
        this.version = version;
    }

    public void getShops() {

        // Queues the request and returns; both tables are rebuilt later in onResponse.
        GsonRequest request = new GsonRequest<JsonObject>(
                Request.Method.POST,
                "https://directory.example/api/v1/shops",
                JsonObject.class,
                null,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {

                        // Clears both tables in a separate batch before parsing, so the new rows
                        // replace the old instead of joining them.
                        clearShops();
                        Gson gson = new Gson();
                        ShopCategory[] categories = gson.fromJson(response.getAsJsonArray("categories"), ShopCategory[].class);
                        Shop[] shops = gson.fromJson(response.getAsJsonArray("shops"), Shop[].class);


                        // Loading into database
                        dbHelper.StartBatch();

                        dbHelper.ExecuteSql("begin transaction t1");
                        try {
                            for (ShopCategory category : categories) {
                                // Every category field, the image included, is quoted by hand with
                                // single quotes doubled; a null field becomes an empty string.
                                String query = "insert into `shop_categories` (`id`,`name_english`,`name_malayalam`,`image`) values ("
                                        + sqlNumber(category.getId()) + ",'" + Objects.toString(category.getNameEnglish(), "").replace("'", "''") + "','" + Objects.toString(category.getNameMalayalam(), "").replace("'", "''") + "','" + Objects.toString(category.getImage(), "").replace("'", "''") + "')";

                                dbHelper.ExecuteSql(query);
                            }
                            for (Shop shop : shops) {
                                // Names and place are quoted by hand, while phone and image use
                                // sqlEscapeString; nulls become empty strings. Example: a place of
                                // Baker's Lane gives 'Baker''s Lane' in the statement.
                                String query = "insert into `shops` (`id`,`category_id`,`name_english`,`name_malayalam`,`place`,`phone`,`image`) values ("
                                        + sqlNumber(shop.getId()) + "," + sqlNumber(shop.getCategoryId()) + ",'" + Objects.toString(shop.getNameEnglish(), "").replace("'", "''") + "','" + Objects.toString(shop.getNameMalayalam(), "").replace("'", "''") + "','" + Objects.toString(shop.getPlace(), "").replace("'", "''") + "'," + DatabaseUtils.sqlEscapeString(Objects.toString(shop.getPhone(), "")) + "," + DatabaseUtils.sqlEscapeString(Objects.toString(shop.getImage(), "")) + ")";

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
                        // Runs only after the commit and outside the transaction.
                        dbHelper.ExecuteSql("update versions set version = " + sqlNumber(version) + " where name = 'shops'");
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

     public ArrayList<ShopCategory> loadCategories() {

         // Returns the id, Malayalam name and image of every category sorted by English name, or
         // null when the table is empty or the query throws; the English name is used only for
         // sorting.
         String query = "select id,name_malayalam,image from shop_categories order by name_english";
         try {
             Cursor res = dbHelper.GetCursor(query);
             if (res != null && res.moveToFirst()) {
                 ArrayList<ShopCategory> categories = new ArrayList<>();
                 do {
                     ShopCategory category = new ShopCategory();
                     category.setId(res.getString(0));
                     category.setNameMalayalam(res.getString(1));
                     category.setImage(res.getString(2));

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
      * Returns the category's shops sorted by English name, filling the Malayalam name, place,
      * phone and image, or null when none match or the query throws. Example: categoryId "5"
      * becomes category_id = 5, and a null id becomes category_id = null, which matches no row.
      */
     public ArrayList<Shop> loadShops(String categoryId) {
         String query = "select name_malayalam,place,phone,image from shops where category_id = " + sqlNumber(categoryId) + " order by name_english";
         try {
             Cursor res = dbHelper.GetCursor(query);
             if (res != null && res.moveToFirst()) {
                 ArrayList<Shop> shops = new ArrayList<>();
                 do {
                     Shop shop = new Shop();
                     shop.setNameMalayalam(res.getString(0));
                     shop.setPlace(res.getString(1));
                     shop.setPhone(res.getString(2));
                     shop.setImage(res.getString(3));
                     shops.add(shop);
                 } while (res.moveToNext());
                 res.close();
                 return shops;
             } else {
                 res.close();
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return null;
     }

     /**
      * changes() reflects only the last statement, so the category count is saved in ch before the
      * shops delete. The vacuum runs when the two counts sum above zero, for example with 0
      * categories and 8 shops.
      */
     public void clearShops() {
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from shop_categories");
        int ch = Integer.parseInt(dbHelper.GetValue("select changes()"));
        dbHelper.ExecuteSql("delete from shops");
        if (ch + Integer.parseInt(dbHelper.GetValue("select changes()")) > 0) {
            dbHelper.ExecuteSql("vacuum");
        }
        dbHelper.StopBatch();
     }

     /**
      * Lets numeric text such as 14 or -2.25 into SQL bare, writes null for null, and quotes
      * anything else, such as an id of 4b, through sqlEscapeString.
      */
     private static String sqlNumber(Object value) {
         if (value == null) {
             return "null";
         }
         String text = String.valueOf(value);
         return text.matches("-?\\d+(\\.\\d+)?") ? text : DatabaseUtils.sqlEscapeString(text);
     }
}
