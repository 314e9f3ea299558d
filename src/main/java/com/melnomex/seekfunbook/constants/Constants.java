/*
 * Collects the app-wide constant values shared by activities and helpers. These include intent
 * extra keys, request parameter names, page identifiers used for navigation, share channel names,
 * flag and switch strings, asset file names and storage settings. Only LOG_FILE_NAME and
 * PREFS_NAME are built from other constants; everything else is a literal. All members are
 * compile-time constants, so Java inlines their values into the classes that use them, and a
 * changed value takes effect only where those classes are recompiled.
 */
package com.melnomex.seekfunbook.constants;

public class Constants {
    /**
     * Intent extra keys. The sender and receiver must use the same constant, because extras are
     * looked up by exact string.
     */
    public static final String URL_KEY = "url.key";
    public static final String TITLE_KEY = "title.key";
    public static final String TIP_KEY = "tip.key";
    /**
     * MessageDetailActivity uses this key twice: to read the incoming message id and to put that
     * id into its result intent.
     */
    public static final String MESSAGE_ID_KEY = "messageId.key";

    /**
     * Integer codes whose names just repeat their values. Renaming one does not change its number,
     * and the sequence skips values, for example from 8201 to 8208.
     */
    public static final int CODE_8193 = 8193;
    public static final int CODE_8194 = 8194;
    public static final int CODE_8195 = 8195;
    public static final int CODE_8196 = 8196;
    public static final int CODE_8197 = 8197;
    public static final int CODE_8198 = 8198;
    public static final int CODE_8199 = 8199;


    public static final int CODE_8200 = 8200;
    public static final int CODE_8201 = 8201;
    public static final int CODE_8208 = 8208;
    public static final int CODE_8209 = 8209;
    public static final int CODE_8210 = 8210;
    public static final int CODE_8211 = 8211;


    public static final int CODE_8212 = 8212;
    public static final int CODE_8213 = 8213;
    public static final int CODE_8214 = 8214;
    public static final int CODE_8215 = 8215;
    public static final int CODE_8216 = 8216;
    public static final int CODE_8217 = 8217;
    public static final int CODE_8224 = 8224;
    public static final int CODE_8225 = 8225;


    /**
     * A second group of integer codes, named by value like the group above.
     */
    public static final int CODE_4097 = 4097;
    public static final int CODE_4098 = 4098;
    public static final int CODE_4099 = 4099;
    public static final int CODE_4100 = 4100;
    public static final int CODE_4104 = 4104;
    public static final int CODE_36869 = 36869;

    /**
     * APP_TAG and APP_NAME hold the same text but are separate constants, so editing one leaves
     * the other unchanged.
     */
    public static final String APP_TAG = "SeekFunBook";
    public static final String PUSH_PARAM_KEY = "pushParam";

    public static final String PAGE_TYPE_KEY = "pageType";
    public static final String PAGE_ARGS_KEY = "pageArgs";

    /**
     * Request parameter and query names. MessageDetailActivity's getParams stores the message id
     * under MESSAGE_ID_PARAM for request code 22. Each PARAM and QUERY_KEY pair shares the same
     * text but is kept apart by name.
     */
    public static final String URL_PARAM = "url";
    public static final String MESSAGE_ID_PARAM = "messageId";
    public static final String URL_QUERY_KEY = "url";
    public static final String MESSAGE_ID_QUERY_KEY = "messageId";

    /**
     * Package names of other apps, compared as exact strings.
     */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Share channel identifiers; the mixed casing is part of each value, and string comparison is
     * case-sensitive.
     */
    public static final String WECHAT_SESSION_SHARE = "WeChat_session";
    public static final String WECHAT_TIMELINE_SHARE = "WeChat_timeline";
    public static final String QQ_SHARE = "QQ";
    public static final String QZONE_SHARE = "QZone";

