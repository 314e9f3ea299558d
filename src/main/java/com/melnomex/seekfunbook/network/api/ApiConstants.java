/*
 * Builds server URLs and holds the request paths, JSON field names and numeric codes that the
 * network layer uses. serverRoot() takes the seekfunbook.server setting when it is present and
 * otherwise joins the written URL and port. buildApiUrl adds BASE_PATH before the API path, while
 * buildWebUrl appends a page path directly to the root. buildImageUrl keeps the caller's image
 * host unless the setting is present, in which case it builds a /cos/ path under the configured
 * server. The property is read on each call, so URLs built before and after it changes point to
 * different servers.
 */
package com.melnomex.seekfunbook.network.api;

import com.melnomex.seekfunbook.constants.Constants;

public class ApiConstants {

    private static final String BASE_SERVER_URL = "https://www.app-server.example";
    private static final int BASE_SERVER_PORT = 443;
    /**
     * Only API calls carry this prefix. LOGIN_PATH becomes ".../app-service/lgn/login.json", while
     * HOMEPAGE_PAGE becomes "...:443/homepage/index.html#/".
     */
    private static final String BASE_PATH = "/app-service";

    /**
     * The system property seekfunbook.server (scheme, host and port, e.g. http://127.0.0.1:8080)
     * replaces the written address when set. It is read on every call.
     */
    public static final String SERVER_PROPERTY = "seekfunbook.server";

