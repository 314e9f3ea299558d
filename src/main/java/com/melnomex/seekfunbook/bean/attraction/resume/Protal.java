/*
 * Wraps one ResumeStatus, which holds a status string for each resume section plus a name and an
 * avatar URL. Notifications happen at two levels. setProtal tells listeners of this object that
 * the whole ResumeStatus was replaced, while each ResumeStatus setter tells only the listeners
 * registered on that nested object. A view therefore refreshes on a single field change only if it
 * observes the nested ResumeStatus itself.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class Protal extends BaseObservable implements Serializable {

    /**
     * The field is null until setProtal is called, because it is not initialised here.
     */
    private ResumeStatus protal;

    @Bindable
    public ResumeStatus getProtal() {
        return protal;
    }

    public void setProtal(ResumeStatus protal) {
        this.protal = protal;
        notifyPropertyChanged(94);
    }

    /**
     * A static nested class, so it can be created and serialized without a Protal instance. Every
     * field is a string kept as given. The status values are not mapped to an enum or checked
     * against a fixed set, so any text, empty or null, reaches the view.
     */
    public static class ResumeStatus extends BaseObservable implements Serializable {
        private String activityStatus;
        private String avatarUrl;
        private String baseInfoStatus;
        private String eduStatus;
        private String evaluationStatus;
        private String honorStatus;
        private String intentionStatus;
        private String name;
        private String projectStatus;
        private String skillStatus;
        private String taskStatus;
        private String workStatus;

        /**
         * Getters only return the raw field and do no mapping from a status string to display
         * text.
         */
        @Bindable
        public String getActivityStatus() {
            return activityStatus;
        }

        @Bindable
        public String getAvatarUrl() {
            return avatarUrl;
        }

        @Bindable
        public String getBaseInfoStatus() {
            return baseInfoStatus;
        }

        @Bindable
        public String getEduStatus() {
            return eduStatus;
        }

        @Bindable
        public String getEvaluationStatus() {
            return evaluationStatus;
        }

        @Bindable
        public String getHonorStatus() {
            return honorStatus;
        }

        @Bindable
        public String getIntentionStatus() {
            return intentionStatus;
        }

        @Bindable
        public String getName() {
            return name;
        }

        @Bindable
        public String getProjectStatus() {
            return projectStatus;
        }

        @Bindable
        public String getSkillStatus() {
            return skillStatus;
        }

        @Bindable
        public String getTaskStatus() {
            return taskStatus;
        }

        @Bindable
        public String getWorkStatus() {
            return workStatus;
        }

        /**
         * Setters notify without comparing the old and new values, so setting the same value again
         * still refreshes bound views.
         */
        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
            notifyPropertyChanged(10);
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            // avatarUrl sends id 18, and name below sends 79. These match the same-named
            // properties in Resume, and name's id also matches User.
            notifyPropertyChanged(18);
        }

        public void setBaseInfoStatus(String baseInfoStatus) {
            this.baseInfoStatus = baseInfoStatus;
            notifyPropertyChanged(22);
        }

        public void setEduStatus(String eduStatus) {
            this.eduStatus = eduStatus;
            notifyPropertyChanged(38);
        }

        public void setEvaluationStatus(String evaluationStatus) {
            this.evaluationStatus = evaluationStatus;
            notifyPropertyChanged(45);
        }

        public void setHonorStatus(String honorStatus) {
            this.honorStatus = honorStatus;
            notifyPropertyChanged(64);
        }

        public void setIntentionStatus(String intentionStatus) {
            this.intentionStatus = intentionStatus;
            notifyPropertyChanged(67);
        }

        public void setName(String name) {
            this.name = name;
            notifyPropertyChanged(79);
        }

        public void setProjectStatus(String projectStatus) {
            this.projectStatus = projectStatus;
            notifyPropertyChanged(93);
        }

        public void setSkillStatus(String skillStatus) {
            this.skillStatus = skillStatus;
            notifyPropertyChanged(106);
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
            notifyPropertyChanged(112);
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
            notifyPropertyChanged(131);
        }

    }
}
