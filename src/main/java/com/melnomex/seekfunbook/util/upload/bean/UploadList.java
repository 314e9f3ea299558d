/*
 * Serializable result container: the outer object carries an overall state string, an error
 * message, two counters and a list of nested UploadBean entries, each holding three strings. Both
 * classes only store and return values, and nothing here checks that the counters agree with the
 * list.
 */
package com.melnomex.seekfunbook.util.upload.bean;

import java.io.Serializable;
import java.util.List;

public class UploadList  implements Serializable {
    private String state;
    private String errorMessage;
    private List<UploadBean> imageList;
    /**
     * Independent of the size of imageList; whoever fills this object sets both counters.
     */
    private int requestCount;
    private int responseCount;

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<UploadBean> getImageList() {
        return imageList;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getResponseCount() {
        return responseCount;
    }

    public String getState() {
        return state;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getImageList.
     */
    public void setImageList(List<UploadBean> imageList) {
        this.imageList = imageList;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public void setResponseCount(int responseCount) {
        this.responseCount = responseCount;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Static nested, so it can be built and serialized without an outer UploadList instance.
     */
    public static class UploadBean  implements Serializable {
        private String appFileId;
        private String uploadResult;
        private String resultCode;

        public String getAppFileId() {
            return appFileId;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getUploadResult() {
            return uploadResult;
        }

        public void setAppFileId(String appFileId) {
            this.appFileId = appFileId;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public void setUploadResult(String uploadResult) {
            this.uploadResult = uploadResult;
        }
    }
}
