package com.zensalia.thalayatukar.models;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the server's news list. image is a file name under the news upload folder.
 */
public class News {
    private String head;
    private String body;
    private String image;

    @SerializedName("updated_at")
    private String updatedAt;

    public String getHead() {
        return head;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
