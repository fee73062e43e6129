/*
 * Holds one feedback entry as four read-only strings; Gson fills them from the keys feedback,
 * name, user_id and updated_at, and an absent key leaves its field null.
 */
package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the server's feedback list.
 */
public class Feedback {
    private String feedback;
    private String name;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("updated_at")
    private String updatedAt;

    public String getFeedback() {
        return feedback;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
