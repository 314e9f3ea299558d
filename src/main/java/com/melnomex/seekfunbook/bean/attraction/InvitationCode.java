/*
 * Carries the data for an invitation: the code, its count, a link, display texts and tips, a time
 * window given by start, end and useTime, and a nested ShareInfo. It is a plain serializable bean,
 * not an observable one. Changing a field after a view has read it therefore does not refresh that
 * view, and every accessor just reads or writes its field.
 */
package com.melnomex.seekfunbook.bean.attraction;

import com.melnomex.seekfunbook.bean.common.ShareInfo;

import java.io.Serializable;

public class InvitationCode implements Serializable {
    /**
     * start and end are kept as strings; nothing here parses them or checks that start comes
     * before end.
     */
    private String end;
    private String invitateCountText;
    private String invitationCode;
    /**
     * invitationCount and invitateCountText are set independently, so nothing here keeps the
     * number and its text consistent.
     */
    private String invitationCount;
    private String invitationText;
    private String invitationUrl;
    private String qrcodeTips;
    /**
     * The ShareInfo is held by reference and shared with whoever set it; null stays null.
     */
    private ShareInfo shareInfo;
    private String start;
    private String useTime;
    private String welcomeTips;
    private String welcomeTitle;

    public String getEnd() {
        return end;
    }

    public String getInvitateCountText() {
        return invitateCountText;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInvitationCount() {
        return invitationCount;
    }

    public String getInvitationText() {
        return invitationText;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public String getQrcodeTips() {
        return qrcodeTips;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getStart() {
        return start;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getWelcomeTips() {
        return welcomeTips;
    }

    public String getWelcomeTitle() {
        return welcomeTitle;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setInvitateCountText(String invitateCountText) {
        this.invitateCountText = invitateCountText;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitationCount(String invitationCount) {
        this.invitationCount = invitationCount;
    }

    public void setInvitationText(String invitationText) {
        this.invitationText = invitationText;
    }

    public void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    public void setQrcodeTips(String qrcodeTips) {
        this.qrcodeTips = qrcodeTips;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setWelcomeTips(String welcomeTips) {
        this.welcomeTips = welcomeTips;
    }

    public void setWelcomeTitle(String welcomeTitle) {
        this.welcomeTitle = welcomeTitle;
    }

}
