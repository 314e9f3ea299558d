package com.melnomex.seekfunbook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnomex.okhttplibrary.client.HttpClient;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in backend on 127.0.0.1 for the whole run, the app pointed at
 * it through the seekfunbook.server setting, and helpers that let the main looper run while the
 * app's requests go over the network.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static StubServer server;
    private static final AtomicInteger phones = new AtomicInteger(100000);

    protected static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiConstants.SERVER_PROPERTY, server.url());
        }
        return server;
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return "139" + String.format("%08d", phones.incrementAndGet());
    }

    /**
     * Ends the test's own work inside it: requests still in flight finish (their answers write the
     * app's static tokens), and frames the last screens still owe run while their Application exists.
     */
    @After
    public void settle() throws Exception {
        Field field = HttpClient.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        final OkHttpClient client = (OkHttpClient) field.get(HttpClient.getInstance());
        waitUntil("requests in flight", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return client == null || client.dispatcher().runningCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        runUntil(what, condition, null);
    }

    /** Lets frames run (16 ms of clock a step) until the condition holds; bounded like waitUntil. */
    protected static void framesUntil(String what, Callable<Boolean> condition) {
        runUntil(what, condition, Duration.ofMillis(16));
    }

    private static void runUntil(String what, Callable<Boolean> condition, Duration step) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                if (step == null) {
                    idle();
                } else {
                    shadowOf(Looper.getMainLooper()).idleFor(step);
                }
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the activity to start another one, checks its class and starts it as the system would. */
    protected static <T extends Activity> T next(final Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Registers a user at the backend and stores its login as LoginActivity leaves it, with the
     * guide already seen; returns the phone.
     */
    protected static String loggedInUser() {
        String phone = newPhone();
        server().registerUser(phone, "user" + phone.substring(7));
        SharedPrefsUtil.put(Constants.GUIDELINE_KEY, "3.1.0");
        SharedPrefsUtil.put(Constants.ACCESS_TOKEN_KEY, server().issueAccessToken(phone));
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.onLoginSuccess();
        app.restoreLoginInfo();
        return phone;
    }

    /**
     * The page in the web view calls the app as a page does: it navigates to a bridge URL
     * (util.bridge.WebBridge documents the format), which the app's WebViewClient intercepts.
     */
    protected static void callFromPage(WebView webView, String method, String paramsJson) {
        String payload = "{\"method\":\"" + method + "\"" + (paramsJson == null ? "" : ",\"params\":" + paramsJson) + "}";
        final Uri uri = Uri.parse("seekfunbook://APPS.callBackApps?" + Uri.encode(payload));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        idle();
    }

    /** The web tab that Main shows. */
    protected static WebFragment visibleTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment && f.isVisible()) {
                return (WebFragment) f;
            }
        }
        throw new AssertionError("no web tab shown");
    }

    protected static WebView webView(WebFragment tab) {
        return (WebView) tab.getView().findViewById(R.id.wvWeb);
    }

    /** Reads the QR code in the bitmap's pixels. */
    protected static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** The user passes the real-name check at the backend (picture code, name and ID number). */
    protected static void realNameCheck(String phone) {
        String staticToken = "ST" + phone;
        http("/servlet.s?STATIC_TOKEN=" + staticToken, null);
        String answer = http("/app-service/usr/identity.json", "STATIC_TOKEN=" + staticToken
                + "&ACCESS_TOKEN=" + enc(server().issueAccessToken(phone)) + "&vrfCode=" + server().lastPictureCode()
                + "&name=" + enc("Test User") + "&idCard=11010519491231002X");
        assertTrue(answer, answer.contains("\"status\":\"0\""));
    }

    protected static String http(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        CharSequence text = ((TextView) root.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** The view of a list row, scrolled into place. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the wheel of the open picker the given number of rows below (or above) its middle. */
    protected static void turn(int wheelId, int rows) {
        View wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        float rowHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                wheel.getResources().getDisplayMetrics()) * 2.6f);
        float y = wheel.getHeight() / 2f + rows * rowHeight;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
    }

    /** A picture of random pixels, the same for the same seed. */
    protected static BufferedImage noise(int w, int h, int seed) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(seed);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        return image;
    }

    protected static String lastJs(WebView wv) {
        String js = shadowOf(wv).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    /** The JSON object the page's handler was last called with: handler("{...}"). */
    protected static JSONObject handlerArg(WebView wv, String handler) {
        return handlerArg(lastJs(wv), handler);
    }

    /** The JSON object a script that calls the page's handler hands it: handler("{...}"). */
    protected static JSONObject handlerArg(String js, String handler) {
        assertTrue(js, js.startsWith(handler + "(") && js.endsWith(")"));
        String literal = js.substring(handler.length() + 1, js.length() - 1);
        return JSON.parseObject(JSON.parseObject("{\"a\":" + literal + "}").getString("a"));
    }

    protected static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the app at its launcher activity and follows it to Main (the user must be logged in). */
    protected static MainActivity startToMain() {
        server();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        return next(loading, MainActivity.class);
    }
}
