/*
 * Holds one tip as four strings: id, head, body and image. id has only a getter, while head, body
 * and image can each be replaced through a setter; a new instance holds null in all four.
 */
package com.zensalia.thalayatukar.models;

/**
 * Mirrors a row of the tips table.
 */
public class Tips {
    private String id;
    private String head;
    private String body;
    private String image;

    public String getId() {
        return id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
