/*
 * Holds the activity section of a resume as data-binding models: an outer object with a sequence
 * string and an activityExp string, and a nested Activity bean for one activity entry. Each setter
 * stores its value and then calls notifyPropertyChanged with a fixed numeric id, so views bound to
 * the matching @Bindable getter re-read it; the getters only return fields. Activity.generateMD5
 * joins all of its fields into one string and hashes it with Md5Utils. The result changes whenever
 * any non-empty field changes. Both classes implement Serializable so instances can go through
 * Java serialization.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.crypto.Md5Utils;

import java.io.Serializable;

/**
 * The outer class and the nested Activity share no fields, and nothing in this class converts
 * activityExp to or from Activity objects; the two are filled separately.
 */
public class ResumeActivity extends BaseObservable implements Serializable {

    @Bindable
    public String getSeq() {
        return seq;
    }

    @Bindable
    public String getActivityExp() {
        return activityExp;
    }

    public void setActivityExp(String activityExp) {
        this.activityExp = activityExp;
        // Callbacks receive this id, and bound views refresh only the property registered under
        // it, so the number must stay paired with getActivityExp or the views will not update.
        notifyPropertyChanged(5);
    }

    public void setSeq(String seq) {
        this.seq = seq;
        // Every seq setter in this package, outer or nested, notifies with the same id 102.
        notifyPropertyChanged(102);
    }

    private String seq;
    private String activityExp;


    /**
     * Dates are kept twice: as whole strings (activityStartTime, activityEndTime) and as separate
     * year, month and day strings. No code here keeps the two forms in step, so setting
     * activityStartTime leaves startYear, startMonth and startDay unchanged, and the reverse is
     * also true.
     */
    public static class Activity extends BaseObservable implements Serializable {

        @Bindable
        public String getSeq() {
            return seq;
        }

        @Bindable
        public String getAttestId() {
            return attestId;
        }

        @Bindable
        public String getAttestStat() {
            return attestStat;
        }

        @Bindable
        public String getResumeVisable() {
            return resumeVisable;
        }

        @Bindable
        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
            // Setters notify on every call, even when the new value equals the old one, so
            // repeated identical sets still refresh bound views.
            notifyPropertyChanged(8);
        }

        @Bindable
        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
            notifyPropertyChanged(9);
        }

        @Bindable
        public String getActivityEndTime() {
            return activityEndTime;
        }

        @Bindable
        public String getSponsor() {
            return sponsor;
        }

        @Bindable
        public String getAttestContent() {
            return attestContent;
        }

        @Bindable
        public String getActivityDesc() {
            return activityDesc;
        }

        @Bindable
        public String getStartYear() {
            return startYear;
        }

        @Bindable
        public String getStartMonth() {
            return startMonth;
        }

        @Bindable
        public String getStartDay() {
            return startDay;
        }

        public void setStartDay(String startDay) {
            this.startDay = startDay;
            notifyPropertyChanged(108);
        }

        @Bindable
        public String getEndYear() {
            return endYear;
        }

        public void setEndYear(String endYear) {
            this.endYear = endYear;
            notifyPropertyChanged(42);
        }

        @Bindable
        public String getEndMonth() {
            return endMonth;
        }

        public void setEndMonth(String endMonth) {
            this.endMonth = endMonth;
            notifyPropertyChanged(41);
        }

        @Bindable
        public String getEndDay() {
            return endDay;
        }

        public void setEndDay(String endDay) {
            this.endDay = endDay;
            notifyPropertyChanged(40);
        }

        /**
         * Start year, month and day each need their own call and each sends its own notification
         * (110, 109, 108), so filling a full start date triggers three refreshes.
         */
        public void setStartYear(String startYear) {
            this.startYear = startYear;
            notifyPropertyChanged(110);
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
            notifyPropertyChanged(109);
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
            notifyPropertyChanged(3);
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
            // sponsor, attestContent, activityEndTime and the attest and visibility fields use the
            // same ids as the same-named properties in ResumeHonor.Honor.
            notifyPropertyChanged(107);
        }


        public void setAttestContent(String attestContent) {
            this.attestContent = attestContent;
            notifyPropertyChanged(12);
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
            notifyPropertyChanged(4);
        }

        public void setAttestStat(String attestStat) {
            this.attestStat = attestStat;
            notifyPropertyChanged(15);
        }

        public void setAttestId(String attestId) {
            this.attestId = attestId;
            notifyPropertyChanged(13);
        }

        public void setResumeVisable(String resumeVisable) {
            this.resumeVisable = resumeVisable;
            notifyPropertyChanged(100);
        }

        public void setSeq(String seq) {
            this.seq = seq;
            notifyPropertyChanged(102);
        }

        /**
         * All fields start as null. generateMD5 treats null and "" alike, because
         * TextUtils.isEmpty is true for both.
         */
        private String seq;
        private String attestId;
        private String attestStat;
        private String resumeVisable;
        private String activityName;//活动名称
        private String activityStartTime;//活动开始时间
        private String startYear;
        private String startMonth;
        private String startDay;

        private String activityEndTime;//活动结束时间

        private String endYear;
        private String endMonth;
        private String endDay;
        private String sponsor;//主办方

        private String attestContent;//认证内容
        private String activityDesc;//活动描述

        /**
         * Appends each field in declaration order, from seq through activityDesc, with no
         * separator, skipping null or empty ones, then hashes the result. Because the field
         * boundaries are lost, startMonth "1" with startDay "12" and startMonth "11" with startDay
         * "2" both add "112" and give the same hash. An entry with every field empty hashes the
         * empty string, so all blank entries share one hash.
         */
        public String generateMD5(){
            String strResult = "";

            // seq and the attest and visibility fields are part of the input, so changing only
            // resumeVisable or attestStat also changes the hash.
            if (!TextUtils.isEmpty(seq)){
                strResult += seq;
            }
            if (!TextUtils.isEmpty(attestId)){
                strResult += attestId;
            }
            if (!TextUtils.isEmpty(attestStat)){
                strResult += attestStat;
            }
            if (!TextUtils.isEmpty(resumeVisable)){
                strResult += resumeVisable;
            }
            if (!TextUtils.isEmpty(activityName)){
                strResult += activityName;
            }
            if (!TextUtils.isEmpty(activityStartTime)){
                strResult += activityStartTime;
            }
            if (!TextUtils.isEmpty(startYear)){
                strResult += startYear;
            }
            if (!TextUtils.isEmpty(startMonth)){
                strResult += startMonth;
            }
            if (!TextUtils.isEmpty(startDay)){
                strResult += startDay;
            }
            if (!TextUtils.isEmpty(activityEndTime)){
                strResult += activityEndTime;
            }
            if (!TextUtils.isEmpty(endYear)){
                strResult += endYear;
            }
            if (!TextUtils.isEmpty(endMonth)){
                strResult += endMonth;
            }

            if (!TextUtils.isEmpty(endDay)){
                strResult += endDay;
            }

            if (!TextUtils.isEmpty(sponsor)){
                strResult += sponsor;
            }

            if (!TextUtils.isEmpty(attestContent)){
                strResult += attestContent;
            }

            if (!TextUtils.isEmpty(activityDesc)){
                strResult += activityDesc;
            }

            // Equal hashes only show that the joined strings matched. They cannot tell which field
            // differed or where one field ended.
            return Md5Utils.md5(strResult);
        }
    }
}
