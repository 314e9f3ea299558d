/*
 * Serializable holder of seven string values with no logic of its own: every field is set and read
 * only through its getter and setter, and each stays null until set. Nothing here ties the values
 * to one another, so whether an image and its thumbnail are both filled in, or an error message
 * goes with a given state, is up to the code that builds and reads these objects.
 */
package com.melnomex.seekfunbook.util.upload.bean;

import java.io.Serializable;

public class ImgThumbnail implements Serializable {
    /**
     * Free-form string; this class enforces no fixed set of values.
     */
    private String state;
    private String originAppFileId;
    private String imageData;
    private String appFileId;
    private String thumbnailAppFileId;
    private String thumbnailImageData;
    private String errorMessage;

    public String getAppFileId() {
        return appFileId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getImageData() {
        return imageData;
    }

    public String getOriginAppFileId() {
        return originAppFileId;
    }

    public String getState() {
        return state;
    }

    public String getThumbnailAppFileId() {
        return thumbnailAppFileId;
    }

    public String getThumbnailImageData() {
        return thumbnailImageData;
    }

    public void setAppFileId(String appFileId) {
        this.appFileId = appFileId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public void setOriginAppFileId(String originAppFileId) {
        this.originAppFileId = originAppFileId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setThumbnailAppFileId(String thumbnailAppFileId) {
        this.thumbnailAppFileId = thumbnailAppFileId;
    }

    public void setThumbnailImageData(String thumbnailImageData) {
        this.thumbnailImageData = thumbnailImageData;
    }
}
