package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * Mirrors a row of the vehicle_types table. malayalam holds the Malayalam type name.
 */
public class VehicleType {
    private String id;

    @SerializedName("category_id")
    private String categoryId;

    private String name;
    private String malayalam;

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getMalayalam() {
        return malayalam;
    }
}
