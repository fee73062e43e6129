/*
 * Holds one doctor's listing as six strings. id has a getter and no setter, so it can't be changed
 * through this class, while name, category, place, phone and timing each have a setter too.
 */
package com.zensalia.thalayatukar.models;

/**
 * Mirrors a row of the doctors table.
 */
public class Doctor {
    private String id;
    private String name;
    private String category;
    private String place;
    private String phone;
    /**
     * timing is free text; nothing here turns it into hours.
     */
    private String timing;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }
}
