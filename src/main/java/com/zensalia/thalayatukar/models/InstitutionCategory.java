package com.zensalia.thalayatukar.models;

/**
 * One of the fixed categories InstitutionController.loadCategories builds. It has no table.
 */
public class InstitutionCategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
