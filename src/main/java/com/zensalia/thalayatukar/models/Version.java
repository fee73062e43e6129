package com.zensalia.thalayatukar.models;

/**
 * Mirrors a row of the versions table: a data set's name and its server version.
 */
public class Version {
    private String name;
    private String version;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
