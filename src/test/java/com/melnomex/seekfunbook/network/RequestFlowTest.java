package com.melnomex.seekfunbook.network;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.BeeActivity;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.widget.BeeView;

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
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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

    private static final String REFRESH = "/cmm/refreshToken.json";

    @Test
    public void screenRequestCarriesItsParamsAndTokensAndTheScreenShowsTheAnswer() {
        String phone = loggedInUser();
        String beeId = server().addBee(phone, "0.5000");
        BeeActivity bees = openBees(startToMain());
        BeeView bee = waitForBee(bees, beeId);
        TextView balance = bees.findViewById(R.id.textView3);
        assertEquals(bees.getString(R.string.beeCount, "0.0000"), balance.getText().toString());

        bee.performClick();
        // the first catch asks about sound effects
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bee.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the catch animation

        final String shown = bees.getString(R.string.beeCount, "0.5000");
        waitUntil("new balance shown", () -> shown.contentEquals(balance.getText()));
        Map<String, String> sent = server().lastParams("/bee/collect.json");
        assertEquals(beeId, sent.get("scheduleId"));
        assertEquals(BaseApplication.staticToken, sent.get("STATIC_TOKEN"));
        assertTrue(sent.get("STATIC_TOKEN").length() > 0);
        assertEquals(BaseApplication.accessToken, sent.get("ACCESS_TOKEN"));
        assertEquals("0.5000", server().balance(phone));
    }

    @Test
    public void serverErrorsReachTheScreenWithTheirCode() {
        server();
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
        server().registerUser(phone, "err" + phone.substring(7));
        type(login, R.id.etPhone, phone);
        login.findViewById(R.id.btnSmsCode).performClick();
        waitUntil("SMS code issued", () -> server().lastSmsCode(phone) != null);
        type(login, R.id.etSMSCode, "000000".equals(server().lastSmsCode(phone)) ? "111111" : "000000");
        login.findViewById(R.id.tvLogin).performClick();
        waitForToast("The SMS code is wrong or has expired");
        assertNull(shadowOf(login).getNextStartedActivity());

        // EACMM0301: the screen asks for the picture code
        server().setPictureCodeAlways(true);
        try {
            login.findViewById(R.id.btnSmsCode).performClick();
            waitUntil("picture code dialog", () -> {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && d.findViewById(R.id.etPicCode) != null) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            server().setPictureCodeAlways(false);
        }
    }

    @Test
    public void expiredTokenIsRefreshedAndTheQueuedRequestRetried() {
        String phone = loggedInUser();
        String beeId = server().addBee(phone, "0.2500");
        MainActivity main = startToMain();
        String expired = BaseApplication.accessToken;
        int refreshes = server().requestCount(REFRESH);
        server().expireAccessTokens();

        BeeActivity bees = openBees(main);
        waitForBee(bees, beeId);
        assertTrue(server().requestCount(REFRESH) > refreshes);
        assertNotEquals(expired, BaseApplication.accessToken);
        assertTrue(server().isAccessTokenValid(BaseApplication.accessToken));
        assertEquals(BaseApplication.accessToken, server().lastParams("/homepage/essential.json").get("ACCESS_TOKEN"));
    }

    @Test
    public void failedRefreshLogsOut() {
        String phone = loggedInUser();
        server().revokeAccessTokens(phone);
        int refreshes = server().requestCount(REFRESH);
        MainActivity main = startToMain();

        next(main, LoginActivity.class);
        assertTrue(server().requestCount(REFRESH) > refreshes);
        assertTrue(main.isFinishing());
        assertFalse(((BaseApplication) RuntimeEnvironment.getApplication()).loggedIn);
        assertNull(SharedPrefsUtil.get(Constants.ACCESS_TOKEN_KEY, String.class));
        assertNull(BaseApplication.accessToken);
    }

    @Test
    @Config(shadows = RecordingWebView.class)
    public void pageDownloadReportsProgressAndSavesTheFile() throws Exception {
        loggedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] picture = new byte[200 * 1024];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) (i * 7);
        }
        String name = "pic" + newPhone() + ".png";
        final String url = server().putObject("media", name, picture);
        MainActivity main = startToMain();
        RecordingWebView.scripts.clear();

        callFromPage(visibleWebView(main), "downloadMedia", "{\"type\":\"image\",\"url\":\"" + url + "\"}");
        waitUntil("download complete", () -> !handlerArgs("appCallbackDownloadComplete").isEmpty());
        JSONObject done = handlerArgs("appCallbackDownloadComplete").get(0);
        assertEquals(url, done.getString("url"));
        assertEquals("success", done.getString("result"));

        List<JSONObject> progress = handlerArgs("appCallbackDownloadProgress");
        assertTrue("progress steps: " + progress.size(), progress.size() > 1);
        int last = -1;
        for (JSONObject step : progress) {
            assertEquals(url, step.getString("url"));
            assertTrue(Integer.parseInt(step.getString("progress")) > last);
            last = Integer.parseInt(step.getString("progress"));
        }
        assertEquals(100, last);
        File file = new File(Environment.getExternalStorageDirectory(), "SeekFunBook/image/" + name);
        assertArrayEquals(picture, Files.readAllBytes(file.toPath()));
    }

    // ------------------------------------------------------------------ helpers

    /** Records every script the app runs in a web view (the page's handlers it calls). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** The JSON objects the page's handler was called with, in order: handler("{...}"). */
    private static List<JSONObject> handlerArgs(String handler) {
        List<JSONObject> args = new ArrayList<>();
        for (String js : new ArrayList<>(RecordingWebView.scripts)) {
            if (js.startsWith(handler + "(") && js.endsWith(")")) {
                String literal = js.substring(handler.length() + 1, js.length() - 1);
                args.add(JSON.parseObject(JSON.parseObject("{\"a\":" + literal + "}").getString("a")));
            }
        }
        return args;
    }

    /** The page in Main's web tab opens the bee garden. */
    private static BeeActivity openBees(MainActivity main) {
        callFromPage(visibleWebView(main), "jumpToBees", null);
        return next(main, BeeActivity.class);
    }

    private static BeeView waitForBee(BeeActivity activity, final String scheduleId) {
        final View root = activity.getWindow().getDecorView();
        final BeeView[] found = new BeeView[1];
        waitUntil("bee " + scheduleId + " shown", () -> (found[0] = findBee(root, scheduleId)) != null);
        return found[0];
    }

    private static BeeView findBee(View view, String scheduleId) {
        if (view instanceof BeeView && view.getVisibility() == View.VISIBLE
                && scheduleId.equals(((BeeView) view).getScheduleId())) {
            return (BeeView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BeeView bee = findBee(((ViewGroup) view).getChildAt(i), scheduleId);
                if (bee != null) {
                    return bee;
                }
            }
        }
        return null;
    }

    private static WebView visibleWebView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment && f.isVisible()) {
                return f.getView().findViewById(R.id.wvWeb);
            }
        }
        throw new AssertionError("no web tab shown");
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static void waitForToast(final String text) {
        waitUntil("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
