/*
 * Holds one politician as strings: a category link, names in English and Malayalam, a position and
 * two phone numbers. Gson fills the annotated fields from snake_case keys and the rest by field
 * name; an absent key leaves its field null.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName values equal the politicians column names.
 */
public class Politician {
    private String id;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("name_english")
    private String nameEnglish;

    @SerializedName("name_malayalam")
    private String nameMalayalam;

    private String position;
    /**
     * Two separate phone fields rather than a list; either may be null when its key is missing, so
     * a reader checks each on its own.
     */
    private String phone1;
    private String phone2;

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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }
}
