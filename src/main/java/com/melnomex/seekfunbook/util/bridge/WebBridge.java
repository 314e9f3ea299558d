package com.melnomex.seekfunbook.util.bridge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.action.Action;
import com.melnomex.seekfunbook.widget.WebViewController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The JavaScript bridge between the H5 pages and {@link Action}.
 *
 * <h3>Page → app</h3>
 * A page calls the app by loading (navigation, iframe, image or XHR) a URL that contains the
 * marker {@value WebViewController#CALLBACK_MARKER} (matched case-insensitively). The WebView client hands such URLs to
 * {@link #handleUrl(String, Action, ErrorCallback)}. The URL is read as
 * <pre>
 *   &lt;anything&gt;APPS.callBackApps&lt;anything&gt;&lt;subStart&gt;&lt;payload&gt;&lt;subEnd&gt;&lt;anything&gt;
 * </pre>
 * <ul>
 * <li>The whole URL is percent-decoded first ({@code +} stays a plus), so the payload may be
 *     sent as {@code encodeURIComponent(JSON.stringify(call))}.</li>
 * <li>{@code subStart} is the first occurrence after the marker, {@code subEnd} the last one
 *     after {@code subStart}. Both come from the start-up config keys {@code subStart}/{@code
 *     subEnd} ({@link #setSubBounds(String, String)}). Without them {@code subStart} is
 *     {@value #DEFAULT_SUB_START} and {@code subEnd} is empty, which means the end of the URL.</li>
 * <li>The payload is a JSON object {@code {"method": "<name>", "params": <value>}}. {@code
 *     params} is optional and may be an object, an array or a string.</li>
 * </ul>
 * Example with the defaults:
 * <pre>
 *   location.href = "seekfunbook://APPS.callBackApps?" + encodeURIComponent(
 *           JSON.stringify({method: "setValue", params: {key: "k", value: "v"}}));
 * </pre>
 * The call goes to the public method of {@link Action} with that name, on the main thread:
 * when {@code params} is present to the overload taking one {@code String} (the params as JSON
 * text; a string param is passed as it is), else to the overload without arguments. A method that
 * has only the {@code String} overload gets {@code "{}"} when no params are sent. An unreadable
 * URL, bad JSON, an unknown method or an exception thrown by the method goes to the
 * {@link ErrorCallback}.
 *
 * <h3>App → page</h3>
 * {@link #callHandler(WebView, String, Object, ErrorCallback)} calls the page's global function
 * {@code handler} with one string argument, the data as JSON text (a String is passed as it is,
 * a Map or bean is serialised, null becomes ""): {@code handler("{\"key\":\"value\"}")}.
 * {@link #loadUrl(WebView, String)} loads a ready {@code javascript:} URL such as {@code
 * javascript:onWebResume()}.
 */
public class WebBridge {
    public static final String DEFAULT_SUB_START = "?";
    public static final String DEFAULT_SUB_END = "";

    private static final WebBridge INSTANCE = new WebBridge();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String subStart = DEFAULT_SUB_START;
    private volatile String subEnd = DEFAULT_SUB_END;

    private WebBridge() {
    }

    public static WebBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the markers around the payload of a bridge URL. null or "" keeps the default.
     */
    public void setSubBounds(String subStart, String subEnd) {
        this.subStart = TextUtils.isEmpty(subStart) ? DEFAULT_SUB_START : subStart;
        this.subEnd = TextUtils.isEmpty(subEnd) ? DEFAULT_SUB_END : subEnd;
    }

    /**
     * Reads the call carried by {@code url} and runs it on {@code action} on the main thread.
     * May be called from any thread (shouldInterceptRequest runs on a WebView worker thread).
     */
    public void handleUrl(String url, final Action action, final ErrorCallback cb) {
        final String methodName;
        final String params;
        try {
            if (action == null) {
                throw new IllegalStateException("No Action for bridge call " + url);
            }
            String payload = extractPayload(url);
            JSONObject call = JSON.parseObject(payload);
            if (call == null) {
                throw new IllegalArgumentException("Empty bridge call: " + url);
            }
            methodName = call.getString("method");
            if (TextUtils.isEmpty(methodName)) {
                throw new IllegalArgumentException("Bridge call without method: " + payload);
            }
            Object value = call.get("params");
            if (value == null) {
                params = null;
            } else if (value instanceof String) {
                params = (String) value;
            } else {
                params = JSON.toJSONString(value);
            }
        } catch (Exception e) {
            report(cb, e);
            return;
        }

        runOnMain(new Runnable() {
            @Override
            public void run() {
                invoke(action, methodName, params, cb);
            }
        });
    }

    /**
     * Calls the page's global function {@code handler} with {@code data} as one JSON string
     * argument. A null WebView (detached page) is reported to {@code cb} and nothing runs.
     */
    public void callHandler(final WebView wv, String handler, Object data, final ErrorCallback cb) {
        if (wv == null) {
            report(cb, new IllegalStateException("No WebView for handler " + handler));
            return;
        }
        String arg;
        if (data == null) {
            arg = "";
        } else if (data instanceof String) {
            arg = (String) data;
        } else {
            arg = JSON.toJSONString(data);
        }
        final String script = handler + "(" + toJsString(arg) + ")";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    wv.evaluateJavascript(script, null);
                } catch (Exception e) {
                    report(cb, e);
                }
            }
        });
    }

    /**
     * Loads {@code js} (a {@code javascript:} URL) into the WebView on the main thread; a null
     * WebView is ignored.
     */
    public void loadUrl(final WebView wv, final String js) {
        if (wv == null || js == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                wv.loadUrl(js);
            }
        });
    }

    private String extractPayload(String url) {
        if (url == null) {
            throw new IllegalArgumentException("No bridge URL");
        }
        String decoded = Uri.decode(url);
        int marker = decoded.toLowerCase(Locale.ROOT).indexOf(WebViewController.CALLBACK_MARKER.toLowerCase(Locale.ROOT));
        if (marker < 0) {
            throw new IllegalArgumentException("Not a bridge URL: " + url);
        }
        String start = subStart;
        String end = subEnd;
        int from = decoded.indexOf(start, marker + WebViewController.CALLBACK_MARKER.length());
        if (from < 0) {
            throw new IllegalArgumentException("No '" + start + "' in bridge URL: " + url);
        }
        from += start.length();
        int to = decoded.length();
        if (!TextUtils.isEmpty(end)) {
            to = decoded.lastIndexOf(end);
            if (to < from) {
                throw new IllegalArgumentException("No '" + end + "' in bridge URL: " + url);
            }
        }
        return decoded.substring(from, to);
    }

    private void invoke(Action action, String methodName, String params, ErrorCallback cb) {
        Method withParams = findMethod(methodName, String.class);
        Method noParams = findMethod(methodName);
        try {
            if (params != null && withParams != null) {
                withParams.invoke(action, params);
            } else if (noParams != null) {
                noParams.invoke(action);
            } else if (withParams != null) {
                withParams.invoke(action, "{}");
            } else {
                throw new NoSuchMethodException("Action has no bridge method " + methodName);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            report(cb, cause instanceof Exception ? (Exception) cause : e);
        } catch (Exception e) {
            report(cb, e);
        }
    }

    private static Method findMethod(String name, Class<?>... types) {
        try {
            Method method = Action.class.getMethod(name, types);
            return method.getDeclaringClass() == Object.class ? null : method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * A JavaScript string literal: JSON quoting, plus the two line separators JSON allows raw
     * but JavaScript source does not.
     */
    private static String toJsString(String text) {
        return JSON.toJSONString(text).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    private static void report(ErrorCallback cb, Exception e) {
        if (cb != null) {
            cb.onError(e);
        }
    }
}
