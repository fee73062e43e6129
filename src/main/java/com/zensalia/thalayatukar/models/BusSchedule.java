/*
 * Plain Gson-mapped holder for one bus schedule row, with no conversion or checks in any getter or
 * setter. Every field is a String that Gson fills from the JSON key equal to the field name,
 * except busId, which reads bus_id. The fields vyd and kkm through bly line up with the ten date
 * columns of the bus_schedule table created in Database, and via with its text column.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

public class BusSchedule {
    private String id;
    private String vyd;



    /**
     * This is the only field whose JSON key differs from its name, so renaming busId keeps the
     * mapping, while renaming any other field changes the key Gson reads.
     */
    @SerializedName("bus_id")
    private String busId;

    private String kkm;
    private String kcnd;
    private String tld;
    private String ktpr;
    private String emk;
    private String pnr;
    private String tsy;
    private String kkd;
    private String bly;
    /**
     * Stored as text in the bus_schedule table, unlike the stop fields above, which are date
     * columns there.
     */
    private String via;

    public String getVyd() {
        return vyd;
    }

    public void setVyd(String vyd) {
        this.vyd = vyd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getKkm() {
        return kkm;
    }

    public void setKkm(String kkm) {
        this.kkm = kkm;
    }

    public String getKcnd() {
        return kcnd;
    }

    public void setKcnd(String kcnd) {
        this.kcnd = kcnd;
    }

    public String getTld() {
        return tld;
    }

    public void setTld(String tld) {
        this.tld = tld;
    }

    public String getKtpr() {
        return ktpr;
    }

    public void setKtpr(String ktpr) {
        this.ktpr = ktpr;
    }

    public String getEmk() {
        return emk;
    }

    public void setEmk(String emk) {
        this.emk = emk;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getTsy() {
        return tsy;
    }

    public void setTsy(String tsy) {
        this.tsy = tsy;
    }

    public String getKkd() {
        return kkd;
    }

    public void setKkd(String kkd) {
        this.kkd = kkd;
    }

    public String getBly() {
        return bly;
    }

    public void setBly(String bly) {
        this.bly = bly;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }
}
