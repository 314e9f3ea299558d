/*
 * Each test logs a fresh user in with loggedInUser, starts the app through to Main and drives the
 * visible web tab's WebView with callFromPage. callFromPage hands a bridge URL to the app's
 * WebViewClient and then idles the main looper. The app's answers are read back from the last
 * script the WebView evaluated, parsed by handlerArg. Because of that, every check must come
 * before the next call replaces that script. Calls that reach the backend finish on other threads
 * and are polled with waitUntil. All tests share one backend for the whole run.
 */
package com.melnomex.seekfunbook.action;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.MyAttractionActivity;
import com.melnomex.seekfunbook.activity.account.RealNameAuthActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.util.bridge.ErrorCallback;
import com.melnomex.seekfunbook.widget.WebViewController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page in Main's web tab calls the app through the bridge. */
public class BridgeTest extends AppTest {

    @Test
    public void navigationCalls() {
        loggedInUser();
        MainActivity main = startToMain();
        WebView wv = webView(visibleTab(main));

        callFromPage(wv, "openBrowser", "{\"url\":\"https://example.org/about\"}");
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent that openMap starts.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/about"), browser.getData());

        callFromPage(wv, "openMap", "{\"latitude\":\"22.54\",\"longitude\":\"114.05\",\"locationName\":\"Park\"}");
        // The geo URI is built from the three params: 22.54, 114.05 and Park give
        // geo:22.54,114.05?q=Park.
        assertEquals(Uri.parse("geo:22.54,114.05?q=Park"), shadowOf(main).getNextStartedActivity().getData());

        callFromPage(wv, "back", null);
        // back, sent from the tab, finishes Main itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void jumpsToNativeScreens() {
        loggedInUser();
        MainActivity main = startToMain();
        WebView wv = webView(visibleTab(main));
        // The jumps below run with userInfo already loaded from the backend.
        loadUser(wv);
        callFromPage(wv, "jumpToAttractionPage", null);
        // Each next() consumes the intent it checks, so every jump is matched against its own
        // start.
        next(main, MyAttractionActivity.class);
        callFromPage(wv, "toRealNameAuth", null);
        next(main, RealNameAuthActivity.class);

        // the resume needs a real-name check first
        callFromPage(wv, "jumpToCV", null);
        // jumpToCV opens a dialog rather than a screen, and its positive button leads on.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The request code is checked by value; peek leaves the intent in place for the next()
        // below.
        assertEquals(8193, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        next(main, RealNameAuthActivity.class);
    }

    @Test
    public void keyValueStore() {
        loggedInUser();
        MainActivity main = startToMain();
        WebView wv = webView(visibleTab(main));
        callFromPage(wv, "setValue", "{\"key\":\"draft\",\"value\":\"hello\"}");
        callFromPage(wv, "getValue", "{\"key\":\"draft\"}");
        assertEquals("hello", handlerArg(wv, "valueFromNative").getString("value"));
        // A key that was never set still gets an answer, which echoes the key and carries no
        // value.
        callFromPage(wv, "getValue", "{\"key\":\"never\"}");
        JSONObject missing = handlerArg(wv, "valueFromNative");
        assertEquals("never", missing.getString("key"));
        assertNull(missing.get("value"));
    }

    @Test
    public void tokens() {
        loggedInUser();
        MainActivity main = startToMain();
        final WebView wv = webView(visibleTab(main));
        final String old = BaseApplication.accessToken;

        callFromPage(wv, "getToken", null);
        assertEquals(old, handlerArg(wv, "sendToken").getString("ACCESS_TOKEN"));
        // Both reads parse the same last script, the answer to getToken.
        assertEquals(BaseApplication.staticToken, handlerArg(wv, "sendToken").getString("STATIC_TOKEN"));

        // refreshToken gets a new token, then hands it to the page
        callFromPage(wv, "refreshToken", null);
        waitUntil("new token sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The prefix check must come first: handlerArg throws an AssertionError on any
                // other script, and runUntil does not catch Errors, so the test would fail at
                // once.
                return lastJs(wv).startsWith("sendToken(") && !old.equals(handlerArg(wv, "sendToken").getString("ACCESS_TOKEN"));
            }
        });
        assertTrue(server().isAccessTokenValid(handlerArg(wv, "sendToken").getString("ACCESS_TOKEN")));
        // A successful refresh leaves only the new token valid at the backend.
        assertFalse(server().isAccessTokenValid(old));

