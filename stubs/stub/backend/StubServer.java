/*
 * Stand-in for the app's backend (the app-service JSON API, its H5 pages and the cloud object
 * store the app uploads to), which can't be had here. It keeps its own state (users, SMS and
 * picture codes it issued, tokens, resume sections, attest records, messages, bees, tasks,
 * invitations, records, share records, stored objects) and answers every call from that state
 * in the envelope the app's ResponseCallback parses.
 *
 * Start: StubServer.start(port) binds 127.0.0.1 (port 0 = any free port); url() gives the root
 * to put into the system property seekfunbook.server. From a shell: java stub.backend.StubServer
 * [port] (default 8080; fastjson on the class path).
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {

    /** API calls arrive under this path (ApiConstants.BASE_PATH). */
    public static final String API_PREFIX = "/app-service";

    // Error codes this stand-in answers with (the app switches on the first three).
    static final String E_PIC_NEEDED = "EACMM0301";
    static final String E_PIC_WRONG = "EACMM0303";
    static final String E_NOT_REGISTERED = "EAUSR1301";
    static final String E_TOKEN_EXPIRED = "EF000003";
    static final String E_SMS_WRONG = "EALGN0301";
    static final String E_ALREADY_REGISTERED = "EALGN0302";
    static final String E_NICKNAME_TAKEN = "EALGN0303";
    static final String E_INVITATION_UNKNOWN = "EALGN0306";
    static final String E_BAD_REQUEST = "EH000000";
    static final String E_LOGIN_AGAIN = "EAAUT0001";
    static final String E_NEW_PHONE_TAKEN = "EAUSR1302";
    static final String E_VERIFY_FIRST = "EAUSR0501";
    static final String E_ALREADY_AUTHED = "EAUSR0601";
    static final String E_NO_MESSAGE = "EAUSR1001";
    static final String E_NO_BEE = "EABEE0201";
    static final String E_NO_ATTEST = "EAACT0901";

    /** Resume pages A..I and the form key each one saves under (ApiConstants' key order). */
    static final String[] PAGES = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    static final String[] PAGE_KEYS = {"baseInfo", "edu", "skillDescription", "expectedInfo", "workExp",
            "projectExp", "selfEvaluation", "activityExp", "honorExp"};
    /** Pages holding one record; the others hold lists addressed by seq. */
    static final String SINGLE_PAGES = "ACG";

    static final int MESSAGE_PAGE_SIZE = 10;
    static final int MAX_INVITATIONS = 10;
    static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000L;

    // Task ids handed out in the start-up values (task_id_*) and the task list.
    static final String TASK_LOGIN = "1001";
    static final String TASK_REAL_AUTH = "1002";
    static final String TASK_INVITATION = "1003";
    static final String TASK_FOLLOW = "1004";
    static final String TASK_RESUME = "1005";
    static final String TASK_POETRY = "1006";

    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{1,19}$");
    private static final Pattern LATIN_NAME = Pattern.compile("^[A-Za-z][A-Za-z .·'-]{1,39}$");
    private static final Pattern ID_NUMBER = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] DIGIT_GLYPHS = {
            0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E,   // 0
            0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E,   // 1
            0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F,   // 2
            0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E,   // 3
            0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02,   // 4
            0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E,   // 5
            0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E,   // 6
            0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08,   // 7
            0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E,   // 8
            0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C};  // 9

    // ------------------------------------------------------------------ state

    /** One registered account. */
    static final class User {
        String phone;
        String alias;
        String name = "";
        String idCardNo = "";
        String realNameAuth = "1";
        String userIcon = "";
        String invitationCode;
        String invitedBy;
        int invitationCount;
        int attraction;
        BigDecimal balance = BigDecimal.ZERO.setScale(4);
        String lastLoginDay = "";
        boolean resumeRewarded;
        boolean currentPhoneVerified;
        final List<String> tasksDone = new ArrayList<>();
        final List<JSONObject> bees = new ArrayList<>();
        final List<JSONObject> records = new ArrayList<>();
        final List<JSONObject> attractionRecords = new ArrayList<>();
        final List<JSONObject> messages = new ArrayList<>();
        final List<JSONObject> attests = new ArrayList<>();
        /** page -> saved JSON string, for the single-record pages A, C, G. */
        final Map<String, String> sections = new HashMap<>();
        /** page -> (seq -> saved JSON string), for the list pages. */
        final Map<String, LinkedHashMap<String, String>> lists = new HashMap<>();
    }

    static final class Token {
        final User user;
        long expiresAt;

        Token(User user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** An answer decided part-way through a call (error, exception), thrown to the dispatcher. */
    static final class Answer extends RuntimeException {
        final String result;
        final Object message;

        Answer(String result, Object message) {
            super(result + ": " + message, null, false, false);
            this.result = result;
            this.message = message;
        }
    }

    /** The parts of one API call the endpoints read and the reply's token fields. */
    static final class Call {
        final Map<String, String> params;
        final HttpExchange exchange;
        String staticToken;
        String accessToken;

        Call(Map<String, String> params, HttpExchange exchange) {
            this.params = params;
            this.exchange = exchange;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final List<String> staticTokens = new ArrayList<>();
    private final Map<String, String> pictureCodes = new HashMap<>();
    private String lastPictureCode;
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final Map<String, Integer> smsCounts = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, Long> cosSessions = new HashMap<>();
    private final List<JSONObject> shareRecords = new ArrayList<>();
    private final List<String> disabledTasks = new ArrayList<>();
    private final Map<String, String> launchValues = new LinkedHashMap<>();
    private int parsVer = 1;
    private String clearCache = "N";
    private JSONObject update;
    private byte[] updateApk;
    private boolean pictureCodeAlways;
    private int freeSmsPerPhone = 3;
    private long tokenLifetimeMs = 2 * 60 * 60 * 1000L;
    private long lastStamp;
    private int nextId = 1;

    private HttpServer http;

    private StubServer() {
        launchValues.put("seekfunUrl", "/square/index.html#/");
        launchValues.put("activityUrl", "/activity/index.html#/");
        launchValues.put("subStart", "?");
        launchValues.put("subEnd", "");
        launchValues.put("gameBackUrl", "/homepage/index.html#/");
        launchValues.put("exchange", "on");
        launchValues.put("showFreezeBee", "on");
        launchValues.put("val_reg_phone", "^1[3-9]\\d{9}$");
        launchValues.put("val_reg_sms", "^\\d{6}$");
        launchValues.put("val_digit_sms", "6");
        launchValues.put("val_reg_email", "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
        launchValues.put("val_reg_id", "^\\d{17}[\\dXx]$");
        launchValues.put("val_digit_id", "18");
        launchValues.put("val_reg_invit", "^[A-Z0-9]{6}$");
        launchValues.put("val_digit_invit", "6");
        launchValues.put("task_id_login", TASK_LOGIN);
        launchValues.put("task_id_realAuth", TASK_REAL_AUTH);
        launchValues.put("task_id_invitation", TASK_INVITATION);
        launchValues.put("task_id_follow", TASK_FOLLOW);
        launchValues.put("task_id_resume", TASK_RESUME);
        launchValues.put("task_id_poetry", TASK_POETRY);
    }

    // ------------------------------------------------------------------ lifecycle

    static {
        // Pictures are drawn pixel by pixel and written with ImageIO; no display is needed.
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        server.http.start();
        return server;
    }

    /** Root address, e.g. http://127.0.0.1:8080 (the value for seekfunbook.server). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("[stub-backend] listening on " + server.url() + "  (set -Dseekfunbook.server=" + server.url() + ")");
    }

    // ------------------------------------------------------------------ API for tests

    /** The last SMS code issued to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /** The last picture code drawn by /servlet.s, or null. */
    public synchronized String lastPictureCode() {
        return lastPictureCode;
    }

    /** true: every SMS request needs the picture code; false: only after freeSmsPerPhone codes. */
    public synchronized void setPictureCodeAlways(boolean always) {
        pictureCodeAlways = always;
    }

    /** Offers an update: startUp then answers appVer to clients of another version. */
    public synchronized void configureUpdate(String version, String needUpdate, String updateMessage, byte[] apk) {
        update = new JSONObject(true);
        update.put("version", version);
        update.put("needUpdate", needUpdate);
        update.put("updateMessage", updateMessage);
        updateApk = apk == null ? new byte[0] : apk.clone();
    }

    public synchronized void clearUpdate() {
        update = null;
        updateApk = null;
    }

    /** Sets a start-up key/value; the parameter version goes up so clients load the list again. */
    public synchronized void setLaunchValue(String key, String value) {
        launchValues.put(key, value);
        parsVer++;
    }

    /** Registers an account directly; returns its invitation code. */
    public synchronized String registerUser(String phone, String alias) {
        User user = createUser(phone, alias, null);
        return user.invitationCode;
    }

    public synchronized boolean isRegistered(String phone) {
        return users.containsKey(phone);
    }

    /** Logs phone in directly and returns the new ACCESS_TOKEN. */
    public synchronized String issueAccessToken(String phone) {
        return newAccessToken(requireRegistered(phone));
    }

    /** Lets every access token run out; calls then answer EF000003 until refreshToken. */
    public synchronized void expireAccessTokens() {
        for (Token token : accessTokens.values()) {
            token.expiresAt = 0;
        }
    }

    public synchronized void expireAccessToken(String accessToken) {
        Token token = accessTokens.get(accessToken);
        if (token != null) {
            token.expiresAt = 0;
        }
    }

    /** Forgets phone's tokens: its calls answer EF000003 and refreshToken fails (logout). */
    public synchronized void revokeAccessTokens(String phone) {
        Iterator<Token> it = accessTokens.values().iterator();
        while (it.hasNext()) {
            if (it.next().user.phone.equals(phone)) {
                it.remove();
            }
        }
    }

    public synchronized boolean isAccessTokenValid(String accessToken) {
        Token token = accessTokens.get(accessToken);
        return token != null && token.expiresAt > System.currentTimeMillis();
    }

    /** Adds an unread message for phone; returns its messageId. */
    public synchronized String addMessage(String phone, String title, String content) {
        return addMessage(requireRegistered(phone), title, content, "1");
    }

    public synchronized boolean isMessageRead(String phone, String messageId) {
        JSONObject message = findById(requireRegistered(phone).messages, "messageId", messageId);
        return message != null && "0".equals(message.getString("isRead"));
    }

    public synchronized int unreadCount(String phone) {
        return unread(requireRegistered(phone));
    }

    /** Adds a bee of the given amount (e.g. "0.5000") to phone's homepage; returns its scheduleId. */
    public synchronized String addBee(String phone, String amount) {
        return addBee(requireRegistered(phone), new BigDecimal(amount));
    }

    public synchronized String balance(String phone) {
        return requireRegistered(phone).balance.toPlainString();
    }

    public synchronized int attraction(String phone) {
        return requireRegistered(phone).attraction;
    }

    public synchronized String userField(String phone, String field) {
        return userBean(requireRegistered(phone)).getString(field);
    }

    /**
     * Adds an attest record (type "ACT" or "HON") for phone, as the certification pages would;
     * fields are Activity/Honor fields (activityName, honorName, sponsor, ...). attestStat defaults
     * to "Y" and resumeVisable to "N". Returns the attestId.
     */
    public synchronized String seedAttest(String phone, String attestType, Map<String, String> fields) {
        User user = requireRegistered(phone);
        JSONObject attest = new JSONObject(true);
        attest.put("attestStat", "Y");
        attest.put("resumeVisable", "N");
        if (fields != null) {
            attest.putAll(fields);
        }
        String id = String.valueOf(nextId++);
        attest.put("attestId", id);
        attest.put("seq", id);
        attest.put("attestType", attestType);
        user.attests.add(attest);
        return id;
    }

    public synchronized String attestVisibility(String phone, String attestId) {
        JSONObject attest = findById(requireRegistered(phone).attests, "attestId", attestId);
        return attest == null ? null : attest.getString("resumeVisable");
    }

    /** The saved JSON of a single-record resume page (A, C, G), or null. */
    public synchronized String resumeSection(String phone, String page) {
        return requireRegistered(phone).sections.get(page);
    }

    /** The saved items (seq -> JSON) of a list resume page (B, D, E, F, H, I). */
    public synchronized Map<String, String> resumeItems(String phone, String page) {
        LinkedHashMap<String, String> items = requireRegistered(phone).lists.get(page);
        return items == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(items);
    }

    /** Marks a task (e.g. TASK_FOLLOW, done on an H5 page) complete for phone and awards it. */
    public synchronized void completeTask(String phone, String taskId) {
        award(requireRegistered(phone), taskId);
    }

    public synchronized void disableTask(String taskId) {
        disabledTasks.add(taskId);
    }

    public synchronized List<Map<String, Object>> shareRecords() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (JSONObject record : shareRecords) {
            copy.add(new LinkedHashMap<>(record));
        }
        return copy;
    }

    /** The form/query params of the last call to an API path such as "/usr/userInfo.json". */
    public synchronized Map<String, String> lastParams(String apiPath) {
        Map<String, String> params = lastParams.get(apiPath);
        return params == null ? null : new LinkedHashMap<>(params);
    }

    public synchronized int requestCount(String apiPath) {
        Integer count = requestCounts.get(apiPath);
        return count == null ? 0 : count;
    }

    /** Stores an object as if uploaded; returns its absolute URL on this server. */
    public synchronized String putObject(String bucket, String key, byte[] bytes) {
        objects.put(bucket + "/" + key, bytes.clone());
        return url() + "/cos/" + bucket + "/" + key;
    }

    public synchronized byte[] storedObject(String bucket, String key) {
        byte[] bytes = objects.get(bucket + "/" + key);
        return bytes == null ? null : bytes.clone();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/cos/")) {
                cos(ex, path.substring("/cos/".length()), method);
            } else if (path.startsWith("/download/")) {
                byte[] apk;
                synchronized (this) {
                    apk = updateApk;
                }
                if (apk == null) {
                    send(ex, 404, "text/plain", bytes("no update"));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                }
            } else if (path.startsWith("/share/")) {
                send(ex, 200, "image/png", shareImage(path));
            } else {
                String api = path.startsWith(API_PREFIX + "/") ? path.substring(API_PREFIX.length()) : path;
                if (api.endsWith(".json") || api.equals("/servlet.s")) {
                    api(ex, api);
                } else if ("GET".equals(method)) {
                    send(ex, 200, "text/html; charset=utf-8", bytes(page(path)));
                } else {
                    send(ex, 404, "text/plain", bytes("not found"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", bytes(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = params(ex);
        byte[] answer;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            lastParams.put(path, params);
            requestCounts.put(path, requestCount(path) + 1);
            Call call = new Call(params, ex);
            String requestTime = stamp();
            // A client without a STATIC_TOKEN gets one; a token it already holds is kept.
            call.staticToken = call.p("STATIC_TOKEN");
            if (call.staticToken.isEmpty()) {
                call.staticToken = "ST" + randomHex(16);
            }
            if (!staticTokens.contains(call.staticToken)) {
                staticTokens.add(call.staticToken);
            }
            // The token sent is echoed (the app replaces its whole token map from each answer);
            // login, registration and refresh replace it and logout drops it.
            call.accessToken = params.get("ACCESS_TOKEN");
            if ("/servlet.s".equals(path)) {
                answer = pictureCode(call);
                type = "image/png";
            } else {
                JSONObject envelope = new JSONObject(true);
                try {
                    Object message = dispatch(path, call);
                    if (message == null) {
                        send(ex, 404, "text/plain", bytes("no such API: " + path));
                        return;
                    }
                    envelope.put("result", "success");
                    envelope.put("message", message);
                } catch (Answer a) {
                    envelope.put("result", a.result);
                    envelope.put("message", a.message);
                }
                envelope.put("STATIC_TOKEN", call.staticToken);
                if (call.accessToken != null && call.accessToken.length() > 0) {
                    envelope.put("ACCESS_TOKEN", call.accessToken);
                }
                envelope.put("requestTime", requestTime);
                envelope.put("responseTime", stamp());
                answer = bytes(envelope.toJSONString());
            }
        }
        send(ex, 200, type, answer);
    }

    /** Runs one endpoint; returns the success message ("" for String calls), null if unknown. */
    private Object dispatch(String path, Call c) {
        switch (path) {
            case "/cmm/startUp.json":
                return startUp(c);
            case "/cmm/smsOTP.json":
                return smsOtp(c);
            case "/cmm/refreshToken.json":
                return refreshToken(c);
            case "/cmm/generatePresignedUrl4Cos.json":
                return cosCredentials(c);
            case "/usr/ckp.json":
                if (!users.containsKey(c.p("phone"))) {
                    throw error(E_NOT_REGISTERED, "This phone number is not registered");
                }
                return "";
            case "/lgn/login.json":
                return login(c);
            case "/lgn/checkNickName.json":
                return obj("available", aliasTaken(c.p("nickName"), null) ? "1" : "0");
            case "/lgn/registration.json":
                return registration(c);
            case "/lgn/logout.json":
                if (c.accessToken != null) {
                    accessTokens.remove(c.accessToken);
                }
                c.accessToken = null;
                return "";
            case "/usr/userInfo.json":
                return userBean(session(c));
            case "/usr/modifyUsrInfo.json":
                return modifyUserInfo(session(c), c);
            case "/usr/identity.json":
                return identity(session(c), c);
            case "/usr/changePhone.json":
                return changePhone(session(c), c);
            case "/usr/tasks.json":
                return tasks(session(c));
            case "/usr/invitationCode.json":
                return invitation(session(c), c);
            case "/bee/records.json":
                return obj("list", newestFirst(session(c).records));
            case "/bee/collect.json":
                return collect(session(c), c);
            case "/homepage/essential.json": {
                User user = session(c);
                return obj("userInfo", userBean(user), "beeList", obj("list", new JSONArray(new ArrayList<Object>(user.bees))));
            }
            case "/homepage/nonessential.json":
                return obj("unreadMessageCount", obj("count", String.valueOf(unread(session(c)))));
            case "/usr/attractionTask/getAttractionTaskRecord.json":
                return attractionRecord(session(c));
            case "/usr/getMessageList.json":
                return messageList(session(c), c);
            case "/usr/messageDetail.json":
                return messageDetail(session(c), c);
            case "/usr/addShareRecord.json": {
                User user = session(c);
                shareRecords.add(obj("phone", user.phone, "channel", c.p("channel"), "content", c.p("content"),
                        "createTime", displayTime()));
                return "";
            }
            case "/usr/resume/protal.json":
                return obj("protal", resumeStatus(session(c)));
            case "/usr/resume/viewPage.json":
                return viewPage(session(c), c.p("page"));
            case "/usr/resume/save.json":
                return saveResume(session(c), c);
            case "/usr/resume/preView.json":
                return preview(session(c));
            case "/usr/attest/inquiryMyAttest.json":
                return inquiryAttests(session(c), c);
            case "/usr/resume/manageAttest_ResumeVisable.json":
                return manageAttests(session(c), c);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ start-up, codes, tokens

    private Object startUp(Call c) {
        JSONObject startUp = obj("clearCache", clearCache, "parsVer", String.valueOf(parsVer));
        // The list goes to clients whose stored parameter version differs; others keep theirs.
        if (!String.valueOf(parsVer).equals(c.p("parsVer"))) {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> e : launchValues.entrySet()) {
                list.add(obj("key", e.getKey(), "value", e.getValue()));
            }
            startUp.put("list", list);
        }
        if (update != null && !update.getString("version").equals(c.p("appVer"))) {
            JSONObject appVer = new JSONObject(true);
            appVer.putAll(update);
            appVer.put("url", root(c) + "/download/app-" + update.getString("version") + ".apk");
            startUp.put("appVer", appVer);
        }
        return startUp;
    }

    private byte[] pictureCode(Call c) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(random.nextInt(10));
        }
        pictureCodes.put(c.staticToken, code.toString());
        lastPictureCode = code.toString();
        return drawCode(code.toString());
    }

    /** Checks (and uses up) the picture code issued to this client. */
    private boolean checkPictureCode(Call c, String entered) {
        String issued = pictureCodes.remove(c.staticToken);
        return issued != null && issued.equalsIgnoreCase(entered);
    }

    private Object smsOtp(Call c) {
        String phone = c.p("phone");
        if (phone.isEmpty()) {
            // Without a number the code goes to the logged-in user's phone.
            phone = session(c).phone;
        }
        String vrfCode = c.p("vrfCode");
        Integer sent = smsCounts.get(phone);
        if (!vrfCode.isEmpty()) {
            if (!checkPictureCode(c, vrfCode)) {
                throw error(E_PIC_WRONG, "The picture code is wrong");
            }
        } else if (pictureCodeAlways || (sent != null && sent >= freeSmsPerPhone)) {
            throw error(E_PIC_NEEDED, "Please enter the picture code");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + SMS_CODE_LIFETIME_MS));
        lastSmsCodes.put(phone, code);
        smsCounts.put(phone, sent == null ? 1 : sent + 1);
        System.out.println("[stub-backend] SMS code for " + phone + ": " + code);
        return obj("status", "0");
    }

    /** Checks (and uses up) the SMS code issued to phone. */
    private boolean checkSmsCode(String phone, String entered) {
        SmsCode issued = smsCodes.get(phone);
        if (issued == null || issued.expiresAt < System.currentTimeMillis() || !issued.code.equals(entered)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private Object refreshToken(Call c) {
        Token old = c.accessToken == null ? null : accessTokens.remove(c.accessToken);
        if (old == null) {
            c.accessToken = null;
            throw error(E_LOGIN_AGAIN, "Please log in again");
        }
        newAccessToken(c, old.user);
        return "";
    }

    private String newAccessToken(User user) {
        String token = "AT" + randomHex(24);
        accessTokens.put(token, new Token(user, System.currentTimeMillis() + tokenLifetimeMs));
        return token;
    }

    private void newAccessToken(Call c, User user) {
        c.accessToken = newAccessToken(user);
    }

    /** The caller's account; an unknown, missing or expired token answers exception EF000003. */
    private User session(Call c) {
        Token token = c.accessToken == null ? null : accessTokens.get(c.accessToken);
        if (token == null || token.expiresAt <= System.currentTimeMillis()) {
            throw new Answer("exception", E_TOKEN_EXPIRED + ": the access token has expired");
        }
        return token.user;
    }

    // ------------------------------------------------------------------ accounts

    private Object login(Call c) {
        String phone = c.p("phone");
        User user = users.get(phone);
        if (user == null) {
            throw error(E_NOT_REGISTERED, "This phone number is not registered");
        }
        if (!checkSmsCode(phone, c.p("smsCode"))) {
            throw error(E_SMS_WRONG, "The SMS code is wrong or has expired");
        }
        newAccessToken(c, user);
        dailyLogin(user);
        return "";
    }

    private Object registration(Call c) {
        String phone = c.p("phone");
        String alias = c.p("alias");
        String invitation = c.p("invitationCode");
        if (phone.isEmpty() || alias.isEmpty()) {
            throw error(E_BAD_REQUEST, "Phone and nickname are required");
        }
        if (users.containsKey(phone)) {
            throw error(E_ALREADY_REGISTERED, "This phone number is already registered");
        }
        if (aliasTaken(alias, null)) {
            throw error(E_NICKNAME_TAKEN, "This nickname is taken");
        }
        User inviter = null;
        if (!invitation.isEmpty()) {
            inviter = userByInvitation(invitation);
            if (inviter == null) {
                throw error(E_INVITATION_UNKNOWN, "The invitation code does not exist");
            }
        }
        if (!checkSmsCode(phone, c.p("smsCode"))) {
            throw error(E_SMS_WRONG, "The SMS code is wrong or has expired");
        }
        User user = createUser(phone, alias, inviter);
        newAccessToken(c, user);
        dailyLogin(user);
        return obj("realNameAuth", user.realNameAuth, "userType", userType(user));
    }

    private User createUser(String phone, String alias, User inviter) {
        if (users.containsKey(phone)) {
            throw new IllegalStateException("already registered: " + phone);
        }
        User user = new User();
        user.phone = phone;
        user.alias = alias;
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            for (int i = 0; i < 6; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            code = sb.toString();
        } while (userByInvitation(code) != null);
        user.invitationCode = code;
        users.put(phone, user);
        addMessage(user, "Welcome", "Welcome, " + alias + "! Your invitation code is " + code + ".", "0");
        if (inviter != null) {
            user.invitedBy = inviter.phone;
            inviter.invitationCount++;
            if (inviter.invitationCount <= MAX_INVITATIONS) {
                earn(inviter, "Invited " + alias, taskValue(TASK_INVITATION));
            }
            addMessage(inviter, "New friend", alias + " joined with your invitation code.", "0");
        }
        return user;
    }

    private User requireRegistered(String phone) {
        User user = users.get(phone);
        if (user == null) {
            throw new IllegalArgumentException("not registered: " + phone);
        }
        return user;
    }

    private User userByInvitation(String code) {
        for (User user : users.values()) {
            if (user.invitationCode.equalsIgnoreCase(code)) {
                return user;
            }
        }
        return null;
    }

    private boolean aliasTaken(String alias, User except) {
        for (User user : users.values()) {
            if (user != except && user.alias.equalsIgnoreCase(alias)) {
                return true;
            }
        }
        return false;
    }

    /** First login of a day: the login task pays and a bee arrives. */
    private void dailyLogin(User user) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (today.equals(user.lastLoginDay)) {
            return;
        }
        user.lastLoginDay = today;
        earn(user, "Daily sign-in", taskValue(TASK_LOGIN));
        addBee(user, new BigDecimal("0.1").add(new BigDecimal(user.attraction).multiply(new BigDecimal("0.01"))));
    }

    private static String userType(User user) {
        // "C" (certified) once the real-name check passed, "P" (personal) before.
        return "0".equals(user.realNameAuth) ? "C" : "P";
    }

    private JSONObject userBean(User user) {
        String balance = user.balance.toPlainString();
        JSONObject bean = obj("alias", user.alias, "attraction", String.valueOf(user.attraction),
                "balance", balance, "bee", balance, "freezeBee", "0.0000",
                "beeRank", String.valueOf(rank(user, false)), "name", user.name, "phone", masked(user.phone),
                "realNameAuth", user.realNameAuth, "invitationCode", user.invitationCode, "userIcon", user.userIcon,
                "type", userType(user), "unChain", "0.0000", "idCardNo", user.idCardNo);
        return bean;
    }

    private Object modifyUserInfo(User user, Call c) {
        String alias = c.p("alias");
        String icon = c.p("userIcon");
        if (alias.isEmpty() && icon.isEmpty()) {
            throw error(E_BAD_REQUEST, "Nothing to change");
        }
        if (!alias.isEmpty()) {
            if (aliasTaken(alias, user)) {
                throw error(E_NICKNAME_TAKEN, "This nickname is taken");
            }
            user.alias = alias;
        }
        if (!icon.isEmpty()) {
            // The app shows userIcon as a JSON object whose "thumbnail" is the stored key.
            user.userIcon = icon.startsWith("{") ? icon : obj("thumbnail", icon, "original", icon).toJSONString();
        }
        return "";
    }

    private Object identity(User user, Call c) {
        String vrfCode = c.p("vrfCode");
        if (vrfCode.isEmpty()) {
            throw error(E_PIC_NEEDED, "Please enter the picture code");
        }
        if (!checkPictureCode(c, vrfCode)) {
            throw error(E_PIC_WRONG, "The picture code is wrong");
        }
        if ("0".equals(user.realNameAuth)) {
            throw error(E_ALREADY_AUTHED, "The real-name check is already done");
        }
        String name = c.p("name");
        String id = c.p("idCard").toUpperCase();
        if (!(CHINESE_NAME.matcher(name).matches() || LATIN_NAME.matcher(name).matches()) || !validId(id)) {
            return obj("status", "1");
        }
        user.realNameAuth = "0";
        user.name = name;
        user.idCardNo = id.substring(0, 3) + "***********" + id.substring(14);
        award(user, TASK_REAL_AUTH);
        return obj("status", "0");
    }

    /** 18-character resident ID: a real birth date in positions 7..14 and the ISO 7064 check. */
    static boolean validId(String id) {
        if (!ID_NUMBER.matcher(id).matches()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date born = format.parse(id.substring(6, 14));
            if (born.after(new Date()) || id.substring(6, 8).compareTo("19") < 0) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private Object changePhone(User user, Call c) {
        String action = c.p("action");
        if ("1".equals(action)) {
            if (!checkSmsCode(user.phone, c.p("smsCode"))) {
                throw error(E_SMS_WRONG, "The SMS code is wrong or has expired");
            }
            user.currentPhoneVerified = true;
            return "";
        } else if ("2".equals(action)) {
            String newPhone = c.p("newPhone");
            if (!user.currentPhoneVerified) {
                throw error(E_VERIFY_FIRST, "Please verify the current phone number first");
            }
            if (newPhone.isEmpty() || users.containsKey(newPhone)) {
                throw error(E_NEW_PHONE_TAKEN, "This phone number is already registered");
            }
            if (!checkSmsCode(newPhone, c.p("smsCode"))) {
                throw error(E_SMS_WRONG, "The SMS code is wrong or has expired");
            }
            users.remove(user.phone);
            user.phone = newPhone;
            users.put(newPhone, user);
            user.currentPhoneVerified = false;
            addMessage(user, "Phone changed", "Your account now uses " + masked(newPhone) + ".", "0");
            return "";
        }
        throw error(E_BAD_REQUEST, "Unknown action");
    }

    // ------------------------------------------------------------------ attraction, tasks, bees

    private static int taskValue(String taskId) {
        switch (taskId) {
            case TASK_LOGIN:
                return 2;
            case TASK_REAL_AUTH:
                return 10;
            case TASK_INVITATION:
                return 5;
            case TASK_RESUME:
                return 20;
            default:
                return 3;
        }
    }

    private void earn(User user, String dest, int value) {
        user.attraction += value;
        user.attractionRecords.add(obj("dest", dest, "earnAttr", "+" + value, "updTime", displayTime()));
    }

    /** Completes a once-only task and pays its value. */
    private void award(User user, String taskId) {
        if (!user.tasksDone.contains(taskId)) {
            user.tasksDone.add(taskId);
            earn(user, taskTitle(taskId), taskValue(taskId));
        }
    }

    private static String taskTitle(String taskId) {
        switch (taskId) {
            case TASK_LOGIN:
                return "Daily sign-in";
            case TASK_REAL_AUTH:
                return "Real-name check";
            case TASK_INVITATION:
                return "Invite friends";
            case TASK_FOLLOW:
                return "Follow the official account";
            case TASK_RESUME:
                return "Complete your resume";
            default:
                return "Poetry challenge";
        }
    }

    private Object tasks(User user) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String[][] table = {
                // id, introduction, type (D daily / O once), allowed times
                {TASK_LOGIN, "Sign in every day", "D", "1"},
                {TASK_REAL_AUTH, "Pass the real-name check", "O", "1"},
                {TASK_INVITATION, "Invite friends with your code", "O", String.valueOf(MAX_INVITATIONS)},
                {TASK_FOLLOW, "Follow the official account", "O", "1"},
                {TASK_RESUME, "Fill in base info, education, skill and intention", "O", "1"},
                {TASK_POETRY, "Answer the poetry questions", "O", "1"}};
        JSONArray enabled = new JSONArray();
        JSONArray disabled = new JSONArray();
        int order = 1;
        for (String[] row : table) {
            String id = row[0];
            int allowed = Integer.parseInt(row[3]);
            int done;
            if (TASK_LOGIN.equals(id)) {
                done = today.equals(user.lastLoginDay) ? 1 : 0;
            } else if (TASK_INVITATION.equals(id)) {
                done = Math.min(user.invitationCount, allowed);
            } else {
                done = user.tasksDone.contains(id) ? 1 : 0;
            }
            int left = allowed - done;
            JSONObject task = obj("taskId", id, "dest", taskTitle(id), "introduce", row[1],
                    "value", String.valueOf(taskValue(id)), "complet", done + "/" + allowed,
                    "enable", disabledTasks.contains(id) ? "N" : "Y", "enterable", left > 0 ? "Y" : "N",
                    "useTime", String.valueOf(left), "order", String.valueOf(order++), "type", row[2],
                    "time", "D".equals(row[2]) ? "daily" : "once");
            (disabledTasks.contains(id) ? disabled : enabled).add(task);
        }
        return obj("stEnable", enabled, "stDisable", disabled);
    }

    private Object invitation(User user, Call c) {
        String inviteUrl = root(c) + "/register/index.html?invitationCode=" + user.invitationCode;
        String left = String.valueOf(Math.max(0, MAX_INVITATIONS - user.invitationCount));
        JSONObject share = obj("shareTitle", user.alias + " invites you", "shareContent", "Join with invitation code " + user.invitationCode,
                "shareImg", root(c) + "/share/invitation/" + user.invitationCode + ".png", "shareUrl", inviteUrl);
        return obj("invitationCode", user.invitationCode,
                "invitateCountText", "Friends invited: " + user.invitationCount,
                "invitationUrl", inviteUrl, "qrcodeTips", "Scan to register", "welcomeTitle", "Hello, " + user.alias,
                "welcomeTips", JSON.toJSONString(Arrays.asList(obj("text", "Each friend who joins earns you "),
                        obj("text", taskValue(TASK_INVITATION) + " attraction", "color", "#FF9800"))), "useTime", left,
                "shareInfo", share);
    }

    private Object attractionRecord(User user) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int todays = 0;
        for (JSONObject record : user.attractionRecords) {
            if (record.getString("updTime").startsWith(today)) {
                todays += Integer.parseInt(record.getString("earnAttr").substring(1));
            }
        }
        return obj("attraction", String.valueOf(user.attraction), "attractionRank", String.valueOf(rank(user, true)),
                "syncAttraction", String.valueOf(user.attraction - todays), "unwindedAttraction", String.valueOf(todays),
                "userTaskList", newestFirst(user.attractionRecords));
    }

    /** 1 + the number of users ahead by attraction (or by balance). */
    private int rank(User user, boolean byAttraction) {
        int ahead = 0;
        for (User other : users.values()) {
            if (byAttraction ? other.attraction > user.attraction : other.balance.compareTo(user.balance) > 0) {
                ahead++;
            }
        }
        return ahead + 1;
    }

    private String addBee(User user, BigDecimal amount) {
        String id = String.valueOf(nextId++);
        user.bees.add(obj("scheduleId", id, "amount", amount.setScale(4, RoundingMode.HALF_UP).toPlainString(), "status", "0"));
        return id;
    }

    private Object collect(User user, Call c) {
        JSONObject bee = findById(user.bees, "scheduleId", c.p("scheduleId"));
        if (bee == null) {
            throw error(E_NO_BEE, "This bee has flown away");
        }
        user.bees.remove(bee);
        BigDecimal amount = new BigDecimal(bee.getString("amount"));
        user.balance = user.balance.add(amount).setScale(4, RoundingMode.HALF_UP);
        user.records.add(obj("createTime", displayTime(), "signAmount", "+" + amount.toPlainString(), "typeName", "Bee collected"));
        return obj("balance", user.balance.toPlainString(), "updTime", stamp());
    }

    // ------------------------------------------------------------------ messages

    private String addMessage(User user, String title, String content, String type) {
        String id = String.valueOf(nextId++);
        String remark = content.length() > 40 ? content.substring(0, 40) + "…" : content;
        user.messages.add(obj("messageId", id, "title", title, "remark", remark, "content", content,
                "createTime", displayTime(), "messageType", type, "isRead", "1"));
        return id;
    }

    private static int unread(User user) {
        int count = 0;
        for (JSONObject message : user.messages) {
            if (!"0".equals(message.getString("isRead"))) {
                count++;
            }
        }
        return count;
    }

    private Object messageList(User user, Call c) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(c.p("nextPages")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<JSONObject> all = newestFirst(user.messages);
        int from = Math.min(all.size(), (page - 1) * MESSAGE_PAGE_SIZE);
        int to = Math.min(all.size(), from + MESSAGE_PAGE_SIZE);
        JSONArray list = new JSONArray();
        for (JSONObject message : all.subList(from, to)) {
            JSONObject item = new JSONObject(true);
            item.putAll(message);
            item.remove("content");
            list.add(item);
        }
        // "0" tells the app that more pages follow; "2" that all are loaded ("1" is the app's own retry state).
        return obj("list", list, "nextPages", to < all.size() ? "0" : "2", "unReadCount", String.valueOf(unread(user)));
    }

    private Object messageDetail(User user, Call c) {
        JSONObject message = findById(user.messages, "messageId", c.p("messageId"));
        if (message == null) {
            throw error(E_NO_MESSAGE, "The message does not exist");
        }
        message.put("isRead", "0");
        return obj("title", message.getString("title"), "content", message.getString("content"),
                "createTime", message.getString("createTime"), "unReadCount", String.valueOf(unread(user)));
    }

    // ------------------------------------------------------------------ resume

    private static int pageIndex(String page) {
        for (int i = 0; i < PAGES.length; i++) {
            if (PAGES[i].equals(page)) {
                return i;
            }
        }
        throw error(E_BAD_REQUEST, "Unknown resume page " + page);
    }

    private boolean filled(User user, String page) {
        if (SINGLE_PAGES.contains(page)) {
            return user.sections.containsKey(page);
        }
        LinkedHashMap<String, String> items = user.lists.get(page);
        boolean any = items != null && !items.isEmpty();
        if (!any && ("H".equals(page) || "I".equals(page))) {
            return !visibleAttests(user, "H".equals(page) ? "ACT" : "HON").isEmpty();
        }
        return any;
    }

    private JSONObject resumeStatus(User user) {
        JSONObject status = obj("name", displayName(user), "avatarUrl", thumbnail(user));
        String[] names = {"baseInfoStatus", "eduStatus", "skillStatus", "intentionStatus", "workStatus",
                "projectStatus", "evaluationStatus", "activityStatus", "honorStatus"};
        for (int i = 0; i < PAGES.length; i++) {
            status.put(names[i], filled(user, PAGES[i]) ? "Y" : "N");
        }
        status.put("taskStatus", resumeComplete(user) ? "Y" : "N");
        return status;
    }

    /** A resume counts as complete with its required sections: base info, education, skill and intention. */
    private boolean resumeComplete(User user) {
        return filled(user, "A") && filled(user, "B") && filled(user, "C") && filled(user, "D");
    }

    private JSONArray items(User user, String page) {
        JSONArray list = new JSONArray();
        LinkedHashMap<String, String> items = user.lists.get(page);
        if (items != null) {
            for (Map.Entry<String, String> e : items.entrySet()) {
                list.add(obj("seq", e.getKey(), PAGE_KEYS[pageIndex(page)], e.getValue()));
            }
        }
        return list;
    }

    private List<JSONObject> visibleAttests(User user, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject attest : user.attests) {
            if (type.equals(attest.getString("attestType")) && "Y".equals(attest.getString("resumeVisable"))) {
                list.add(attest);
            }
        }
        return list;
    }

    private Object viewPage(User user, String page) {
        switch (page) {
            case "A": {
                JSONObject bean = obj("name", displayName(user));
                if (user.sections.containsKey("A")) {
                    bean.put("baseInfo", obj("baseInfoJson", user.sections.get("A")));
                }
                return bean;
            }
            case "C":
                return obj("skillDescription", user.sections.get("C"));
            case "G":
                return obj("selfEvaluation", user.sections.get("G"));
            case "B":
                return obj("eduList", items(user, "B"));
            case "D":
                return obj("expectedInfoList", items(user, "D"));
            case "E":
                return obj("workExpList", items(user, "E"));
            case "F":
                return obj("projectExpList", items(user, "F"));
            case "H":
                return obj("activityExpList1", items(user, "H"), "activityExpList2", visibleAttests(user, "ACT"));
            case "I":
                return obj("honorExpList1", items(user, "I"), "honorExpList2", visibleAttests(user, "HON"));
            default:
                throw error(E_BAD_REQUEST, "Unknown resume page " + page);
        }
    }

    private Object saveResume(User user, Call c) {
        String page = c.p("page");
        String key = PAGE_KEYS[pageIndex(page)];
        String type = c.p("type");
        String seq = c.p("seq");
        String value = c.params.get(key);
        if (!"D".equals(type)) {
            if (value == null || value.trim().isEmpty()) {
                throw error(E_BAD_REQUEST, "Nothing to save under " + key);
            }
            try {
                JSON.parseObject(value);
            } catch (RuntimeException e) {
                throw error(E_BAD_REQUEST, key + " is not a JSON object");
            }
        }
        if (SINGLE_PAGES.contains(page)) {
            if ("A".equals(type) || "U".equals(type)) {
                user.sections.put(page, value);
            } else if ("D".equals(type)) {
                user.sections.remove(page);
            } else {
                throw error(E_BAD_REQUEST, "Unknown save type " + type);
            }
        } else {
            LinkedHashMap<String, String> items = user.lists.get(page);
            if (items == null) {
                items = new LinkedHashMap<>();
                user.lists.put(page, items);
            }
            if ("A".equals(type)) {
                items.put(String.valueOf(nextId++), value);
            } else if ("U".equals(type) || "D".equals(type)) {
                if (!items.containsKey(seq)) {
                    throw error(E_BAD_REQUEST, "No saved item " + seq);
                }
                if ("U".equals(type)) {
                    items.put(seq, value);
                } else {
                    items.remove(seq);
                }
            } else {
                throw error(E_BAD_REQUEST, "Unknown save type " + type);
            }
        }
        if (!user.resumeRewarded && resumeComplete(user)) {
            user.resumeRewarded = true;
            award(user, TASK_RESUME);
        }
        return "";
    }

    private Object preview(User user) {
        JSONObject resume = obj("name", displayName(user), "avatarUrl", thumbnail(user),
                "eduList", items(user, "B"), "expectedInfoList", items(user, "D"), "workExpList", items(user, "E"),
                "projectExpList", items(user, "F"), "skillDescription", user.sections.get("C"),
                "selfEvaluation", user.sections.get("G"), "activityExpList1", items(user, "H"),
                "activityExpList2", visibleAttests(user, "ACT"), "honorExpList1", items(user, "I"),
                "honorExpList2", visibleAttests(user, "HON"));
        if (user.sections.containsKey("A")) {
            resume.put("baseInfo", obj("baseInfoJson", user.sections.get("A")));
        }
        return resume;
    }

    private Object inquiryAttests(User user, Call c) {
        String type = c.p("attestType");
        String stat = c.p("attestStat");
        JSONArray list = new JSONArray();
        for (JSONObject attest : user.attests) {
            if (type.equals(attest.getString("attestType"))
                    && (stat.isEmpty() || "ALL".equals(stat) || stat.equals(attest.getString("attestStat")))) {
                list.add(attest);
            }
        }
        return obj("attestList", list);
    }

    private Object manageAttests(User user, Call c) {
        JSONArray list;
        try {
            list = JSON.parseArray(c.p("attestListJson"));
        } catch (RuntimeException e) {
            throw error(E_BAD_REQUEST, "attestListJson is not a JSON array");
        }
        if (list == null) {
            throw error(E_BAD_REQUEST, "attestListJson is missing");
        }
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject attest = findById(user.attests, "attestId", list.getJSONObject(i).getString("attestId"));
            if (attest == null) {
                throw error(E_NO_ATTEST, "The attest record does not exist");
            }
            found.add(attest);
        }
        for (int i = 0; i < found.size(); i++) {
            found.get(i).put("resumeVisable", "Y".equals(list.getJSONObject(i).getString("resumeVisable")) ? "Y" : "N");
        }
        return "";
    }

    // ------------------------------------------------------------------ object store

    private Object cosCredentials(Call c) {
        String bucket = header(c, "bucketName");
        String region = header(c, "region");
        String fileKey = header(c, "fileKey");
        if (bucket.isEmpty() || fileKey.isEmpty()) {
            throw error(E_BAD_REQUEST, "bucketName and fileKey are required");
        }
        long now = System.currentTimeMillis() / 1000;
        String sessionToken = "CS" + randomHex(24);
        cosSessions.put(sessionToken, (now + 1800) * 1000);
        JSONObject data = obj("credentials", obj("tmpSecretId", "TID" + randomHex(8), "tmpSecretKey", randomHex(16),
                "sessionToken", sessionToken), "startTime", now, "expiredTime", now + 1800,
                "bucket", bucket, "region", region, "fileKey", fileKey,
                "accessUrl", root(c) + "/cos/" + bucket + "/" + fileKey);
        // Nested as the app's SessionCredentialProvider reads it: message -> signStr -> data, each a
        // JSON text.
        return obj("signStr", obj("data", data.toJSONString()).toJSONString()).toJSONString();
    }

    private static String header(Call c, String name) {
        String value = c.exchange.getRequestHeaders().getFirst(name);
        return value == null ? c.p(name) : value.trim();
    }

    /** PUT stores the body under bucket/key; GET serves it back. */
    private void cos(HttpExchange ex, String objectPath, String method) throws IOException {
        if ("PUT".equals(method)) {
            byte[] body = readAll(ex.getRequestBody());
            String token = ex.getRequestHeaders().getFirst("x-cos-security-token");
            synchronized (this) {
                Long expires = token == null ? null : cosSessions.get(token);
                if (token != null && (expires == null || expires < System.currentTimeMillis())) {
                    send(ex, 403, "text/plain", bytes("unknown or expired session token"));
                    return;
                }
                objects.put(objectPath, body);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            send(ex, 200, "text/plain", new byte[0]);
        } else if ("GET".equals(method)) {
            byte[] body;
            synchronized (this) {
                body = objects.get(objectPath);
            }
            if (body == null) {
                send(ex, 404, "text/plain", bytes("no such object"));
            } else {
                send(ex, 200, contentType(body), body);
            }
        } else {
            send(ex, 405, "text/plain", bytes("method not allowed"));
        }
    }

    private static String contentType(byte[] body) {
        if (body.length > 3 && (body[0] & 0xFF) == 0x89 && body[1] == 'P') {
            return "image/png";
        }
        if (body.length > 2 && (body[0] & 0xFF) == 0xFF && (body[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ pictures and pages

    /** Draws the digits of code with the built-in 5x7 glyphs onto a noisy 100x36 PNG. */
    private byte[] drawCode(String code) {
        int w = 100, h = 36, scale = 3;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, random.nextInt(12) == 0 ? 0xB0B0B0 : 0xF4F1EA);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            int digit = code.charAt(i) - '0';
            int left = 8 + i * 22 + random.nextInt(3);
            int top = 6 + random.nextInt(4);
            int color = 0x203060 + random.nextInt(0x60) * 0x10000;
            for (int row = 0; row < 7; row++) {
                int bits = DIGIT_GLYPHS[digit * 7 + row];
                for (int col = 0; col < 5; col++) {
                    if ((bits & (0x10 >> col)) != 0) {
                        fill(image, left + col * scale, top + row * scale, scale, scale, color);
                    }
                }
            }
        }
        for (int line = 0; line < 3; line++) {
            int y0 = random.nextInt(h), y1 = random.nextInt(h);
            for (int x = 0; x < w; x++) {
                image.setRGB(x, Math.max(0, Math.min(h - 1, y0 + (y1 - y0) * x / w)), 0x8090A0);
            }
        }
        return png(image);
    }

    /** Share picture: a symmetric 8x8 pattern from the hash of the path (e.g. an invitation code). */
    private byte[] shareImage(String path) {
        byte[] hash = md5Bytes(bytes(path));
        int cell = 25, size = 8 * cell;
        int color = 0x404040 | ((hash[0] & 0x7F) << 16) | ((hash[1] & 0x7F) << 8) | (hash[2] & 0x7F);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, size, size, 0xFFFFFF);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 4; x++) {
                if (((hash[(y * 4 + x) / 8 + 3] >> ((y * 4 + x) % 8)) & 1) != 0) {
                    fill(image, x * cell, y * cell, cell, cell, color);
                    fill(image, (7 - x) * cell, y * cell, cell, cell, color);
                }
            }
        }
        return png(image);
    }

    private static void fill(BufferedImage image, int x, int y, int w, int h, int rgb) {
        for (int j = y; j < Math.min(image.getHeight(), y + h); j++) {
            for (int i = x; i < Math.min(image.getWidth(), x + w); i++) {
                image.setRGB(i, j, rgb);
            }
        }
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Any other GET (the H5 pages): a small page naming the path, so web views load something. */
    private static String page(String path) {
        String safe = path.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + safe + "</title></head>"
                + "<body><h1>" + safe + "</h1><p>Page served by the stand-in backend.</p></body></html>";
    }

    // ------------------------------------------------------------------ helpers

    private static Answer error(String code, String description) {
        JSONArray errors = new JSONArray();
        errors.add(obj("message", obj("errorCode", code, "description", description)));
        return new Answer("error", errors);
    }

    static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static JSONObject findById(List<JSONObject> list, String idKey, String id) {
        for (JSONObject o : list) {
            if (o.getString(idKey).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        List<JSONObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static String displayName(User user) {
        return user.name.isEmpty() ? user.alias : user.name;
    }

    private static String thumbnail(User user) {
        if (user.userIcon.isEmpty()) {
            return "";
        }
        JSONObject icon = JSON.parseObject(user.userIcon);
        return icon.getString("thumbnail");
    }

    private static String masked(String phone) {
        return phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** Increasing fixed-width stamp (the app compares responseTime as a string). */
    private synchronized String stamp() {
        long now = Math.max(System.currentTimeMillis(), lastStamp + 1);
        lastStamp = now;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(now));
    }

    private static String displayTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** http://host:port as the client addressed this server. */
    private String root(Call c) {
        String host = c.exchange.getRequestHeaders().getFirst("Host");
        return host == null ? url() : "http://" + host;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static byte[] md5Bytes(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte x : md5Bytes(data)) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body == null || body.length == 0;
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
