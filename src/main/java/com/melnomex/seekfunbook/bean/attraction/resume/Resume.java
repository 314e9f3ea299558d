/*
 * Holds a whole resume as an observable bean: the name, avatar, base info, self-evaluation, skill
 * description and one list per section for activities, education, intentions, honors, projects and
 * work. It gathers in one object the properties that ActivityList, EduList, IntentionList,
 * HonorList, ProjectList and Evaluation hold separately, and it sends the same property ids for
 * the same names. Each setter replaces its field by reference and then notifies. Changes made
 * inside a list or inside baseInfo send no notification from this object.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class Resume extends BaseObservable implements Serializable {

    /**
     * The activity and honor sections each have two lists of different element types. The lists
     * ending in 1 hold ResumeActivity or ResumeHonor, and those ending in 2 hold the nested
     * Activity or Honor type. Unlike ActivityList and HonorList, this class has no attestList.
     */
    private List<ResumeActivity> activityExpList1;
    private List<ResumeActivity.Activity> activityExpList2;
    private String avatarUrl;
    /**
     * baseInfo uses the nested ResumeBaseInfoJson type, not ResumeBaseInfo itself.
     */
    private ResumeBaseInfo.ResumeBaseInfoJson baseInfo;
    private List<ResumeEdu> eduList;
    private List<ResumeIntention> expectedInfoList;
    private List<ResumeHonor> honorExpList1;
    private List<ResumeHonor.Honor> honorExpList2;
    private String name;
    private List<ResumeProject> projectExpList;
    private String selfEvaluation;
    private String skillDescription;
    private List<ResumeWork> workExpList;

    @Bindable
    public List<ResumeActivity> getActivityExpList1() {
        return activityExpList1;
    }

    @Bindable
    public List<ResumeActivity.Activity> getActivityExpList2() {
        return activityExpList2;
    }

    @Bindable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Bindable
    public ResumeBaseInfo.ResumeBaseInfoJson getBaseInfo() {
        return baseInfo;
    }

    @Bindable
    public List<ResumeEdu> getEduList() {
        return eduList;
    }

    @Bindable
    public List<ResumeIntention> getExpectedInfoList() {
        return expectedInfoList;
    }

    @Bindable
    public List<ResumeHonor> getHonorExpList1() {
        return honorExpList1;
    }

    @Bindable
    public List<ResumeHonor.Honor> getHonorExpList2() {
        return honorExpList2;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public List<ResumeProject> getProjectExpList() {
        return projectExpList;
    }

    @Bindable
    public String getSelfEvaluation() {
        return selfEvaluation;
    }

    @Bindable
    public String getSkillDescription() {
        return skillDescription;
    }

    @Bindable
    public List<ResumeWork> getWorkExpList() {
        return workExpList;
    }

    /**
     * All setters assign and notify unconditionally, even for an equal or null value, so bound
     * views refresh on every call.
     */
    public void setActivityExpList1(List<ResumeActivity> activityExpList1) {
        this.activityExpList1 = activityExpList1;
        notifyPropertyChanged(6);
    }

    public void setActivityExpList2(List<ResumeActivity.Activity> activityExpList2) {
        this.activityExpList2 = activityExpList2;
        notifyPropertyChanged(7);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyPropertyChanged(18);
    }

    public void setBaseInfo(ResumeBaseInfo.ResumeBaseInfoJson baseInfo) {
        this.baseInfo = baseInfo;
        notifyPropertyChanged(20);
    }

    public void setEduList(List<ResumeEdu> eduList) {
        this.eduList = eduList;
        notifyPropertyChanged(37);
    }

    public void setExpectedInfoList(List<ResumeIntention> expectedInfoList) {
        this.expectedInfoList = expectedInfoList;
        notifyPropertyChanged(50);
    }

    public void setHonorExpList1(List<ResumeHonor> honorExpList1) {
        this.honorExpList1 = honorExpList1;
        notifyPropertyChanged(61);
    }

    public void setHonorExpList2(List<ResumeHonor.Honor> honorExpList2) {
        this.honorExpList2 = honorExpList2;
        notifyPropertyChanged(62);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(79);
    }

    public void setProjectExpList(List<ResumeProject> projectExpList) {
        this.projectExpList = projectExpList;
        notifyPropertyChanged(89);
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
        // Id 101 is the same id Evaluation sends, but this class computes no digest of the text.
        notifyPropertyChanged(101);
    }

    public void setSkillDescription(String skillDescription) {
        this.skillDescription = skillDescription;
        notifyPropertyChanged(105);
    }

    public void setWorkExpList(List<ResumeWork> workExpList) {
        this.workExpList = workExpList;
        notifyPropertyChanged(129);
    }

}
