/*
 * Holds one train's timing for a route as strings: number, name, end stations, running days,
 * arrival, departure, via and classes. Gson maps the five annotated snake_case keys to camelCase
 * fields and fills arrival, departure, via and classes by field name, leaving any absent key's
 * field null.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName values equal the train_timing column names.
 */
public class TrainTiming {
    private String id;

    /**
     * routeId and id have getters only, so they keep their parsed values while the train fields
     * below can be replaced through setters.
     */
    @SerializedName("route_id")
    private String routeId;

    @SerializedName("train_no")
    private String trainNo;

    @SerializedName("train_name")
    private String trainName;

    @SerializedName("from_station")
    private String fromStation;

    @SerializedName("to_station")
    private String toStation;

    /**
     * runsOn is kept as the raw text received, so any split into days is left to its reader.
     */
    @SerializedName("runs_on")
    private String runsOn;

    /**
     * arrival and departure are plain strings, with no time parsing and no check that departure
     * follows arrival.
     */
    private String arrival;
    private String departure;
    private String via;
    private String classes;

    public String getId() {
        return id;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getRunsOn() {
        return runsOn;
    }

    public void setRunsOn(String runsOn) {
        this.runsOn = runsOn;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }
}
