/*
 * Writes a caller-supplied array of images into the local images table and records its version,
 * with no network request.
 */
package com.zensalia.thalayatukar.controllers;

import android.database.DatabaseUtils;

import com.zensalia.thalayatukar.models.Image;
import com.zensalia.thalayatukar.utils.Database;

public class ImageController {
    Image[] images;
    Database dbHelper;
    String version;

    public ImageController(Image[] images, Database dbHelper, String version) {
        this.images = images;
        this.dbHelper = dbHelper;
        this.version = version;
    }

    /**
     * Unlike quote in the other controllers, String.valueOf turns null into the four-letter text
     * null, not empty text.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Replaces the table's rows on the calling thread: clearImages runs first, all inserts share
     * one transaction, and the images row in versions is updated after the commit.
     */
    public void saveImages() {
        clearImages();
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("begin transaction t1");
        for (Image image : images) {
            dbHelper.ExecuteSql("insert into `images` (`id`,`name`) values (" + quote(image.getId()) + "," + quote(image.getName()) + ")");
        }
        dbHelper.ExecuteSql("commit transaction t1");
        dbHelper.StopBatch();

        dbHelper.ExecuteSql("update versions set version = " + quote(version) + " where name = 'images'");

    }

    public void clearImages() {
        dbHelper.StartBatch();
        dbHelper.ExecuteSql("delete from images");
        int ch = Integer.parseInt(dbHelper.GetValue("select changes()"));
        if (ch > 0) {
            dbHelper.ExecuteSql("vacuum");
        }
        dbHelper.StopBatch();
    }

}
