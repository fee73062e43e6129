package com.zensalia.thalayatukar.models;

/**
 * Mirrors a row of the images table: an image file name whose prefix picks its
 * slide list.
 */
public class Image {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