        // the backend can't be reached: the page hears refreshTokenError
        String root = System.getProperty(ApiConstants.SERVER_PROPERTY);
        // The finally block restores the address, so the steps below and later tests reach the
        // shared backend again.
        System.setProperty(ApiConstants.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            callFromPage(wv, "refreshToken", null);
            waitUntil("refreshTokenError", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return lastJs(wv).startsWith("refreshTokenError(");
                }
            });
        } finally {
            System.setProperty(ApiConstants.SERVER_PROPERTY, root);
        }

        // ... and that failed refresh is not answered again by a later one
        callFromPage(wv, "getValue", "{\"key\":\"mark\"}");
        server().expireAccessToken(BaseApplication.accessToken);
        // With the token expired, the wait needs at least two userInfo requests, the failing one
        // and one after the refresh, along with loaded user info.
        final int loads = server().requestCount("/usr/userInfo.json");
        callFromPage(wv, "refreshUserInfo", null);
        waitUntil("user info loaded after the refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().requestCount("/usr/userInfo.json") >= loads + 2 && app().userInfo != null;
            }
        });
        // A later refresh that also re-answered the failed one would have left refreshTokenError
        // as the last script.
        assertTrue(lastJs(wv), lastJs(wv).startsWith("valueFromNative("));
    }

    @Test
    public void userCalls() {
        String phone = loggedInUser();
        MainActivity main = startToMain();
        WebView wv = webView(visibleTab(main));
        callFromPage(wv, "registerWebPage", "{\"tag\":\"home\"}");

        loadUser(wv);
        // The alias the page receives is the one the backend stores for this phone.
        assertEquals(server().userField(phone, "alias"), handlerArg(wv, "userInfoFromApp").getString("alias"));
        callFromPage(wv, "checkRealNameAuth", null);
        // The status starts as "1". userInfoFromWeb then replaces the app's userInfo with
        // realNameAuth "0", so the same query answers "0" afterwards.
        assertEquals("1", handlerArg(wv, "sendRealNameAuth").getString("status"));
        callFromPage(wv, "getInvitationCode", null);
        assertEquals(server().userField(phone, "invitationCode"), handlerArg(wv, "sendInvitationCode").getString("invitationCode"));

        callFromPage(wv, "userInfoFromWeb", "{\"realNameAuth\":\"0\",\"alias\":\"fromWeb\",\"phone\":\"" + phone + "\"}");
        assertEquals("fromWeb", app().userInfo.getAlias());
        callFromPage(wv, "checkRealNameAuth", null);
        assertEquals("0", handlerArg(wv, "sendRealNameAuth").getString("status"));
    }

    @Test
    public void deviceAndStatusBarSizes() {
        loggedInUser();
        MainActivity main = startToMain();
        WebView wv = webView(visibleTab(main));
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();

        callFromPage(wv, "getScreenSize", null);
        assertEquals(String.valueOf(metrics.widthPixels), handlerArg(wv, "sendScreenSize").getString("width"));
        assertEquals(String.valueOf(metrics.heightPixels), handlerArg(wv, "sendScreenSize").getString("height"));

        // the system's status bar height, in px
        String statusBar = String.valueOf(main.getResources().getDimensionPixelSize(
                main.getResources().getIdentifier("status_bar_height", "dimen", "android")));
        callFromPage(wv, "getStatusBarHeight", null);
        assertEquals(statusBar, handlerArg(wv, "sendStatusBarHeight").getString("height"));

        callFromPage(wv, "getDeviceInfo", null);
        JSONObject device = handlerArg(wv, "sendDeviceInfo");
        assertEquals(String.valueOf(metrics.widthPixels), device.getString("screenWidth"));
        assertEquals(statusBar, device.getString("statusBarHeight"));
        // toolbar is 50 dp converted to px and rounded, so a density of 1.5 gives 75.
        assertEquals(String.valueOf(Math.round(50 * metrics.density)), device.getString("toolbar"));
    }

    @Test
    public void loadingAndKeyboard() {
        loggedInUser();
        MainActivity main = startToMain();
        WebFragment tab = visibleTab(main);
        WebView wv = webView(tab);
        View loading = tab.getView().findViewById(R.id.pbLoading);

        // showLoading and hideLoading swap the visibility of the progress view and the WebView.
        callFromPage(wv, "showLoading", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, wv.getVisibility());
        callFromPage(wv, "hideLoading", null);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, wv.getVisibility());

        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(wv, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        callFromPage(wv, "hideKeyboard", null);
        // Advancing the looper clock by 150 ms also runs work that hideKeyboard posts with a delay
        // up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void commentInput() {
        loggedInUser();
        MainActivity main = startToMain();
        // The comment input is tested in a WebActivity opened from the tab, not in Main.
        callFromPage(webView(visibleTab(main)), "openWeb", "{\"url\":\"" + server().url() + "/post/1.html\"}");
        WebActivity web = next(main, WebActivity.class);
        WebView wv = web.findViewById(R.id.wvWeb);

        callFromPage(wv, "showCommentInput", "{\"userName\":\"Reply to Ann\"}");
        EditText input = commentBox(web).findViewById(R.id.etInput);
        assertEquals("Reply to Ann", input.getHint().toString());
        // Leading and trailing spaces are trimmed: "  nice one " is sent as "nice one".
        input.setText("  nice one ");
        commentBox(web).findViewById(R.id.btnSend).performClick();
        idle();
        assertEquals("nice one", handlerArg(wv, "sendComment").getString("content"));

        callFromPage(wv, "showCommentInput", "{\"userName\":\"Ann\"}");
        // The image button tells the page to pick an image by calling its selectImg handler.
        commentBox(web).findViewById(R.id.llOpenImg).performClick();
        idle();
        assertTrue(lastJs(wv).startsWith("selectImg("));
    }

    @Test
    public void pageRegistryAndRefresh() {
        loggedInUser();
        MainActivity main = startToMain();
        WebView tabView = webView(visibleTab(main));
        callFromPage(tabView, "registerWebPage", "{\"tag\":\"home\"}");
        callFromPage(tabView, "openWeb", "{\"url\":\"" + server().url() + "/detail.html\"}");
        WebActivity detail = next(main, WebActivity.class);
        WebView detailView = detail.findViewById(R.id.wvWeb);
        callFromPage(detailView, "registerWebPage", "{\"tag\":\"detail\"}");

        // The params are a JSON array of tags, and every registered page named in it reloads once.
        callFromPage(detailView, "refreshWebPages", "[\"home\",\"detail\"]");
        assertEquals(1, shadowOf(tabView).getReloadInvocations());
        assertEquals(1, shadowOf(detailView).getReloadInvocations());

        // Unregistering from a different WebView removes the tag for all views, so the registry is
        // shared across web views.
        callFromPage(tabView, "unRegisterWebPage", "{\"tag\":\"detail\"}");
        callFromPage(tabView, "refreshWebPages", "[\"home\",\"detail\"]");
        assertEquals(2, shadowOf(tabView).getReloadInvocations());
        // Only home reloads this time; detail stays at one reload.
        assertEquals(1, shadowOf(detailView).getReloadInvocations());

    }

    @Test
    public void unknownMethodsAndBadCallsReachTheErrorCallback() throws Exception {
        loggedInUser();
        MainActivity main = startToMain();
        WebFragment tab = visibleTab(main);
        WebView wv = webView(tab);
        // The recorder is installed before the calls, so every error they raise lands in the list.
        List<Exception> errors = recordBridgeErrors(tab);

        callFromPage(wv, "noSuchMethod", "{}");
        assertEquals(1, errors.size());
        // Malformed params count as an error just as an unknown method does, while the valid
        // getValue after them adds none.
        callFromPage(wv, "setValue", "{broken");
        assertEquals(2, errors.size());
        callFromPage(wv, "getValue", "{\"key\":\"x\"}");
        assertEquals(2, errors.size());
    }

    // ------------------------------------------------------------------ helpers

    private static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** The page asks for the user and the app loads it from the backend. */
    private static void loadUser(WebView wv) {
        callFromPage(wv, "refreshUserInfo", null);
        waitUntil("user loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app().userInfo != null;
            }
        });
    }

    private static View commentBox(WebActivity web) {
        for (Fragment f : web.getSupportFragmentManager().getFragments()) {
            // The match is by simple class name, and when the fragment has no view its dialog's
            // window supplies the views.
            if (f.getClass().getSimpleName().equals("CommentInputDialog")) {
                return f.getView() != null ? f.getView() : ((android.support.v4.app.DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no comment box");
    }

    /** The bridge reports its errors to the web view controller's callback, which only logs; record them. */
    private static List<Exception> recordBridgeErrors(WebFragment tab) throws Exception {
        final List<Exception> errors = new ArrayList<>();
        // Both private fields are reached by name through reflection, so renaming webController or
        // errorCallback breaks this helper.
        Field controllerField = WebFragment.class.getDeclaredField("webController");
        controllerField.setAccessible(true);
        Object controller = controllerField.get(tab);
        Field callback = WebViewController.class.getDeclaredField("errorCallback");
        callback.setAccessible(true);
        callback.set(controller, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                errors.add(e);
            }
        });
        return errors;
    }
}
