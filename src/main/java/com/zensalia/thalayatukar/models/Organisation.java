/*
 * Gson-mapped holder for one organisation. Each annotated field reads the JSON key named in
 * @SerializedName, and those keys equal the columns of the organisations table in Database, so a
 * JSON object and a table row share one naming. Contacts A and B each hold a person and a phone
 * number as plain strings, with no format check.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

public class Organisation {
    private String id;

    @SerializedName("category_id")
    private String categoryId;

    /**
     * The English name comes from org_name_english and the Malayalam name from the unsuffixed
     * org_name, so swapping these two mappings would show each name in the other language.
     */
    @SerializedName("org_name_english")
    private String nameEnglish;

    @SerializedName("org_name")
    private String nameMalayalam;

    /**
     * Has no annotation, so Gson reads the key image, which matches the image column of the
     * organisations table.
     */
    private String image;

    @SerializedName("person_a")
    private String personA;

    @SerializedName("phone_a")
    private String phoneA;

    @SerializedName("person_b")
    private String personB;

    @SerializedName("phone_b")
    private String phoneB;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public String getNameMalayalam() {
        return nameMalayalam;
    }

    public void setNameMalayalam(String nameMalayalam) {
        this.nameMalayalam = nameMalayalam;
    }

    public String getPersonA() {
        return personA;
    }

    public void setPersonA(String personA) {
        this.personA = personA;
    }

    public String getPhoneA() {
        return phoneA;
    }

    public void setPhoneA(String phoneA) {
        this.phoneA = phoneA;
    }

    public String getPersonB() {
        return personB;
    }

    public void setPersonB(String personB) {
        this.personB = personB;
    }

    public String getPhoneB() {
        return phoneB;
    }

    public void setPhoneB(String phoneB) {
        this.phoneB = phoneB;
    }
}
