/*
 * Holds the work-experience section of a resume as data-binding models. The outer observable
 * carries a sequence string and a workExp string, and the nested Work bean holds one job entry.
 * Setters store the value and then notify with a fixed numeric id, and getters only return fields.
 * Work.generateMD5 joins its seven fields in a fixed order and hashes them.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.crypto.Md5Utils;

import java.io.Serializable;

/**
 * workExp and Work objects are kept separately; nothing here converts between them.
 */
public class ResumeWork extends BaseObservable implements Serializable {

    @Bindable
    public String getSeq() {
        return seq;
    }

    @Bindable
    public String getWorkExp() {
        return workExp;
    }

    public void setSeq(String seq) {
        this.seq = seq;
        // 102 is the seq id shared by every class in this package.
        notifyPropertyChanged(102);
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
        notifyPropertyChanged(128);
    }

    private String seq;
    private String workExp;


    /**
     * Entry and leave dates are separate year and month strings, and nothing checks their format
     * or that leaving comes after entry.
     */
    public static class Work extends BaseObservable implements Serializable {

        @Bindable
        public String getCompanyName() {
            return companyName;
        }

        @Bindable
        public String getMyPosition() {
            return myPosition;
        }

        @Bindable
        public String getEntryYear() {
            return entryYear;
        }

        @Bindable
        public String getEntryMonth() {
            return entryMonth;
        }

        @Bindable
        public String getLeaveYear() {
            return leaveYear;
        }

        @Bindable
        public String getLeaveMonth() {
            return leaveMonth;
        }

        @Bindable
        public String getWorkDesc() {
            return workDesc;
        }

        /**
         * Month and year use adjacent ids (43 and 44, then 70 and 71 for leave), so setting a full
         * date sends two notifications.
         */
        public void setEntryMonth(String entryMonth) {
            this.entryMonth = entryMonth;
            notifyPropertyChanged(43);
        }

        public void setEntryYear(String entryYear) {
            this.entryYear = entryYear;
            notifyPropertyChanged(44);
        }

        public void setLeaveMonth(String leaveMonth) {
            this.leaveMonth = leaveMonth;
            notifyPropertyChanged(70);
        }

        public void setLeaveYear(String leaveYear) {
            this.leaveYear = leaveYear;
            notifyPropertyChanged(71);
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
            notifyPropertyChanged(29);
        }

        public void setMyPosition(String myPosition) {
            this.myPosition = myPosition;
            notifyPropertyChanged(78);
        }

        public void setWorkDesc(String workDesc) {
            this.workDesc = workDesc;
            notifyPropertyChanged(127);
        }

        /**
         * Fields are null until set; generateMD5 treats null and empty alike.
         */
        private String companyName;
        private String myPosition;
        private String entryYear;
        private String entryMonth;
        private String leaveYear;
        private String leaveMonth;
        private String workDesc;

        /**
         * Appends companyName, myPosition, entryYear, entryMonth, leaveYear, leaveMonth and
         * workDesc in that order with no separator, skipping null or empty ones, then hashes.
         * entryMonth "1" with leaveYear "2019" adds "12019", the same as entryMonth "12" with
         * leaveYear "019", so boundary shifts are not detected.
         */
        public String generateMD5(){
            String strResult = "";

            if (!TextUtils.isEmpty(companyName)){
                strResult += companyName;
            }
            if (!TextUtils.isEmpty(myPosition)){
                strResult += myPosition;
            }
            if (!TextUtils.isEmpty(entryYear)){
                strResult += entryYear;
            }
            if (!TextUtils.isEmpty(entryMonth)){
                strResult += entryMonth;
            }
            if (!TextUtils.isEmpty(leaveYear)){
                strResult += leaveYear;
            }
            if (!TextUtils.isEmpty(leaveMonth)){
                strResult += leaveMonth;
            }
            if (!TextUtils.isEmpty(workDesc)){
                strResult += workDesc;
            }

            // A Work with every field empty hashes the empty string, so all blank entries share
            // one hash.
            return Md5Utils.md5(strResult);
        }
    }
}
