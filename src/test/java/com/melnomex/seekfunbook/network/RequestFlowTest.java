/*
 * Tests the request layer end to end against the test backend. Screens send their params together
 * with STATIC_TOKEN and ACCESS_TOKEN, and the backend's success, error codes and failures come
 * back to the screen as screens, toasts or dialogs. Expired access tokens are refreshed and the
 * requests waiting on them are sent again, while a failed refresh logs the user out. Page
 * downloads report rising progress to the page, which RecordingWebView captures. Answers collects
 * raw HttpClient outcomes for the form, JSON, cookie and bad-URL cases.
 */
package com.melnomex.seekfunbook.network;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.melnomex.okhttplibrary.callback.StringCallback;
import com.melnomex.okhttplibrary.client.HttpClient;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.account.MyAssetActivity;
import com.melnomex.seekfunbook.activity.account.RealNameAuthActivity;
import com.melnomex.seekfunbook.activity.account.ResultActivity;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.network.callback.ResponseCallback;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request layer as the screens use it: params and common tokens reach the backend, the
 * backend's success, error and exception answers reach the screen, expired tokens are refreshed,
 * and downloads report their progress.
 */
public class RequestFlowTest extends AppTest {

    /**
     * Counting calls to this path shows whether a token refresh took place.
     */
    private static final String REFRESH = "/cmm/refreshToken.json";

