/*
 * Posts requests to the app's server endpoints and routes each typed result back to the screen
 * that asked for it. Each method calls the inherited postRequest with four things: a path, the
 * params the screen builds for requestId (or null), the screen's simple class name, and an
 * anonymous ResponseCallback whose TypeReference names the bean to parse into. The callback's four
 * outcomes map onto the screen's own success and failure methods. An exception whose message
 * contains "EF000003" instead packs the screen, requestId and dialog into a PendingRequest for
 * refreshTokenAndRetry. The class holds no state; each callback captures what it needs from the
 * final parameters.
 */
package com.melnomex.seekfunbook.network.request;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.melnomex.seekfunbook.activity.attraction.InvitationCodeActivity;
import com.melnomex.seekfunbook.activity.attraction.TaskActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ActivityAttestActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ActivityAttestListActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.DescActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.EduActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.HonorAttestActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.HonorAttestListActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.IntentionActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ManageAttestListActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.PreviewActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ProjectActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.WorkActivity;
import com.melnomex.seekfunbook.bean.attraction.InvitationCode;
import com.melnomex.seekfunbook.bean.attraction.TaskList;
import com.melnomex.seekfunbook.bean.attraction.resume.ActivityList;
import com.melnomex.seekfunbook.bean.attraction.resume.EduList;
import com.melnomex.seekfunbook.bean.attraction.resume.Evaluation;
import com.melnomex.seekfunbook.bean.attraction.resume.HonorList;
import com.melnomex.seekfunbook.bean.attraction.resume.IntentionList;
import com.melnomex.seekfunbook.bean.attraction.resume.ProjectList;
import com.melnomex.seekfunbook.bean.attraction.resume.Protal;
import com.melnomex.seekfunbook.bean.attraction.resume.Resume;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo;
import com.melnomex.seekfunbook.bean.attraction.resume.Skill;
import com.melnomex.seekfunbook.bean.attraction.resume.WorkList;
import com.melnomex.seekfunbook.network.callback.ResponseCallback;
import com.melnomex.seekfunbook.network.response.Error;

/**
 * 网络请求工具类
 */

public class RequestHelper extends ApiCalls {

