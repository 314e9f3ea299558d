/*
 * Holds an account profile as an observable data-binding bean. Every field is a string, every
 * getter is @Bindable, and every setter assigns its field and then calls notifyPropertyChanged
 * with a fixed id, so a bound layout refreshes only the views tied to that property. Values are
 * never parsed or checked, so numeric-looking fields such as balance or bee stay text, and an
 * empty or null value reaches the view unchanged. Some ids are shared with other beans that have a
 * property of the same name.
 */
package com.melnomex.seekfunbook.bean.account;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class User extends BaseObservable implements Serializable{
    private String active;
    private String balance;
    private String bee;
    private String freezeBee;
    private String usableBee;
    private String attraction;

    // 基本信息
    private String alias;
    private String beeRank;
    private String name;
    private String phone;
    private String realNameAuth;
    private String invitationCode;
    private String userIcon;
    private String txnPwd;
    private String type;
    private String unChain;
    private String idCardNo;

    /**
     * Getters only return the field, so a null field reaches any binding expression that reads it
     * as null.
     */
    @Bindable
    public String getActive() {
        return active;
    }

    @Bindable
    public String getAlias() {
        return alias;
    }

    @Bindable
    public String getAttraction() {
        return attraction;
    }

    @Bindable
    public String getBalance() {
        return balance;
    }

    @Bindable
    public String getBee() {
        return bee;
    }

    @Bindable
    public String getBeeRank() {
        return beeRank;
    }

    @Bindable
    public String getFreezeBee() {
        return freezeBee;
    }

    @Bindable
    public String getIdCardNo() {
        return idCardNo;
    }

    @Bindable
    public String getInvitationCode() {
        return invitationCode;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    @Bindable
    public String getRealNameAuth() {
        return realNameAuth;
    }

    @Bindable
    public String getTxnPwd() {
        return txnPwd;
    }

    @Bindable
    public String getType() {
        return type;
    }

    @Bindable
    public String getUnChain() {
        return unChain;
    }

    @Bindable
    public String getUsableBee() {
        return usableBee;
    }

    @Bindable
    public String getUserIcon() {
        return userIcon;
    }

    /**
     * Setters notify without comparing the old and new values, so bound views refresh on every
     * call, even when the value is unchanged.
     */
    public void setActive(String active) {
        this.active = active;
        // Among the ids used in these beans, a later property name in alphabetical order has a
        // larger id: active is 1, alias 11, and userIcon 122. A hand-typed id for a new property
        // must not collide with one already used for a different name.
        notifyPropertyChanged(1);
    }

    public void setAlias(String alias) {
        this.alias = alias;
        notifyPropertyChanged(11);
    }

    public void setAttraction(String attraction) {
        this.attraction = attraction;
        // Id 16 is the same id Attraction.setAttraction sends. A binding that watches attraction
        // therefore reacts the same way whichever of the two objects it is bound to.
        notifyPropertyChanged(16);
    }

    public void setBalance(String balance) {
        this.balance = balance;
        notifyPropertyChanged(19);
    }

    public void setBee(String bee) {
        this.bee = bee;
        notifyPropertyChanged(23);
    }

    public void setBeeRank(String beeRank) {
        this.beeRank = beeRank;
        notifyPropertyChanged(25);
    }

    public void setFreezeBee(String freezeBee) {
        this.freezeBee = freezeBee;
        notifyPropertyChanged(55);
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
        notifyPropertyChanged(65);
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
        notifyPropertyChanged(68);
    }

    public void setName(String name) {
        this.name = name;
        // Id 79 matches the name property of Protal.ResumeStatus and of Resume.
        notifyPropertyChanged(79);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(83);
    }

    public void setRealNameAuth(String realNameAuth) {
        this.realNameAuth = realNameAuth;
        notifyPropertyChanged(96);
    }

    public void setTxnPwd(String txnPwd) {
        this.txnPwd = txnPwd;
        notifyPropertyChanged(114);
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(115);
    }

    public void setUnChain(String unChain) {
        this.unChain = unChain;
        notifyPropertyChanged(116);
    }

    public void setUsableBee(String usableBee) {
        this.usableBee = usableBee;
        notifyPropertyChanged(120);
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
        notifyPropertyChanged(122);
    }

}
