/*
 * Holds one shop as strings, tied to a category by categoryId, with names in two languages, a
 * place, a phone and an image. Gson fills category_id and the name keys through the annotations
 * and the rest by field name.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName values equal the shops column names.
 */
public class Shop {
    private String id;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("name_english")
    private String nameEnglish;

    @SerializedName("name_malayalam")
    private String nameMalayalam;

    private String place;
    private String phone;
    /**
     * image is a string, not image data; nameMalayalam, place, phone and image have setters while
     * id, categoryId and nameEnglish do not.
     */
    private String image;

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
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

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
