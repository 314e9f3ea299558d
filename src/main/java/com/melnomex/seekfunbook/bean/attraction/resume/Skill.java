/*
 * Observable, serializable skill entry whose description can be bound to views and reduced to an
 * MD5 digest for comparing content.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.crypto.Md5Utils;

import java.io.Serializable;

public class Skill extends BaseObservable implements Serializable {
    private String skillDescription;

    public String generateMD5() {
        StringBuilder sb = new StringBuilder();
        // TextUtils.isEmpty treats null and empty alike, so both hash the same empty input and
        // give equal digests.
        if (!TextUtils.isEmpty(skillDescription)) {
            sb.append(skillDescription);
        }
        return Md5Utils.md5(sb.toString());
    }

    @Bindable
    public String getSkillDescription() {
        return skillDescription;
    }

    public void setSkillDescription(String skillDescription) {
        this.skillDescription = skillDescription;
        notifyPropertyChanged(105);
    }


}