    /**
     * Loads the honor records for the manage screen. requestManageActivityList posts to the same
     * endpoint, so only the params from getParams(requestId) tell the two apart, and each parses
     * into its own bean.
     */
    public static void requestManageHonorList(final ManageAttestListActivity activity, final int requestId, final AlertDialog dialog) {
        // The activity's simple class name goes with every request in this class, next to the path
        // and params.
        postRequest("/usr/attest/inquiryMyAttest.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<HonorList>(new TypeReference<HonorList>() {}) {
                    // ResponseCallback is built with an anonymous TypeReference subclass. That
                    // keeps the generic type HonorList readable at runtime, so fastjson can parse
                    // into it and onSuccess receives the bean rather than raw text. Every method
                    // below uses the same pattern with its own bean type.
                    @Override
                    public void onSuccess(HonorList response) {
                        // The parsed HonorList goes to the screen without a null check, so
                        // whatever the callback delivers reaches getManageHonorRecordListSuccess
                        // unchanged.
                        activity.getManageHonorRecordListSuccess(response);
                    }

                    // A server error reaches the activity as a bare failure here; the Error itself
                    // is dropped.
                    @Override
                    public void onServerError(Error error) {
                        // The failure method takes no arguments, so in this load a server error, a
                        // failure and an exception without the code all look the same to the
                        // screen.
                        activity.getManageHonorRecordListFailure();
                    }

                    // The code is matched as a case-sensitive substring. A message such as "error
                    // EF000003 returned" qualifies just as the bare code does, but a lower-case
                    // "ef000003" would not.
                    @Override
                    public void onException(String info) {
                        // Only an exception whose text contains this code leads to a refresh and a
                        // new attempt. Any other exception, including one with an empty or null
                        // message, goes to the failure callback. The isEmpty test also keeps
                        // contains from running on a null string. Every onException below uses the
                        // same check and fallback.
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            // The activity, requestId and dialog this call was built from are all
                            // handed on in the pending request.
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            // No PendingRequest is built on this branch, so the screen gets the
                            // failure for this attempt and nothing is handed on to run again.
                            activity.getManageHonorRecordListFailure();
                        }
                    }

                    // onFailed never retries, even if its message holds the same code that
                    // triggers a retry in onException.
                    @Override
                    public void onFailed(String info) {
                        // The info text is dropped here too, as the Error is in onServerError.
                        activity.getManageHonorRecordListFailure();
                    }
                });
    }

    /**
     * Unlike the list requests, this one hands the Error to the activity on a server error.
     * Exceptions and failures go through exceptionToast with the dialog instead of a failure
     * callback.
     */
    public static void updateAttestVisibility(final ManageAttestListActivity activity, final int requestId, final AlertDialog dialog) {
        // The reply is typed as String, so it is passed on without being mapped to a bean;
        // saveResume does the same. The params still come from getParams(requestId), as in the
        // list loads.
        postRequest("/usr/resume/manageAttest_ResumeVisable.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<String>(new TypeReference<String>() {}) {
                    @Override
                    public void onSuccess(String response) {
                        // The response string is not read; the activity is only told that the call
                        // succeeded.
                        activity.selectAttestListSuccess();
                    }

                    @Override
                    public void onServerError(Error error) {
                        // The Error object is forwarded unchanged, so the screen can read what the
                        // server returned. The dialog is not passed on this path, while
                        // exceptionToast below receives it.
                        activity.selectAttestListFailure(error);
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            // As in the list loads, the fourth argument is true; saveResume is the
                            // only method here that passes false.
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            // A null or empty message also ends here, so exceptionToast receives
                            // it as it is.
                            activity.exceptionToast(info, dialog);
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        // Failures share the exceptionToast outcome with exceptions that lack the
                        // code, so the screen cannot tell the two apart by which method was
                        // called.
                        activity.exceptionToast(info, dialog);
                    }
                });
    }

    /**
     * DescActivity loads both Evaluation and Skill from viewPage.json; the params that
     * getParams(requestId) builds are the only difference between the two calls.
     */
    public static void requestEvaluation(final DescActivity activity, final int requestId, final AlertDialog dialog) {
        // Each call builds a new callback instance that captures this activity and requestId, so
        // the Evaluation and Skill loads share no state here. This class does not order which one
        // answers first.
        postRequest("/usr/resume/viewPage.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<Evaluation>(new TypeReference<Evaluation>() {}) {
                    @Override
                    public void onSuccess(Evaluation response) {
                        // Only the Evaluation part goes to the screen here; the Skill part arrives
                        // separately through requestSkill.
                        activity.getResumeEvaluationSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        // A failed Evaluation load does not touch the Skill load, because each
                        // request reports through its own pair of callbacks.
                        activity.getResumeEvaluationFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getResumeEvaluationFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getResumeEvaluationFailure();
                    }
                });
    }

    /**
     * Save entry shared by the resume edit screens. It takes a RequestHost, so results are routed
     * back by the runtime type of the activity.
     */
    public static void saveResume(final RequestHost activity, final int requestId, final AlertDialog dialog) {
        // getClass() returns the runtime class, so the tag is the concrete screen's simple name,
        // for example "EduActivity" when an EduActivity calls this, never "RequestHost".
        postRequest("/usr/resume/save.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<String>(new TypeReference<String>() {}) {
                    @Override
                    public void onSuccess(String response) {
                        // onSuccess only forwards to the private helper below, which keeps the
                        // long type chain out of the override.
                        handleSaveSuccess(response);
                    }

                    // The tests run top to bottom and stop at the first match. If one listed
                    // screen class extended another, only the earlier branch would run for it.
                    @Override
                    public void onServerError(Error error) {
                        // Only the eight listed activity types receive saveFailure. Any other
                        // RequestHost gets no callback at all on a server error. Each branch casts
                        // because saveFailure is called on the concrete type.
                        if (activity instanceof BaseInfoActivity) {
                            ((BaseInfoActivity) activity).saveFailure(error);
                        } else if (activity instanceof EduActivity) {
                            ((EduActivity) activity).saveFailure(error);
                        } else if (activity instanceof IntentionActivity) {
                            ((IntentionActivity) activity).saveFailure(error);
                        } else if (activity instanceof WorkActivity) {
                            ((WorkActivity) activity).saveFailure(error);
                        } else if (activity instanceof ProjectActivity) {
                            ((ProjectActivity) activity).saveFailure(error);
                        } else if (activity instanceof DescActivity) {
                            ((DescActivity) activity).saveFailure(error);
                        } else if (activity instanceof ActivityAttestActivity) {
                            ((ActivityAttestActivity) activity).saveFailure(error);
                        } else if (activity instanceof HonorAttestActivity) {
                            ((HonorAttestActivity) activity).saveFailure(error);
                        }
                    }

                    @Override
                    public void onException(String info) {
                        // The test is the same as in the read requests; only the PendingRequest
                        // built from it differs.
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            // Unlike every read request in this class, the save passes false as
                            // the fourth PendingRequest argument.
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, false), true);
                        } else {
                            // Exceptions without the code, like onFailed, end in exceptionToast
                            // with the dialog, not in saveFailure.
                            activity.exceptionToast(info, dialog);
                        }
                    }

                    // The info string is ignored. Success is routed through the same type chain as
                    // saveFailure, so a new edit screen has to be added to both chains or it gets
                    // no result.
                    private void handleSaveSuccess(String info) {
                        // Example: an EduActivity fails the BaseInfoActivity test and passes the
                        // EduActivity test. saveSuccess runs on it, and the six remaining tests
                        // are skipped.
                        if (activity instanceof BaseInfoActivity) {
                            ((BaseInfoActivity) activity).saveSuccess();
                        } else if (activity instanceof EduActivity) {
                            ((EduActivity) activity).saveSuccess();
                        } else if (activity instanceof IntentionActivity) {
                            ((IntentionActivity) activity).saveSuccess();
                        } else if (activity instanceof WorkActivity) {
                            ((WorkActivity) activity).saveSuccess();
                        } else if (activity instanceof ProjectActivity) {
                            ((ProjectActivity) activity).saveSuccess();
                        } else if (activity instanceof DescActivity) {
                            ((DescActivity) activity).saveSuccess();
                        } else if (activity instanceof ActivityAttestActivity) {
                            ((ActivityAttestActivity) activity).saveSuccess();
                        } else if (activity instanceof HonorAttestActivity) {
                            ((HonorAttestActivity) activity).saveSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        // exceptionToast is called through the RequestHost type itself. Unlike
                        // saveSuccess and saveFailure, it reaches any host without a cast or a
                        // type check.
                        activity.exceptionToast(info, dialog);
                    }
                });
    }

    /**
     * One of several requests to viewPage.json; getParams(requestId) decides which section is
     * asked for, and the reply is parsed as WorkList.
     */
    public static void requestWorkList(final WorkActivity activity, final int requestId, final AlertDialog dialog) {
        // Nothing here checks that the reply is a work list. The params from getParams(requestId)
        // pick the section, and the reply is then parsed as WorkList.
        postRequest("/usr/resume/viewPage.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<WorkList>(new TypeReference<WorkList>() {}) {
                    @Override
                    public void onSuccess(WorkList response) {
                        activity.getResumeWorkListSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        // The Error is dropped as in the other list loads; only
                        // updateAttestVisibility and saveResume hand it on.
                        activity.getResumeWorkListFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            // The dialog this load was given is used only here, inside the
                            // PendingRequest. No branch of this callback shows or dismisses it.
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getResumeWorkListFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getResumeWorkListFailure();
                    }
                });
    }

    /**
     * Posts null params, so requestId is used only when the call is retried after a refresh.
     */
    public static void requestResumeStatus(final ResumeActivity activity, final int requestId, final AlertDialog dialog) {
        // The tag is still taken from the activity, "ResumeActivity" for a plain ResumeActivity
        // instance, even though no params are sent.
        postRequest("/usr/resume/protal.json", null, activity.getClass().getSimpleName(),
                new ResponseCallback<Protal>(new TypeReference<Protal>() {}) {
                    @Override
                    public void onSuccess(Protal response) {
                        // The Protal bean goes to queryResumeStatusSuccess unchanged.
                        activity.queryResumeStatusSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        // Any failed status query, whatever its cause, ends in
                        // queryResumeStatusFailure with no argument.
                        activity.queryResumeStatusFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.queryResumeStatusFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.queryResumeStatusFailure();
                    }
                });
    }

    /**
     * Same endpoint as the other resume section loads, parsed as ProjectList.
     */
    public static void requestProjectList(final ProjectActivity activity, final int requestId, final AlertDialog dialog) {
        // Endpoint and callback shape match requestWorkList, with ProjectList in place of WorkList
        // and ProjectActivity building its own params for requestId.
        postRequest("/usr/resume/viewPage.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<ProjectList>(new TypeReference<ProjectList>() {}) {
                    @Override
                    public void onSuccess(ProjectList response) {
                        activity.getResumeProjectListSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        activity.getResumeProjectListFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getResumeProjectListFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getResumeProjectListFailure();
                    }
                });
    }

    /**
     * Like requestResumeStatus, this sends no params; requestId matters only for the retry.
     */
    public static void requestPreview(final PreviewActivity activity, final int requestId, final AlertDialog dialog) {
        // Unlike the other resume reads, this one goes to preView.json and parses the reply as the
        // whole Resume bean rather than one section.
        postRequest("/usr/resume/preView.json", null, activity.getClass().getSimpleName(),
                new ResponseCallback<Resume>(new TypeReference<Resume>() {}) {
                    @Override
                    public void onSuccess(Resume response) {
                        activity.getResumeSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        // getResumeFailure is the only failure outcome of the preview, and the
                        // info strings from onException and onFailed never reach it.
                        activity.getResumeFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getResumeFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getResumeFailure();
                    }
                });
    }

    /**
     * Same endpoint as requestManageHonorList, parsed as ActivityList instead of HonorList.
     */
    public static void requestManageActivityList(final ManageAttestListActivity activity, final int requestId, final AlertDialog dialog) {
        // Nothing here checks that the params ask for activity records. The reply is parsed as
        // ActivityList, so the requestId given must be the one whose params select them.
        postRequest("/usr/attest/inquiryMyAttest.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<ActivityList>(new TypeReference<ActivityList>() {}) {
                    @Override
                    public void onSuccess(ActivityList response) {
                        activity.getManageActivityExpListSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        // This failure method is separate from the honor load's failure method on
                        // the same screen, so one list can fail while the other loads.
                        activity.getManageActivityExpListFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getManageActivityExpListFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getManageActivityExpListFailure();
                    }
                });
    }

    /**
     * viewPage.json again, parsed as IntentionList; every failure path ends in the same callback.
     */
    public static void requestIntentionList(final IntentionActivity activity, final int requestId, final AlertDialog dialog) {
        // IntentionActivity reads through here and saves through saveResume. The two use different
        // endpoints and different callback types: IntentionList here, String there.
        postRequest("/usr/resume/viewPage.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<IntentionList>(new TypeReference<IntentionList>() {}) {
                    @Override
                    public void onSuccess(IntentionList response) {
                        // The parsed IntentionList is handed over as is; this method does not
                        // merge it with any earlier load.
                        activity.getResumeIntentionListSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        activity.getResumeIntentionListFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getResumeIntentionListFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getResumeIntentionListFailure();
                    }
                });
    }

    /**
     * Reads honor records through viewPage.json, not through the inquiryMyAttest.json endpoint
     * used by the manage screen.
     */
    public static void requestHonorList(final HonorAttestListActivity activity, final int requestId, final AlertDialog dialog) {
        // Both HonorAttestListActivity and ManageAttestListActivity end up with a HonorList. They
        // get it from different endpoints and through differently named success methods.
        postRequest("/usr/resume/viewPage.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<HonorList>(new TypeReference<HonorList>() {}) {
                    @Override
                    public void onSuccess(HonorList response) {
                        activity.getHonorRecordListSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        activity.getHonorRecordListFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getHonorRecordListFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getHonorRecordListFailure();
                    }
                });
    }

    /**
     * viewPage.json parsed as EduList; server errors, failures and exceptions without the code all
     * end in getResumeEduListFailure.
     */
    public static void requestEduList(final EduActivity activity, final int requestId, final AlertDialog dialog) {
        // EduActivity loads through here and saves through saveResume, where it is the second type
        // tested in both instanceof chains.
        postRequest("/usr/resume/viewPage.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<EduList>(new TypeReference<EduList>() {}) {
                    @Override
                    public void onSuccess(EduList response) {
                        activity.getResumeEduListSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        activity.getResumeEduListFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getResumeEduListFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getResumeEduListFailure();
                    }
                });
    }

    /**
     * Second DescActivity load on viewPage.json, parsed as Skill; its failure callback is separate
     * from the Evaluation one.
     */
    public static void requestSkill(final DescActivity activity, final int requestId, final AlertDialog dialog) {
        // Skill and Evaluation are loaded for the same DescActivity. Each load needs its own
        // requestId, so that getParams returns the params for the right section.
        postRequest("/usr/resume/viewPage.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<Skill>(new TypeReference<Skill>() {}) {
                    @Override
                    public void onSuccess(Skill response) {
                        activity.getResumeSkillSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        // A Skill failure calls getResumeSkillFailure only, and leaves any
                        // Evaluation result untouched.
                        activity.getResumeSkillFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getResumeSkillFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getResumeSkillFailure();
                    }
                });
    }

    /**
     * viewPage.json parsed as ResumeBaseInfo. Saving this screen goes through saveResume, not
     * through this method.
     */
    public static void requestBaseInfo(final BaseInfoActivity activity, final int requestId, final AlertDialog dialog) {
        // BaseInfoActivity is the first type tested in both of saveResume's chains; this is its
        // read on viewPage.json.
        postRequest("/usr/resume/viewPage.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<ResumeBaseInfo>(new TypeReference<ResumeBaseInfo>() {}) {
                    @Override
                    public void onSuccess(ResumeBaseInfo response) {
                        activity.getResumeBaseInfoSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        activity.getResumeBaseInfoFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getResumeBaseInfoFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getResumeBaseInfoFailure();
                    }
                });
    }

    /**
     * Reads activity records through viewPage.json; requestManageActivityList reads the same bean
     * type from inquiryMyAttest.json.
     */
    public static void requestActivityAttestList(final ActivityAttestListActivity activity, final int requestId, final AlertDialog dialog) {
        // Same endpoint and callback shape as the other viewPage.json reads.
        // ActivityAttestActivity, which saves through saveResume, is a different screen from this
        // list one.
        postRequest("/usr/resume/viewPage.json", activity.getParams(requestId), activity.getClass().getSimpleName(),
                new ResponseCallback<ActivityList>(new TypeReference<ActivityList>() {}) {
                    @Override
                    public void onSuccess(ActivityList response) {
                        activity.getActivityAttestListSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        activity.getActivityAttestListFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getActivityAttestListFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getActivityAttestListFailure();
                    }
                });
    }

    /**
     * Posts null params; the task list does not depend on requestId except when the call is
     * retried.
     */
    public static void requestTaskList(final TaskActivity activity, final int requestId, final AlertDialog dialog) {
        // Path, tag and callback are all that postRequest gets here. The tag is "TaskActivity" for
        // a plain TaskActivity instance.
        postRequest("/usr/tasks.json", null, activity.getClass().getSimpleName(),
                new ResponseCallback<TaskList>(new TypeReference<TaskList>() {}) {
                    @Override
                    public void onSuccess(TaskList response) {
                        // The TaskList goes to the screen unchanged.
                        activity.getTaskListSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        activity.getTaskListFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            // The PendingRequest keeps a reference to this screen instance, as
                            // every retry hand-off in this class does.
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            activity.getTaskListFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getTaskListFailure();
                    }
                });
    }

    /**
     * Posts null params like requestTaskList; every failure path ends in getInvitationCodeFailure.
     */
    public static void requestInvitationCode(final InvitationCodeActivity activity, final int requestId, final AlertDialog dialog) {
        // The reply is parsed straight into InvitationCode. There is no params step here that
        // could vary with requestId.
        postRequest("/usr/invitationCode.json", null, activity.getClass().getSimpleName(),
                new ResponseCallback<InvitationCode>(new TypeReference<InvitationCode>() {}) {
                    @Override
                    public void onSuccess(InvitationCode response) {
                        activity.getInvitationCodeSuccess(response);
                    }

                    @Override
                    public void onServerError(Error error) {
                        activity.getInvitationCodeFailure();
                    }

                    @Override
                    public void onException(String info) {
                        if (!TextUtils.isEmpty(info) && info.contains("EF000003")) {
                            refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                        } else {
                            // Exceptions without the code reach the same no-argument failure
                            // method as server errors and failures.
                            activity.getInvitationCodeFailure();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        activity.getInvitationCodeFailure();
                    }
                });
    }
}
