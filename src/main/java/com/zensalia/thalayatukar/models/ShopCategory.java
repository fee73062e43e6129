/*
 * Holds one shop category: an id, names in English and Malayalam, and an image string. Gson fills
 * the two name fields from their snake_case keys; id and image match by field name.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName values equal the shop_categories column names.
 */
public class ShopCategory {
    private String id;

    /**
     * nameEnglish is the one field with no setter, so it keeps its parsed value.
     */
    @SerializedName("name_english")
    private String nameEnglish;

    @SerializedName("name_malayalam")
    private String nameMalayalam;

    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public String getNameMalayalam() {
        return nameMalayalam;
    }

    public void setNameMalayalam(String nameMalayalam) {
        this.nameMalayalam = nameMalayalam;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
