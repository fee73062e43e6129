/*
 * Holds one notification as three read-only strings filled by Gson; updated_at reaches updatedAt
 * through the annotation, and head and body match their keys by name.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the server's notification list.
 */
public class Notification {
    private String head;
    private String body;

    @SerializedName("updated_at")
    private String updatedAt;

    public String getHead() {
        return head;
    }

    public String getBody() {
        return body;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