    public static final String TASK_ID_LOGIN = "task_id_login";
    public static final String TASK_ID_INVITATION = "task_id_invitation";
    public static final String TASK_ID_REAL_AUTH = "task_id_realAuth";
    public static final String TASK_ID_RESUME = "task_id_resume";
    public static final String TASK_ID_FOLLOW = "task_id_follow";
    public static final String TASK_ID_POETRY = "task_id_poetry";

    public static final String DEBUG_MODE_KEY = "debugMode";
    public static final String EXCHANGE_KEY = "exchange";

    public static final String SHOW_FREEZE_BEE_KEY = "showFreezeBee";

    public static final String VAL_DIGIT_ID = "val_digit_id";
    public static final String VAL_DIGIT_INVIT = "val_digit_invit";
    public static final String VAL_DIGIT_SMS = "val_digit_sms";

    public static final String VAL_REG_ID = "val_reg_id";

    public static final String JSON_KEY = "json.key";
    public static final String LEVEL1_KEY = "level1.key";
    public static final String LEVEL2_KEY = "level2.key";

    public static final String DESC_KEY = "desc.key";
    public static final String ATTEST_KEY = "attest.key";
    public static final String RESUME_STATUS_KEY = "resumeStatus.key";
    public static final String NICKNAME_KEY = "nickname.key";
    public static final String PHONE_KEY = "phone.key";
    public static final String PAGE_KEY = "page.key";
    /**
     * Unlike most extra keys, this one has no ".key" suffix. MessageDetailActivity compares its
     * value with PAGE_MAIN in a string switch, which uses equals, so the value must match exactly.
     */
    public static final String BACK_PAGE_KEY = "backPage";

    public static final String PAGE_SKILL = "skill";
    public static final String PAGE_WORK = "work";
    public static final String PAGE_PROJECT = "project";
    public static final String PAGE_EVALUATION = "evaluation";
    public static final String PAGE_ACTIVITY_EXP = "activityExp";
    public static final String PAGE_HONOR_RECORD = "honorRecord";

    /**
     * Page identifiers used as navigation targets and back-page values. PAGE_MAIN is the only one
     * handled in MessageDetailActivity.onBackPressed.
     */
    public static final String PAGE_MAIN = "main";
    public static final String PAGE_LOADING = "loading";
    public static final String PAGE_HOME = "home";
    public static final String PAGE_SQUARE = "square";
    public static final String PAGE_ACTIVITY = "activity";
    public static final String PAGE_USER_CENTER = "user_center";
    public static final String PAGE_MESSAGE = "message";
    public static final String PAGE_WEB = "web";
    public static final String PAGE_LOGIN = "login";

    public static final String FROM_PUSH_KEY = "fromPush";

    public static final String VAL_REG_INVIT = "val_reg_invit";
    public static final String VAL_REG_PHONE = "val_reg_phone";
    public static final String VAL_REG_SMS = "val_reg_sms";
    public static final String VAL_REG_EMAIL = "val_reg_email";

    public static final String PUBLIC_KEY_NAME = "public_key";
    public static final String SUB_START_KEY = "subStart";
    public static final String SUB_END_KEY = "subEnd";
    public static final String ACTIVITY_URL_KEY = "activityUrl";
    public static final String SEEKFUN_URL_KEY = "seekfunUrl";
    public static final String GAME_BACK_URL_KEY = "gameBackUrl";

    /**
     * Several constants share text: "0" appears in VALUE_ZERO, VALUE_ZERO_B, VALUE_ZERO_C and
     * VALUE_ZERO_D, and "1" appears in four others. Equals between any of them is true, but
     * changing one leaves the rest as they were.
     */
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_ONE_B = "1";
    public static final String VALUE_TWO = "2";
    public static final String VALUE_ZERO_B = "0";
    public static final String VALUE_C = "C";
    public static final String VALUE_ZERO_C = "0";
    public static final String VALUE_ONE_C = "1";

    /**
     * Switch state strings, stored lowercase.
     */
    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";

