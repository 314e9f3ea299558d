/*
 * Models the basic-info section of a resume for data binding. The outer observable holds a name
 * and a ResumeBaseInfoJson, a wrapper around one baseInfoJson string. The nested BaseInfo holds
 * personal fields and can hash them with generateMD5. Setters store the value and then notify
 * listeners with a numeric property id, and getters only return fields. No code here parses
 * baseInfoJson into a BaseInfo or builds one from it.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.crypto.Md5Utils;

import java.io.Serializable;

public class ResumeBaseInfo extends BaseObservable implements Serializable {

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(79);
    }

    /**
     * The field type is the ResumeBaseInfoJson wrapper, not the nested BaseInfo class.
     */
    @Bindable
    public ResumeBaseInfoJson getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(ResumeBaseInfoJson baseInfo) {
        this.baseInfo = baseInfo;
        // This fires only when the whole wrapper is replaced. A later setBaseInfoJson on the same
        // wrapper notifies the wrapper's own listeners, not this object's.
        notifyPropertyChanged(20);
    }

    private String name;
    private ResumeBaseInfoJson baseInfo;


    /**
     * Fields are null until set; generateMD5 skips null and empty values alike.
     */
    public static class BaseInfo extends BaseObservable implements Serializable {

        @Bindable
        public String getSex() {
            return sex;
        }

        @Bindable
        public String getDomicileProv() {
            return domicileProv;
        }

        @Bindable
        public String getDomicileCity() {
            return domicileCity;
        }

        @Bindable
        public String getBornYear() {
            return bornYear;
        }

        @Bindable
        public String getBornMonth() {
            return bornMonth;
        }

        @Bindable
        public String getWorkStartYear() {
            return workStartYear;
        }

        @Bindable
        public String getPhone() {
            return phone;
        }

        @Bindable
        public String getEmail() {
            return email;
        }

        /**
         * Each setter notifies with its own id on every call, even when the value is unchanged.
         */
        public void setSex(String sex) {
            this.sex = sex;
            notifyPropertyChanged(103);
        }

        public void setDomicileProv(String domicileProv) {
            this.domicileProv = domicileProv;
            notifyPropertyChanged(34);
        }

        public void setDomicileCity(String domicileCity) {
            this.domicileCity = domicileCity;
            notifyPropertyChanged(33);
        }

        public void setBornYear(String bornYear) {
            this.bornYear = bornYear;
            notifyPropertyChanged(27);
        }

        public void setBornMonth(String bornMonth) {
            this.bornMonth = bornMonth;
            notifyPropertyChanged(26);
        }

        public void setWorkStartYear(String workStartYear) {
            this.workStartYear = workStartYear;
            notifyPropertyChanged(130);
        }

        public void setPhone(String phone) {
            this.phone = phone;
            notifyPropertyChanged(83);
        }

        public void setEmail(String email) {
            this.email = email;
            notifyPropertyChanged(39);
        }

        /**
         * email is declared below generateMD5 but is still part of the hash, as the last field.
         */
        private String sex;

        private String domicileProv;
        private String domicileCity;
        private String bornYear;
        private String bornMonth;
        private String workStartYear;
        private String phone;

        /**
         * Appends sex, domicileProv, domicileCity, bornYear, bornMonth, workStartYear, phone and
         * email in that order with no separator, skipping null or empty ones, then hashes the
         * result. Boundaries are lost: bornYear "1990" with bornMonth "12", and bornYear "19901"
         * with bornMonth "2", both add "199012". All fields empty hashes the empty string.
         */
        public String generateMD5(){
            String strResult = "";
            if (!TextUtils.isEmpty(sex)){
                strResult += sex;
            }
            if (!TextUtils.isEmpty(domicileProv)){
                strResult += domicileProv;
            }
            if (!TextUtils.isEmpty(domicileCity)){
                strResult += domicileCity;
            }
            if (!TextUtils.isEmpty(bornYear)){
                strResult += bornYear;
            }
            if (!TextUtils.isEmpty(bornMonth)){
                strResult += bornMonth;
            }
            if (!TextUtils.isEmpty(workStartYear)){
                strResult += workStartYear;
            }
            if (!TextUtils.isEmpty(phone)){
                strResult += phone;
            }
            if (!TextUtils.isEmpty(email)){
                strResult += email;
            }

            return Md5Utils.md5(strResult);
        }


        private String email;

    }

    /**
     * The outer class is Serializable and holds a field of this type, so this class must be
     * Serializable too. Otherwise serializing a ResumeBaseInfo with a non-null baseInfo would
     * throw NotSerializableException.
     */
    public static class ResumeBaseInfoJson extends BaseObservable implements Serializable {

        @Bindable
        public String getBaseInfoJson() {
            return baseInfoJson;
        }

        public void setBaseInfoJson(String baseInfoJson) {
            this.baseInfoJson = baseInfoJson;
            notifyPropertyChanged(21);
        }

        private String baseInfoJson;
    }
}
