package com.zensalia.thalayatukar.models;

/**
 * Mirrors a row of the bus_names table, which gives each bus_schedule row its bus name.
 */
public class BusName {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
