/*
 * Holds one vehicle listing as seven strings, all read-only since there are no setters. Gson fills
 * category_id, type_id and the two name keys through the annotations, and id, place and phone by
 * field name.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName values equal the vehicles column names.
 */
public class Vehicle {
    private String id;

    /**
     * categoryId and typeId are separate strings, and nothing here checks that the type belongs to
     * the category.
     */
    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("type_id")
    private String typeId;

    @SerializedName("name_english")
    private String nameEnglish;

    @SerializedName("name_malayalam")
    private String nameMalayalam;

    private String place;
    private String phone;

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public String getNameMalayalam() {
        return nameMalayalam;
    }

    public String getPlace() {
        return place;
    }

    public String getPhone() {
        return phone;
    }
}