    /** The setting without a trailing slash, or null when it is not set. */
    private static String serverSetting() {
        String server = System.getProperty(SERVER_PROPERTY);
        // A value made only of whitespace counts as unset, the same as a missing property.
        if (server == null || server.trim().length() == 0) {
            return null;
        }
        server = server.trim();
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    private static String serverRoot() {
        String server = serverSetting();
        // The root never ends in "/" after trimming one slash, and the path constants here begin
        // with "/", so plain concatenation yields a single separator.
        return server == null ? BASE_SERVER_URL + ":" + BASE_SERVER_PORT : server;
    }

    public static String buildApiUrl(final String apiPath) {
        return serverRoot() + BASE_PATH + apiPath;
    }

    public static String buildWebUrl(final String webPath) {
        // CERTIFICATION_DETAIL_PAGE ends in "AttestId=", so the URL built from it is only a prefix
        // that still needs a value appended.
        return serverRoot() + webPath;
    }

    /**
     * An uploaded image at the given host; under the seekfunbook.server setting the stand-in
     * backend's storage serves it.
     */
    public static String buildImageUrl(final String imageHost, final String imagePath) {
        String server = serverSetting();
        if (server == null) {
            // No separator is inserted here, so the slash must come from either imageHost or
            // imagePath.
            return imageHost + imagePath;
        }
        return server + "/cos/" + Constants.COS_BUCKET + "/" + imagePath;
    }

    /**
     * Page paths for buildWebUrl. Several of them carry a "#/" fragment route, which is sent as
     * part of the string.
     */
    public static final String TASK_POEMS_PAGE = "/task/seekFunPoems/index.html";
    public static final String CERTIFICATION_PAGE = "/certification/index.html#/";
    public static final String SQUARE_ACT_REC_PAGE = "/square/#/MyActRec";
    public static final String CERTIFICATION_DETAIL_PAGE = "/certification/index.html#/details?AttestId=";
    public static final String HOMEPAGE_PAGE = "/homepage/index.html#/";
    public static final String SUGGESTION_PAGE = "/suggestion/index.html";
    public static final String CHAT_PAGE = "/sfbchat/index.html";
    public static final String MY_PAGE = "/mypage/index.html";
    public static final String DYNAMIC_PAGE = "/dynamic/index.html";

    /**
     * TYPE_KEY and TYPE both hold "type".
     */
    public static final String TYPE_KEY = "type";
    public static final String RESULT = "result";
    /**
     * ResponseCallback.handleResponse switches on SUCCESS, FAILURE, ERROR and EXCEPTION, and the
     * match is exact and case-sensitive.
     */
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    public static final String ERROR = "error";
    public static final String EXCEPTION = "exception";
    public static final String MESSAGE = "message";
    /**
     * These two names become the common request parameters that ResponseCallback.updateToken sets
     * on HttpClient.
     */
    public static final String STATIC_TOKEN_KEY = "STATIC_TOKEN";
    public static final String ACCESS_TOKEN_KEY = "ACCESS_TOKEN";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String DEVICE_ID = "deviceId";
    public static final String SYSTEM_VERSION = "systemVersion";
    public static final String APP_VERSION = "appVersion";
    public static final String PHONE_TYPE = "phoneType";
    public static final String PHONE_VERSION = "phoneVersion";
    public static final String VER = "ver";
    public static final String LOGIN_PATH = "/lgn/login.json";
    public static final String ALIAS = "alias";
    public static final String PLATFORM = "platform";
    public static final String PHONE = "phone";
    public static final String VRF_CODE = "vrfCode";
    public static final String CHANNEL = "channel";
    public static final String CHECK_NICK_NAME_PATH = "/lgn/checkNickName.json";
    public static final String NICK_NAME = "nickName";
    public static final String REGISTRATION_PATH = "/lgn/registration.json";
    public static final String USER_INFO_PATH = "/usr/userInfo.json";
    public static final String IDENTITY_PATH = "/usr/identity.json";
    public static final String MODIFY_USR_INFO_PATH = "/usr/modifyUsrInfo.json";
    public static final String COLLECT_PATH = "/bee/collect.json";
    public static final String REFRESH_TOKEN_PATH = "/cmm/refreshToken.json";
    public static final String TASKS_PATH = "/usr/tasks.json";
    public static final String INVITATION_CODE_PATH = "/usr/invitationCode.json";
    public static final String RECORDS_PATH = "/bee/records.json";
    public static final String SERVLET_PATH = "/servlet.s";
    public static final String MESSAGE_LIST_PATH = "/usr/getMessageList.json";
    public static final String MESSAGE_DETAIL_PATH = "/usr/messageDetail.json";
    public static final String LOGOUT_PATH = "/lgn/logout.json" ;
    public static final String SMS_OTP_PATH = "/cmm/smsOTP.json" ;
    public static final String START_UP_PATH = "/cmm/startUp.json";

    public static final String USER_ICON = "userIcon";
    public static final String SCHEDULE_ID = "scheduleId";
    public static final String PAGE = "page";
    public static final String TYPE = "type";
    public static final String SEQ = "seq";
    public static final String BASE_INFO = "baseInfo";
    public static final String EDU = "edu";
    public static final String SKILL_DESCRIPTION = "skillDescription";
    public static final String EXPECTED_INFO = "expectedInfo";
    public static final String WORK_EXP = "workExp";
    public static final String PROJECT_EXP = "projectExp";
    public static final String SELF_EVALUATION = "selfEvaluation";
    public static final String ACTIVITY_EXP = "activityExp";
    public static final String HONOR_EXP = "honorExp";
    /**
     * Paths must match the server byte for byte, including the spelling of "protal" here and of
     * "ResumeVisable" further down.
     */
    public static final String RESUME_PORTAL_PATH = "/usr/resume/protal.json";
    public static final String RESUME_VIEW_PAGE_PATH = "/usr/resume/viewPage.json";
    public static final String RESUME_SAVE_PATH = "/usr/resume/save.json";
    public static final String INQUIRY_MY_ATTEST_PATH = "/usr/attest/inquiryMyAttest.json";
    public static final String ATTEST_TYPE = "attestType";
    public static final String RESUME_PREVIEW_PATH = "/usr/resume/preView.json";
    public static final String ATTEST_STAT = "attestStat";
    public static final String ATTEST_LIST_JSON = "attestListJson";
    public static final String IS_H5 = "isH5";

    public static final String CKP_PATH = "/usr/ckp.json";
    public static final String NAME = "name";
    public static final String ID_CARD = "idCard";
    public static final String SMS_CODE = "smsCode";

    /**
     * Each CODE_ constant equals the number in its name, so a change to the name and a change to
     * the value must be made together.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_25 = 25;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    public static final int CODE_48 = 48;


    /**
     * ACTIVITY_FOLLOW_PATH and AGREEMENT_PATH end in "/", unlike the .json paths, so the string
     * built from them is only a prefix.
     */
    public static final String ACTIVITY_FOLLOW_PATH = "/activity/follow/";
    public static final String ADD_SHARE_RECORD_PATH = "/usr/addShareRecord.json";
    public static final String ACTION = "action";
    public static final String NEW_PHONE = "newPhone";
    public static final String INVITATION_CODE = "invitationCode";
    public static final String MESSAGE_ID = "messageId";
    public static final String CONTENT = "content";
    public static final String STATUS = "status";
    public static final String NEXT_PAGES = "nextPages";
    public static final String APP_VER = "appVer";
    public static final String PARS_VER = "parsVer";
    public static final String ESSENTIAL_PATH = "/homepage/essential.json";
    public static final String NONESSENTIAL_PATH = "/homepage/nonessential.json";
    public static final String ATTRACTION_TASK_RECORD_PATH = "/usr/attractionTask/getAttractionTaskRecord.json";
    public static final String AGREEMENT_PATH = "/agreement/";
    public static final String MANAGE_ATTEST_RESUME_VISIBLE_PATH = "/usr/resume/manageAttest_ResumeVisable.json";
    public static final String PRESIGNED_URL_COS_PATH = "/cmm/generatePresignedUrl4Cos.json";
    public static final String BUCKET_NAME = "bucketName";
    public static final String REGION = "region";
    public static final String FILE_KEY = "fileKey";
    public static final String CHANGE_PHONE_PATH = "/usr/changePhone.json";
}
