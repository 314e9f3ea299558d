/*
 * Serializable bundle of sharing settings: a title, text, image and URL to share, plus a hidden
 * flag and a mini-program flag and path. Each field is an independent string with a plain getter
 * and setter, so no combination of values is enforced here.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    /**
     * Both flags are strings rather than booleans; this class never interprets them, so callers
     * decide which text means set.
     */
    private String isHidden;
    private String isMiniProgram;
    private String miniProgramPath;
    private String shareContent;
    /**
     * Held as a string, not a loaded image.
     */
    private String shareImg;
    private String shareTitle;
    private String shareUrl;

    public String getIsHidden() {
        return isHidden;
    }

    public String getIsMiniProgram() {
        return isMiniProgram;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public void setIsMiniProgram(String isMiniProgram) {
        this.isMiniProgram = isMiniProgram;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
