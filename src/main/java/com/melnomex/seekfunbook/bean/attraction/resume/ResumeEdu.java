/*
 * Holds the education section of a resume as data-binding models. The outer observable carries a
 * sequence string and an edu string, and the nested Edu bean holds one education entry. Setters
 * store the value and then notify with a fixed property id, and getters only return fields.
 * Edu.generateMD5 hashes its fields joined together, so the result changes whenever any non-empty
 * field changes.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.crypto.Md5Utils;

import java.io.Serializable;

/**
 * Nothing in this class converts the edu string to or from Edu objects.
 */
public class ResumeEdu extends BaseObservable implements Serializable {


    @Bindable
    public String getSeq() {
        return seq;
    }

    @Bindable
    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
        // The id is what bound views match on; changing it breaks the link to getEdu.
        notifyPropertyChanged(36);
    }

    public void setSeq(String seq) {
        this.seq = seq;
        notifyPropertyChanged(102);
    }

    private String seq;
    private String edu;


    /**
     * All fields are strings, including graduateYear and graduateMonth, and no format or range is
     * checked.
     */
    public static class Edu extends BaseObservable implements Serializable {

        @Bindable
        public String getCollege() {
            return college;
        }

        @Bindable
        public String getMajorLevel1() {
            return majorLevel1;
        }

        @Bindable
        public String getMajorLevel2() {
            return majorLevel2;
        }

        @Bindable
        public String getQualifications() {
            return qualifications;
        }

        @Bindable
        public String getGraduateYear() {
            return graduateYear;
        }

        @Bindable
        public String getGraduateMonth() {
            return graduateMonth;
        }

        public void setCollege(String college) {
            this.college = college;
            notifyPropertyChanged(28);
        }

        public void setMajorLevel1(String majorLevel1) {
            this.majorLevel1 = majorLevel1;
            notifyPropertyChanged(74);
        }

        public void setMajorLevel2(String majorLevel2) {
            this.majorLevel2 = majorLevel2;
            notifyPropertyChanged(75);
        }

        public void setQualifications(String qualifications) {
            this.qualifications = qualifications;
            notifyPropertyChanged(95);
        }

        public void setGraduateYear(String graduateYear) {
            this.graduateYear = graduateYear;
            notifyPropertyChanged(57);
        }

        public void setGraduateMonth(String graduateMonth) {
            this.graduateMonth = graduateMonth;
            notifyPropertyChanged(56);
        }

        private String college;
        private String majorLevel1;
        private String majorLevel2;
        private String qualifications;
        private String graduateYear;
        private String graduateMonth;


        /**
         * Joins college, both major levels, qualifications, graduateYear and graduateMonth in that
         * order with no separator, skipping null or empty ones, then hashes. graduateYear "2020"
         * with graduateMonth "1" adds "20201", the same as year "202" with month "01", so those
         * entries hash equally.
         */
        public String generateMD5(){
            String strResult = "";
            if (!TextUtils.isEmpty(college)){
                strResult += college;
            }
            if (!TextUtils.isEmpty(majorLevel1)){
                strResult += majorLevel1;
            }
            if (!TextUtils.isEmpty(majorLevel2)){
                strResult += majorLevel2;
            }
            if (!TextUtils.isEmpty(qualifications)){
                strResult += qualifications;
            }
            if (!TextUtils.isEmpty(graduateYear)){
                strResult += graduateYear;
            }
            if (!TextUtils.isEmpty(graduateMonth)){
                strResult += graduateMonth;
            }

            // An Edu with every field empty hashes the empty string, so all blank entries share
            // one hash.
            return Md5Utils.md5(strResult);
        }

    }
}
