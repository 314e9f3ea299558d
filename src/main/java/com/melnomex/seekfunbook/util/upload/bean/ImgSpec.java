/*
 * Plain serializable value holder with no logic: each private field is read and written only
 * through its matching getter and setter, with no validation, defaults or conversion. The
 * dimension, size, type and count values are kept as strings, so any parsing into numbers is left
 * to callers, while the two crop values are ints. String fields stay null and the int fields stay
 * 0 until a setter is called.
 */
package com.melnomex.seekfunbook.util.upload.bean;

import java.io.Serializable;

public class ImgSpec implements Serializable {
    private String sourceType;
    /**
     * Kept as a string like every size field here except the crop pair; an unset value is null,
     * not an empty string.
     */
    private String compressWidth;
    private String compressHeight;
    private String thumbnailWidth;
    private String thumbnailHeight;
    private String fileSupportType;
    private String fileMaxSize;
    private String appFileId;
    private String maxCount;
    /**
     * Accessed only through getCorpWidth and setCorpWidth; its height counterpart is cropHeight,
     * so code touching both must use the two names as they stand.
     */
    private int corpWidth;
    private int cropHeight;


    public String getAppFileId() {
        return appFileId;
    }

    public String getCompressHeight() {
        return compressHeight;
    }

    public String getCompressWidth() {
        return compressWidth;
    }

    public int getCorpWidth() {
        return corpWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public String getFileMaxSize() {
        return fileMaxSize;
    }

    public String getFileSupportType() {
        return fileSupportType;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getThumbnailHeight() {
        return thumbnailHeight;
    }

    public String getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setAppFileId(String appFileId) {
        this.appFileId = appFileId;
    }

    public void setCompressHeight(String compressHeight) {
        this.compressHeight = compressHeight;
    }

    public void setCompressWidth(String compressWidth) {
        this.compressWidth = compressWidth;
    }

    public void setCorpWidth(int corpWidth) {
        this.corpWidth = corpWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setFileMaxSize(String fileMaxSize) {
        this.fileMaxSize = fileMaxSize;
    }

    public void setFileSupportType(String fileSupportType) {
        this.fileSupportType = fileSupportType;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setThumbnailHeight(String thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(String thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }
}