    @Test
    public void screenRequestCarriesItsParamsAndTokensAndTheScreenShowsTheAnswer() {
        String phone = loggedInUser();
        MainActivity main = startToMain();
        // The count before the auth screen opens lets the wait below spot the screen's own picture
        // code request.
        final int pictures = server().requestCount("/servlet.s");
        callFromPage(webView(visibleTab(main)), "toRealNameAuth", null);
        RealNameAuthActivity auth = next(main, RealNameAuthActivity.class);
        waitUntil("picture code loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().requestCount("/servlet.s") > pictures;
            }
        });

        type(auth, R.id.etName, "Zhang San");
        type(auth, R.id.etIdentityNum, "11010519491231002X");
        // The server exposes the last picture code it issued, so the test can type the right one.
        String pictureCode = server().lastPictureCode();
        type(auth, R.id.etPicCode, pictureCode);
        auth.findViewById(R.id.submitButton).performClick();

        next(auth, ResultActivity.class);
        // A successful submit opens ResultActivity and finishes the auth screen.
        assertTrue(auth.isFinishing());
        Map<String, String> sent = server().lastParams("/usr/identity.json");
        assertEquals("Zhang San", sent.get("name"));
        assertEquals("11010519491231002X", sent.get("idCard"));
        assertEquals(pictureCode, sent.get("vrfCode"));
        assertTrue(sent.get("STATIC_TOKEN").length() > 0);
        // The common tokens go out as request params equal to the static values the application
        // holds.
        assertEquals(BaseApplication.staticToken, sent.get("STATIC_TOKEN"));
        assertEquals(BaseApplication.accessToken, sent.get("ACCESS_TOKEN"));
        assertEquals("0", server().userField(phone, "realNameAuth"));
    }

    @Test
    public void serverErrorsReachTheScreenWithTheirCode() {
        // server() is touched before any screen starts, with no user logged in, so the backend is
        // in place before the loading screen runs.
        server();
        // With the guideline key stored, the loading screen goes on to LoginActivity, as the
        // next() below expects.
        SharedPrefsUtil.put(Constants.GUIDELINE_KEY, "3.1.0");
        LoginActivity login = next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), LoginActivity.class);

        // an unknown number: ckp answers EAUSR1301, no code is sent
        String stranger = newPhone();
        type(login, R.id.etPhone, stranger);
        login.findViewById(R.id.btnSmsCode).performClick();
        waitForToast("This phone number is not registered");
        assertNull(server().lastSmsCode(stranger));

        // a wrong SMS code: login answers an error and the user stays here
        final String phone = newPhone();
        // substring(7) keeps the characters from index 7 on, so an 11-digit number gives its last
        // four digits.
        server().registerUser(phone, "err" + phone.substring(7));
        type(login, R.id.etPhone, phone);
        login.findViewById(R.id.btnSmsCode).performClick();
        waitUntil("SMS code issued", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().lastSmsCode(phone) != null;
            }
        });
        // Types a code sure to differ from the issued one: "111111" when the issued code happens
        // to be "000000", otherwise "000000".
        type(login, R.id.etSMSCode, "000000".equals(server().lastSmsCode(phone)) ? "111111" : "000000");
        login.findViewById(R.id.tvLogin).performClick();
        waitForToast("The SMS code is wrong or has expired");
        // No activity is started, so the user stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        // EACMM0301: the screen asks for the picture code
        server().setPictureCodeAlways(true);
        try {
            login.findViewById(R.id.btnSmsCode).performClick();
            waitUntil("picture code dialog", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Scans every shown dialog, not only the latest, since another dialog may have
                    // opened after it.
                    for (Dialog d : ShadowDialog.getShownDialogs()) {
                        if (d.isShowing() && d.findViewById(R.id.etPicCode) != null) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        } finally {
            server().setPictureCodeAlways(false);
        }
    }

    @Test
    public void failureAnswerReachesTheCaller() {
        // A one-element array lets the anonymous callback hand its result out to the test.
        final String[] failed = new String[1];
        // The answer's result is "failure", so only onFailed should run, with the message text; a
        // null Call is passed because handleResponse is given the body directly here.
        new ResponseCallback<String>(new TypeReference<String>() {}) {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onServerError(com.melnomex.seekfunbook.network.response.Error error) {
            }

            @Override
            public void onException(String message) {
            }

            @Override
            public void onFailed(String errorMessage) {
                failed[0] = errorMessage;
            }
        }.handleResponse(null, "{\"result\":\"failure\",\"message\":\"busy\",\"responseTime\":\""
                + BaseApplication.tokenUpdateTime + "\"}");
        assertEquals("busy", failed[0]);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheQueuedRequestsRetried() {
        String phone = loggedInUser();
        MainActivity main = startToMain();
        String expired = BaseApplication.accessToken;
        // Tokens are expired only after Main is up, so login and the first screen ran with a valid
        // token.
        int refreshes = server().requestCount(REFRESH);
        server().expireAccessTokens();

        // the asset page sends user info and records together; both answer EF000003
        callFromPage(webView(visibleTab(main)), "jumpToBeePage", null);
        MyAssetActivity assets = next(main, MyAssetActivity.class);
        final TextView balance = assets.findViewById(R.id.balanceText);
        // the page binds the user only once both requests have succeeded
        waitUntil("assets shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return balance.getText().length() > 0;
            }
        });
        assertEquals(server().balance(phone), balance.getText().toString());
        // At least one refresh took place, the new token differs from the expired one and the
        // server accepts it.
        assertTrue(server().requestCount(REFRESH) > refreshes);
        assertNotEquals(expired, BaseApplication.accessToken);
        assertTrue(server().isAccessTokenValid(BaseApplication.accessToken));
        // Both requests that met the expired token were sent again carrying the new one.
        assertEquals(BaseApplication.accessToken, server().lastParams("/bee/records.json").get("ACCESS_TOKEN"));
        assertEquals(BaseApplication.accessToken, server().lastParams("/usr/userInfo.json").get("ACCESS_TOKEN"));
    }

    @Test
    public void failedRefreshLogsOut() {
        String phone = loggedInUser();
        // Revoked before Main starts, so Main's first request fails and the refresh that follows
        // fails as well.
        server().revokeAccessTokens(phone);
        int refreshes = server().requestCount(REFRESH);
        MainActivity main = startToMain();

        next(main, LoginActivity.class);
        assertTrue(server().requestCount(REFRESH) > refreshes);
        // A failed refresh finishes Main, clears the logged-in flag, empties the stored token and
        // nulls the static one.
        assertTrue(main.isFinishing());
        assertFalse(((BaseApplication) RuntimeEnvironment.getApplication()).loggedIn);
        assertEquals("", SharedPrefsUtil.get(Constants.ACCESS_TOKEN_KEY, String.class));
        assertNull(BaseApplication.accessToken);
    }

    @Test
    @Config(shadows = RecordingWebView.class)
    public void pageDownloadReportsProgressAndSavesTheFile() throws Exception {
        loggedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 200 KiB, 204800 bytes, is large enough for the several progress steps asserted below;
        // the i*7 pattern wraps at 256, so index 40 stores 280 - 256 = 24, and misplaced bytes
        // would show in the comparison.
        byte[] picture = new byte[200 * 1024];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) (i * 7);
        }
        // newPhone gives a fresh value, so each run saves under a new file name.
        String name = "pic" + newPhone() + ".png";
        final String url = server().putObject("media", name, picture);
        MainActivity main = startToMain();
        // The recorded scripts are static and outlive single tests, so they are cleared before
        // this download.
        RecordingWebView.scripts.clear();

        callFromPage(webView(visibleTab(main)), "downloadMedia", "{\"type\":\"image\",\"url\":\"" + url + "\"}");
        waitUntil("download complete", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !handlerArgs("appCallbackDownloadComplete").isEmpty();
            }
        });
        JSONObject done = handlerArgs("appCallbackDownloadComplete").get(0);
        assertEquals(url, done.getString("url"));
        assertEquals("success", done.getString("result"));

        List<JSONObject> progress = handlerArgs("appCallbackDownloadProgress");
        // More than one progress call is required, each for this URL and strictly above the last;
        // last starts at -1 so a first step of 0 passes, and the final step must be 100.
        assertTrue("progress steps: " + progress.size(), progress.size() > 1);
        int last = -1;
        for (JSONObject step : progress) {
            assertEquals(url, step.getString("url"));
            assertTrue(Integer.parseInt(step.getString("progress")) > last);
            last = Integer.parseInt(step.getString("progress"));
        }
        assertEquals(100, last);
        // The file is saved under SeekFunBook/image on external storage with the object's name.
        File file = new File(Environment.getExternalStorageDirectory(), "SeekFunBook/image/" + name);
        assertArrayEquals(picture, Files.readAllBytes(file.toPath()));

        // the finished call is no longer held for cancel(tag)
        Field calls = HttpClient.class.getDeclaredField("calls");
        calls.setAccessible(true);
        for (Call call : new ArrayList<>((List<Call>) calls.get(HttpClient.getInstance()))) {
            assertNotEquals(HttpUrl.parse(url), call.request().url());
        }
    }

    @Test
    @Config(shadows = RecordingWebView.class)
    public void requestThatCannotBeBuiltReachesTheCallerAsAFailure() {
        loggedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startToMain();
        RecordingWebView.scripts.clear();

        // the page asks to save a picture that has no address
        callFromPage(webView(visibleTab(main)), "downloadMedia", "{\"type\":\"image\",\"url\":\"\"}");
        waitUntil("download answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !handlerArgs("appCallbackDownloadComplete").isEmpty();
            }
        });
        assertEquals("failure", handlerArgs("appCallbackDownloadComplete").get(0).getString("result"));

        // the plain get with an address that is no URL
        Answers answers = new Answers();
        // "no address" cannot be parsed as a URL, so the request is never built and the outcome is
        // onRequestError.
        HttpClient.getInstance().get("no address", answers);
        answers.await(1);
        assertTrue(answers.outcomes.get(0), answers.outcomes.get(0).startsWith("request error"));
    }

    @Test
    public void textPostAfterAFormKeepsItsOwnContentType() throws Exception {
        // The echo handler runs on the server's own thread, so the list is synchronized.
        final List<String> types = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 lets the system pick a free port, read back below through getAddress().
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                types.add(exchange.getRequestHeaders().getFirst("Content-Type"));
                // Status 200 with length -1 sends no body, which is enough for the client to
                // report success.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        echo.start();
        try {
            String base = "http://127.0.0.1:" + echo.getAddress().getPort();
            Answers answers = new Answers();
            // Outcomes pile up in one Answers, so the first request waits for 1 and the second for
            // 2.
            HttpClient.getInstance().postForm(base + "/form", null, Collections.singletonMap("a", "1"), null, answers);
            answers.await(1);
            HttpClient.getInstance().postJson(base + "/text", null, "{\"a\":1}", null, answers);
            answers.await(2);
            assertEquals(Arrays.asList("success", "success"), answers.outcomes);
            assertTrue(types.get(0), types.get(0).startsWith("application/x-www-form-urlencoded"));
            // The JSON post after a form must go out as text/plain, not with the form's content
            // type.
            assertTrue(types.get(1), types.get(1).startsWith("text/plain"));
        } finally {
            // stop(0) shuts the server down at once, also when an assertion fails.
            echo.stop(0);
        }
    }

    @Test
    public void laterCookieKeepsTheSessionCookie() {
        // The client is built with cookies enabled only so its cookie jar can be taken.
        CookieJar jar = HttpClient.getInstance().enableCookies().getClientBuilder().build().cookieJar();
        HttpUrl url = HttpUrl.parse(server().url());
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "SESSION=s1")));
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "theme=dark")));
        // A cookie with the same name replaces the older value, and a different name leaves
        // SESSION in place: s1 and light are kept, dark is dropped, two in all.
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "theme=light")));
        List<String> sent = new ArrayList<>();
        for (Cookie cookie : jar.loadForRequest(url)) {
            sent.add(cookie.name() + "=" + cookie.value());
        }
        assertEquals(new HashSet<>(Arrays.asList("SESSION=s1", "theme=light")), new HashSet<>(sent));
        assertEquals(2, sent.size());
    }

    // ------------------------------------------------------------------ helpers

    /** Records every script the app runs in a web view (the page's handlers it calls). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so it outlives single tests, and synchronized, since it is copied for reading
         * while the app may still be adding scripts.
         */
        static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Delegates after recording, so the shadow still tracks the last evaluated script for
            // getLastEvaluatedJavascript.
            super.evaluateJavascript(script, callback);
        }
    }

    /** Each outcome of the requests it is handed, in order. */
    private static class Answers extends StringCallback {
        /**
         * The callbacks may run off the test thread, so the list is synchronized; each entry names
         * which callback ran, plus its message.
         */
        private final List<String> outcomes = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void onSuccess(Call call, Object body) {
            outcomes.add("success");
        }

        @Override
        public void onHttpError(Call call, String message) {
            outcomes.add("http error " + message);
        }

        @Override
        public void onException(Call call, String message) {
            outcomes.add("exception " + message);
        }

        @Override
        public void onRequestError(Call call, String message) {
            outcomes.add("request error " + message);
        }

        /**
         * Waits until at least count outcomes exist; the count is cumulative over every request
         * handed to this instance.
         */
        void await(final int count) {
            waitUntil(count + " answers", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return outcomes.size() >= count;
                }
            });
        }
    }

    /** The JSON objects the page's handler was called with, in order: handler("{...}"). */
    private static List<JSONObject> handlerArgs(String handler) {
        List<JSONObject> args = new ArrayList<>();
        // Works on a copy, since the app may add scripts while the list is scanned.
        for (String js : new ArrayList<>(RecordingWebView.scripts)) {
            // Keeps only scripts of the form handler(...), each parsed to its JSON argument by
            // handlerArg.
            if (js.startsWith(handler + "(") && js.endsWith(")")) {
                args.add(handlerArg(js, handler));
            }
        }
        return args;
    }

    private static void waitForToast(final String text) {
        waitUntil("toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks only the latest toast, so an earlier toast with the same text does not
                // count once another has replaced it.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
