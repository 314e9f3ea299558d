/*
 * Holds the project section of a resume as data-binding models. The outer observable carries a
 * sequence string and a projectExp string, and the nested Project bean holds one project entry.
 * Setters store the value and then notify with a fixed numeric id, and getters only return fields.
 * Project.generateMD5 joins its seven fields and hashes them, so the hash changes whenever any
 * non-empty field changes.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.crypto.Md5Utils;

import java.io.Serializable;

/**
 * projectExp and Project objects are kept separately; no code here converts one into the other.
 */
public class ResumeProject extends BaseObservable implements Serializable {

    @Bindable
    public String getProjectExp() {
        return projectExp;
    }

    @Bindable
    public String getSeq() {
        return seq;
    }

    public void setProjectExp(String projectExp) {
        this.projectExp = projectExp;
        // Bound views refresh only the property whose id is sent, so this number must stay matched
        // to getProjectExp.
        notifyPropertyChanged(88);
    }

    public void setSeq(String seq) {
        this.seq = seq;
        notifyPropertyChanged(102);
    }

    private String seq;
    private String projectExp;


    /**
     * Start and end are split into year and month strings, with no day and no whole-date field,
     * and nothing checks that the end comes after the start.
     */
    public static class Project extends BaseObservable implements Serializable {

        @Bindable
        public String getProjectName() {
            return projectName;
        }

        @Bindable
        public String getMyDuty() {
            return myDuty;
        }

        @Bindable
        public String getProjectStartYear() {
            return projectStartYear;
        }

        @Bindable
        public String getProjectStartMonth() {
            return projectStartMonth;
        }

        @Bindable
        public String getProjectEndYear() {
            return projectEndYear;
        }

        @Bindable
        public String getProjectEndMonth() {
            return projectEndMonth;
        }

        @Bindable
        public String getProjectDesc() {
            return projectDesc;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
            notifyPropertyChanged(90);
        }

        public void setMyDuty(String myDuty) {
            this.myDuty = myDuty;
            notifyPropertyChanged(77);
        }

        /**
         * Each setter notifies on every call, even when the value is unchanged.
         */
        public void setProjectStartYear(String projectStartYear) {
            this.projectStartYear = projectStartYear;
            notifyPropertyChanged(92);
        }

        public void setProjectStartMonth(String projectStartMonth) {
            this.projectStartMonth = projectStartMonth;
            notifyPropertyChanged(91);
        }

        public void setProjectEndYear(String projectEndYear) {
            this.projectEndYear = projectEndYear;
            notifyPropertyChanged(87);
        }

        public void setProjectEndMonth(String projectEndMonth) {
            this.projectEndMonth = projectEndMonth;
            notifyPropertyChanged(86);
        }

        public void setProjectDesc(String projectDesc) {
            this.projectDesc = projectDesc;
            notifyPropertyChanged(85);
        }

        /**
         * Fields are null until set; generateMD5 skips null and empty values alike.
         */
        private String projectName;
        private String myDuty;
        private String projectStartYear;
        private String projectStartMonth;
        private String projectEndYear;
        private String projectEndMonth;
        private String projectDesc;


        /**
         * Joins projectName, myDuty, start year and month, end year and month, and projectDesc in
         * that order with no separator, skipping null or empty ones, then hashes. projectStartYear
         * "2018" with projectStartMonth "11" adds "201811", the same as year "20181" with month
         * "1", so the two entries hash equally.
         */
        public String generateMD5(){
            String strResult = "";
            if (!TextUtils.isEmpty(projectName)){
                strResult += projectName;
            }
            if (!TextUtils.isEmpty(myDuty)){
                strResult += myDuty;
            }
            if (!TextUtils.isEmpty(projectStartYear)){
                strResult += projectStartYear;
            }
            if (!TextUtils.isEmpty(projectStartMonth)){
                strResult += projectStartMonth;
            }
            if (!TextUtils.isEmpty(projectEndYear)){
                strResult += projectEndYear;
            }
            if (!TextUtils.isEmpty(projectEndMonth)){
                strResult += projectEndMonth;
            }
            if (!TextUtils.isEmpty(projectDesc)){
                strResult += projectDesc;
            }

            // A Project with every field empty hashes the empty string, so all blank entries share
            // one hash.
            return Md5Utils.md5(strResult);
        }
    }
}
