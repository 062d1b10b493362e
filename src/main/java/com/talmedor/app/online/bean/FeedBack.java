/*
 * Holds a single string, contentImage, read and written through a plain getter and setter.
 */
package com.talmedor.app.online.bean;

public class FeedBack {
    private String contentImage;

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }
}
