/*
 * Holds the selfEvaluation text as an observable property and can give an MD5 digest of it through
 * Md5Utils.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.crypto.Md5Utils;

import java.io.Serializable;

public class Evaluation extends BaseObservable implements Serializable {
    private String selfEvaluation;

    @Bindable
    public String getSelfEvaluation() {
        return selfEvaluation;
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
        notifyPropertyChanged(101);
    }

    /**
     * Null and empty text both hash the same empty input, so their digests are equal. Any other
     * value is hashed exactly as stored, with no trimming.
     */
    public String generateMD5() {
        String originString = "";
        if (!TextUtils.isEmpty(selfEvaluation)) {
            originString += selfEvaluation;
        }

        return Md5Utils.md5(originString);
    }
}
