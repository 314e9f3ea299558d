/*
 * Holds the honors section of a resume as data-binding models. The outer observable carries a
 * sequence string and an honorExp string, and the nested Honor bean holds one honor entry. Setters
 * store the value and then notify with a fixed numeric id, and getters only return fields. Honor
 * mirrors ResumeActivity.Activity: it has the same date, sponsor, attest and visibility fields
 * with the same ids, but honorName and honorDesc replace the activity name and description.
 * Honor.generateMD5 hashes all of its fields joined together.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.crypto.Md5Utils;

import java.io.Serializable;

/**
 * The honorExp string and Honor objects are kept separately; nothing here converts between them.
 */
public class ResumeHonor extends BaseObservable implements Serializable {

    @Bindable
    public String getHonorExp() {
        return honorExp;
    }

    @Bindable
    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
        // 102 is the shared seq id used by every class in this package.
        notifyPropertyChanged(102);
    }

    public void setHonorExp(String honorExp) {
        this.honorExp = honorExp;
        notifyPropertyChanged(60);
    }

    private String seq;
    private String honorExp;


    /**
     * The dates are stored both as whole activityStartTime and activityEndTime strings and as
     * separate year, month and day parts. No code keeps the two forms in step.
     */
    public static class Honor extends BaseObservable implements Serializable {

        @Bindable
        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
            notifyPropertyChanged(102);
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
        public String getHonorName() {
            return honorName;
        }

        public void setHonorName(String honorName) {
            this.honorName = honorName;
            // 63 belongs to honorName alone; the other properties reuse ids from
            // ResumeActivity.Activity.
            notifyPropertyChanged(63);
        }

        @Bindable
        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
            // The field keeps the name activityStartTime and the id 9, both shared with
            // ResumeActivity.Activity, so a layout bound to that property name reads either class.
            notifyPropertyChanged(9);
        }

        @Bindable
        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
            notifyPropertyChanged(4);
        }

        @Bindable
        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
            notifyPropertyChanged(107);
        }

        @Bindable
        public String getAttestContent() {
            return attestContent;
        }

        public void setAttestContent(String attestContent) {
            this.attestContent = attestContent;
            notifyPropertyChanged(12);
        }

        @Bindable
        public String getHonorDesc() {
            return honorDesc;
        }

        public void setHonorDesc(String honorDesc) {
            this.honorDesc = honorDesc;
            notifyPropertyChanged(59);
        }

        @Bindable
        public String getStartYear() {
            return startYear;
        }

        @Bindable
        public String getStartMonth() {
            return startMonth;
        }

        /**
         * The setters are declared in a different order from the getters, and setStartYear appears
         * further down; the order has no effect on behaviour.
         */
        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
            notifyPropertyChanged(109);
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

        @Bindable
        public String getStartDay() {
            return startDay;
        }

        public void setStartDay(String startDay) {
            this.startDay = startDay;
            // A full start date takes three calls (year 110, month 109, day 108), and each call
            // sends its own notification.
            notifyPropertyChanged(108);
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
            notifyPropertyChanged(110);
        }


        public void setAttestStat(String attestStat) {
            this.attestStat = attestStat;
            notifyPropertyChanged(15);
        }

        public void setAttestId(String attestId) {
            this.attestId = attestId;
            notifyPropertyChanged(13);
        }

        /**
         * Like every setter here, this notifies even when resumeVisable is set to the value it
         * already holds.
         */
        public void setResumeVisable(String resumeVisable) {
            this.resumeVisable = resumeVisable;
            notifyPropertyChanged(100);
        }

        /**
         * Fields are null until set. generateMD5 reads them directly rather than through the
         * getters.
         */
        private String seq;
        private String attestId;
        private String attestStat;
        private String resumeVisable;
        private String honorName;//荣誉名称
        private String activityStartTime;//获取开始时间
        private String startYear;
        private String startMonth;
        private String startDay;
        private String activityEndTime;//获取结束时间

        private String endYear;
        private String endMonth;
        private String endDay;
        private String sponsor;//主办方

        private String attestContent;//认证内容
        private String honorDesc;//荣誉描述


        /**
         * Appends all sixteen fields in declaration order, from seq through honorDesc, with no
         * separator, skipping null or empty ones, then hashes. Because boundaries are lost,
         * endMonth "1" with endDay "12" and endMonth "11" with endDay "2" both add "112" and hash
         * the same.
         */
        public String generateMD5(){
            String strResult = "";
            // seq and the attest and visibility fields are included, so changing only attestStat
            // or resumeVisable also changes the hash.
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

            if (!TextUtils.isEmpty(honorName)){
                strResult += honorName;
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

            // activityEndTime is appended before its year, month and day parts, so the same date
            // stored in either form or in both gives different hashes.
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

            if (!TextUtils.isEmpty(honorDesc)){
                strResult += honorDesc;
            }

            // An Honor with every field empty hashes the empty string, so all blank entries share
            // one hash.
            return Md5Utils.md5(strResult);
        }
    }
}
