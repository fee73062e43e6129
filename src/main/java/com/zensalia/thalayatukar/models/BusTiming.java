/*
 * A plain holder for one bus journey's six text fields, set through its setters and read back
 * through its getters; times stay strings, so nothing here parses or compares them.
 */
package com.zensalia.thalayatukar.models;

/**
 * One bus journey between two stations, as BusController.loadTiming builds it. It has no
 * table of its own.
 */
public class BusTiming {
    private String busName;
    private String fromStation;
    /**
     * A new instance holds null in every field until its setter runs, and nothing here checks that
     * the from and to fields are both set.
     */
    private String fromTime;
    private String toStation;
    private String toTime;
    private String via;

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }
}