    /**
     * Single-letter codes for yes/no and gender, compared as strings rather than chars.
     */
    public static final String FLAG_YES = "Y";
    public static final String FLAG_NO = "N";
    public static final String GENDER_MALE = "M";
    public static final String GENDER_FEMALE = "F";

    /**
     * Asset file names, given without a directory, so the reader supplies the location.
     */
    public static final String LOCATION_JSON_FILE = "location.json";
    public static final String MAJOR_JSON_FILE = "major.json";
    public static final String INDUSTRY_JSON_FILE = "industry.json";

    public static final String UNIT_K = "K";
    /**
     * UNLIMITED_COUNT is text, so it has to be parsed before any numeric comparison.
     */
    public static final String UNLIMITED_COUNT = "99999";

    /**
     * Device brand strings with mixed casing kept as written; a plain equals check fails on a
     * different case.
     */
    public static final String BRAND_HUAWEI = "HUAWEI";
    public static final String BRAND_XIAOMI = "Xiaomi";
    public static final String BRAND_MEIZU = "Meizu";

    public static final String VALUE_ZERO_D = "0";
    public static final String VALUE_ONE_D = "1";

    public static final String RESULT_KEY = "result";
    public static final String API_SECRET_KEY = "YOUR_API_SECRET_KEY";

    public static final String SHARE_PAGE = "share";
    public static final String AUTH_PAGE = "auth";
    public static final String SEARCH_PAGE = "search";
    public static final String MORE_PAGE = "more";

    public static final String COS_BUCKET = "sfb-mutual";
    public static final String COS_APP_ID = "YOUR_COS_APP_ID";
    public static final String COS_REGION = "ap-guangzhou";
    /**
     * Positional format string. String.format(COS_PATH_FORMAT, "a", "b", "c") gives "a/b/c". A
     * fourth argument is ignored, while passing only two arguments throws
     * MissingFormatArgumentException.
     */
    public static final String COS_PATH_FORMAT = "%1$s/%2$s/%3$s";
    public static final String COS_BASE_URL = "https://files.example/";

    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";

    /**
     * Declared long so that products such as ONE_SECOND_MILLIS * 60 * 60 * 24 (86400000) are
     * computed in long arithmetic rather than int.
     */
    public static final long ONE_SECOND_MILLIS = 1000;

    public static final String APP_NAME = "SeekFunBook";
    /**
     * Environment names, all lowercase.
     */
    public static final String ENV_DEV = "dev";
    public static final String ENV_SIT = "sit";
    public static final String ENV_UAT = "uat";
    public static final String ENV_PROD = "prod";
    public static final String ENV_RELEASE = "release";

    /**
     * Built from APP_NAME at compile time as "SeekFunBook.log"; PREFS_NAME below becomes
     * "SeekFunBook.sp". Renaming APP_NAME changes both derived names as well.
     */
    public static final String LOG_FILE_NAME = APP_NAME + ".log";

    public static final String PREFS_NAME = APP_NAME + ".sp";
    /**
     * Storage keys for the two token values, using the same ".key" suffix as the intent extras.
     */
    public static final String STATIC_TOKEN_KEY = "staticToken.key";
    public static final String ACCESS_TOKEN_KEY = "accessToken.key";

    public static final String STATUS_KEY = "status.key";
    public static final String GUIDELINE_KEY = "guideline.key";
    public static final String ASSET_TYPE_KEY = "assetType.key";
    public static final String ATTRACTION_TYPE_KEY = "attractionType.key";

    public static final String SOUND_KEY = "sound.key";

    /**
     * This key uses "device.id" instead of the ".key" suffix that the neighbouring keys use.
     */
    public static final String DEVICE_ID_KEY = "device.id";
    public static final String LAUNCH_DATA_KEY = "launchData.key";

    public static final String CLEAR_WEB_CACHE_KEY = "clearWebCache.key";
    public static final String PARS_VER_KEY = "parsVer.key";
}
