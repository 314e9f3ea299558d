/*
 * Holds the job-intention section of a resume as data-binding models. The outer observable carries
 * a sequence string and an expectedInfo string, and the nested Intention bean holds position,
 * industry, location and salary range. Setters store the value and then notify with a fixed
 * numeric id, and getters only return fields. Intention.generateMD5 hashes the fields joined
 * together; unlike the other resume hashes, it adds a marker so that a maximum-only salary range
 * differs from a minimum-only one.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.crypto.Md5Utils;

import java.io.Serializable;

/**
 * Nothing in this class converts expectedInfo to or from Intention objects.
 */
public class ResumeIntention extends BaseObservable implements Serializable {

    @Bindable
    public String getExpectedInfo() {
        return expectedInfo;
    }

    @Bindable
    public String getSeq() {
        return seq;
    }

    public void setExpectedInfo(String expectedInfo) {
        this.expectedInfo = expectedInfo;
        // Bound views match on this id; it must stay paired with getExpectedInfo.
        notifyPropertyChanged(49);
    }

    public void setSeq(String seq) {
        this.seq = seq;
        notifyPropertyChanged(102);
    }

    private String seq;
    private String expectedInfo;


    /**
     * Every field is a string, and the code checks no format or range.
     */
    public static class Intention extends BaseObservable implements Serializable {

        @Bindable
        public String getExpectedPosition() {
            return expectedPosition;
        }

        @Bindable
        public String getExpectedIndustryLevel1() {
            return expectedIndustryLevel1;
        }

        @Bindable
        public String getExpectedIndustryLevel2() {
            return expectedIndustryLevel2;
        }

        @Bindable
        public String getExpectedProv() {
            return expectedProv;
        }

        @Bindable
        public String getExpectedCity() {
            return expectedCity;
        }

        @Bindable
        public String getExpectedSalaryMin() {
            return expectedSalaryMin;
        }

        @Bindable
        public String getExpectedSalaryMax() {
            return expectedSalaryMax;
        }

        public void setExpectedPosition(String expectedPosition) {
            this.expectedPosition = expectedPosition;
            notifyPropertyChanged(51);
        }

        public void setExpectedIndustryLevel1(String expectedIndustryLevel1) {
            this.expectedIndustryLevel1 = expectedIndustryLevel1;
            notifyPropertyChanged(47);
        }

        public void setExpectedIndustryLevel2(String expectedIndustryLevel2) {
            this.expectedIndustryLevel2 = expectedIndustryLevel2;
            notifyPropertyChanged(48);
        }

        public void setExpectedProv(String expectedProv) {
            this.expectedProv = expectedProv;
            notifyPropertyChanged(52);
        }

        public void setExpectedCity(String expectedCity) {
            this.expectedCity = expectedCity;
            notifyPropertyChanged(46);
        }

        /**
         * The salary bounds are plain strings with no numeric check. A minimum above the maximum,
         * or text that is not a number, is stored and hashed as given.
         */
        public void setExpectedSalaryMin(String expectedSalaryMin) {
            this.expectedSalaryMin = expectedSalaryMin;
            notifyPropertyChanged(54);
        }

        public void setExpectedSalaryMax(String expectedSalaryMax) {
            this.expectedSalaryMax = expectedSalaryMax;
            notifyPropertyChanged(53);
        }

        /**
         * All fields are null until set; generateMD5 treats null and empty alike.
         */
        private String expectedPosition;//期望职位
        private String expectedIndustryLevel1;//期望行业级别1
        private String expectedIndustryLevel2;//期望行业级别2
        private String expectedProv;
        private String expectedCity;
        private String expectedSalaryMin;
        private String expectedSalaryMax;

        /**
         * Appends position, both industry levels, province, city and the salary bounds in that
         * order with no separator, skipping null or empty ones, then hashes. expectedSalaryMin
         * "5000" with max "8000" gives "50008000", the same as min "500" with max "08000". A
         * missing min drops out, and a marker goes before a max that has no min. Reordering
         * changes every hash.
         */
        public String generateMD5(){
            String strResult = "";

            if (!TextUtils.isEmpty(expectedPosition)){
                strResult += expectedPosition;
            }
            if (!TextUtils.isEmpty(expectedIndustryLevel1)){
                strResult += expectedIndustryLevel1;
            }
            if (!TextUtils.isEmpty(expectedIndustryLevel2)){
                strResult += expectedIndustryLevel2;
            }
            // Location and industry values also run together: expectedProv "A" with expectedCity
            // "BC" adds the same "ABC" as "AB" with "C".
            if (!TextUtils.isEmpty(expectedProv)){
                strResult += expectedProv;
            }
            if (!TextUtils.isEmpty(expectedCity)){
                strResult += expectedCity;
            }
            // Without the marker, an entry with only a max of "8000" would add "8000", exactly
            // like an entry with only a min of "8000". With the marker, the max-only entry adds
            // "|8000", so the two hash differently.
            if (!TextUtils.isEmpty(expectedSalaryMin)){
                strResult += expectedSalaryMin;
            } else if (!TextUtils.isEmpty(expectedSalaryMax)){
                strResult += "|";
            }
            if (!TextUtils.isEmpty(expectedSalaryMax)){
                strResult += expectedSalaryMax;
            }
            // With every field empty, neither salary branch adds anything and the empty string is
            // hashed.
            return Md5Utils.md5(strResult);
        }

    }
}
