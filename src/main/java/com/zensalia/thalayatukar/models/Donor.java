/*
 * Holds one blood donor as strings, with English and Malayalam names side by side. Gson maps the
 * snake_case JSON keys onto the camelCase fields through the annotations; without them group_id
 * and the name keys would not match and those fields would stay null.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName values equal the blood_donors column names.
 */
public class Donor {
    private String id;

    /**
     * Only getters: groupId and nameEnglish can't be changed after parsing.
     */
    @SerializedName("group_id")
    private String groupId;

    @SerializedName("name_english")
    private String nameEnglish;

    @SerializedName("name_malayalam")
    private String nameMalayalam;

    private String place;
    private String phone;

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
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
}
