/*
 * Configures a SeekFunBookWebView for a BaseActivity and handles its navigation, errors, progress
 * and fullscreen video. The constructor first compiles the callback pattern and passes launch
 * bounds to WebBridge, then applies WebView settings (with an optional one-shot cache wipe), and
 * finally installs the WebViewClient and WebChromeClient. Any URL containing CALLBACK_MARKER,
 * matched case-insensitively, goes to WebBridge.handleUrl with the Action, and a load failure on
 * such a URL is not reported as a page error. A main-page failure sets pageError, which keeps
 * onProgressChanged from revealing the page until the next onPageStarted. The fullscreen
 * custom-view code casts the activity to WebActivity.
 */
package com.melnomex.seekfunbook.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnomex.seekfunbook.action.Action;
import com.melnomex.seekfunbook.action.WebInteraction;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity2;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.bridge.ErrorCallback;
import com.melnomex.seekfunbook.util.bridge.WebBridge;

import java.net.URISyntaxException;
import java.util.regex.Pattern;

public class WebViewController {
    /**
     * Literal searched for anywhere in a lowercased URL to decide whether the bridge, rather than
     * normal loading or error reporting, handles it.
     */
    public static final String CALLBACK_MARKER = "APPS.callBackApps";

    private BaseActivity activity;
    private SeekFunBookWebView webView;
    private Action action;
    /**
     * Receives UI updates: the title, the load-failure state, hiding the progress indicator and
     * revealing the web content.
     */
    private WebInteraction webUiCallback;
    private Pattern urlPattern;

    /**
     * Set by any reported main-page error and cleared on each onPageStarted, so a failed page is
     * not revealed by later progress events.
     */
    private boolean pageError = false;

    /**
     * Kept while a fullscreen custom view is shown so hideCustomView can notify the WebView and
     * remove that view again.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;

    /**
     * Receives failures from WebBridge.handleUrl and only logs them, so a bridge error never
     * reaches the UI.
     */
    private ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onError(Exception e) {
            AppLog.logFatal(e.getMessage());
        }
    };

    public WebViewController(BaseActivity activity, SeekFunBookWebView webView,
                             Action bridge, WebInteraction callback) {
        this.activity = activity;
        this.webView = webView;
        action = bridge;
        webUiCallback = callback;

        // The pattern must exist before any client callback runs, because every error and URL
        // handler matches against it.
        initRequestManager();
        configureSettings();
        bindClients();
    }

    /**
     * Swaps the normal content for the WebView's fullscreen view (typically video) and forces
     * landscape; hideCustomView reverses each step.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        customViewCallback = callback;
        customView = view;
        ((WebActivity) activity).getContentView().setVisibility(View.GONE);
        ((WebActivity) activity).getRootView().addView(view);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((WebActivity) activity).setFullScreen();
    }

    /**
     * On API 21 and later this lets secure pages load some insecure subresources, as a browser
     * would; older versions keep their default behaviour.
     */
    private void applyMixedContentMode(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void initRequestManager() {
        urlPattern = Pattern.compile(CALLBACK_MARKER, Pattern.CASE_INSENSITIVE);

        // WebBridge is given the subStart and subEnd bounds only when launch data exists;
        // otherwise it keeps whatever bounds it already had.
        if (activity.getBaseApplication().launchData != null) {
            WebBridge.getInstance()
                    .setSubBounds(
                            activity.getBaseApplication().launchData.get("subStart"),
                            activity.getBaseApplication().launchData.get("subEnd")
                    );
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        final WebSettings settings = webView.getSettings();

        // support zoom
        settings.setSupportZoom(true);
        // set support load default image
        settings.setLoadsImagesAutomatically(true);
        // set support built-in zoom
        settings.setBuiltInZoomControls(false);
        // set web view support js
        settings.setJavaScriptEnabled(true);
        // Support the viewport meta tag
        settings.setUseWideViewPort(true);
        // Zoom out if the contents of the page exceed the size of WebView
        settings.setLoadWithOverviewMode(true);
        // set default code UTF-8
        settings.setDefaultTextEncodingName("UTF-8");
        // Set the default text zoom ratio
        settings.setTextZoom(100);
        // Page geolocation requests still depend on the WebChromeClient and app permissions; this
        // setting only allows them.
        settings.setGeolocationEnabled(true);
        // Enable Dom storage
        settings.setDomStorageEnabled(true);
        // Set Database Caching
        settings.setDatabaseEnabled(true);
        // Neither passwords nor form input are stored by the WebView.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        // LOAD_DEFAULT uses cached resources according to their HTTP cache headers and otherwise
        // fetches them from the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);

        // The switch value is the constant "prod", which matches a case that applies the
        // mixed-content mode.
        switch ("prod") {
            case "dev":
            case "sit":
            case "uat":
            case "prod":
                applyMixedContentMode(settings);
                break;

            default:
                break;
        }

        // Starts pages at 100 percent scale instead of letting the WebView choose an initial zoom.
        webView.setInitialScale(100);

        // Runs last, after the settings are applied and before any client is installed or a URL is
        // loaded.
        clearCacheIfRequested();
    }

    /**
     * A stored "Y" under clearWebCache.key triggers a full wipe of cache, form data, history,
     * WebView databases, web storage and cookies, and then deletes the key so the wipe happens
     * only once; any other value clears only the in-memory cache.
     */
    private void clearCacheIfRequested() {
        String key = "clearWebCache.key";
        String value = (String) SharedPrefsUtil.get(
                key, String.class
        );
        if ("Y".equals(value)) {
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            activity.deleteDatabase("WebView.db");
            activity.deleteDatabase("WebViewCache.db");
            WebStorage.getInstance().deleteAllData();
            // Creating the sync manager first is needed because CookieSyncManager.getInstance on
            // the pre-Lollipop branch throws if no instance was created.
            CookieSyncManager.createInstance(activity.getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            // On Lollipop and later, only session cookies are removed and the store is flushed to
            // disk; older versions remove every cookie and sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
                cookieManager.flush();
            } else {
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            SharedPrefsUtil.remove(key);
        } else {
            webView.clearCache(false);
        }
    }

    private void bindClients() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The title is set again when loading finishes, in case onReceivedTitle never
                // fired for this page.
                webUiCallback.setTitle(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                pageError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AppLog.logFatal("Error Url1:\n" + failingUrl);
                AppLog.logFatal(description);
                super.onReceivedError(view, errorCode, description, failingUrl);

                // A failing bridge URL is only logged; any other failing URL marks the page as
                // failed and replaces the progress indicator with the failure state.
                if (!urlPattern.matcher(failingUrl.toLowerCase()).find()) {
                    if (!"prod".equals("prod")) {
                        ToastUtil.showToast(activity, failingUrl);
                    }
                    pageError = true;
                    webUiCallback.loadFailure();
                    webUiCallback.hideWebProgress();
                }
            }

            // From API 23 this overload receives the request, and failures of subresources such as
            // images or scripts are ignored so that only the main document can fail the page.
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                AppLog.logFatal("Error Url2:\n" + request.getUrl().toString());
                AppLog.logFatal(error.getDescription().toString());

                if (!request.isForMainFrame()) {
                    return;
                }

                super.onReceivedError(view, request, error);

                if (!urlPattern.matcher(request.getUrl().toString().toLowerCase()).find()) {
                    if (!"prod".equals("prod")) {
                        ToastUtil.showToast(activity, request.getUrl().toString());
                    }
                    pageError = true;
                    webUiCallback.loadFailure();
                    webUiCallback.hideWebProgress();
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                AppLog.logFatal("Error Url3:\n" + request.getUrl().toString());
                AppLog.logFatal(errorResponse.getReasonPhrase());
                if (!request.isForMainFrame()) {
                    return;
                }

                super.onReceivedHttpError(view, request, errorResponse);

                if (!urlPattern.matcher(request.getUrl().toString().toLowerCase()).find()) {
                    if (!"prod".equals("prod")) {
                        ToastUtil.showToast(activity, request.getUrl().toString());
                    }
                    pageError = true;
                    webUiCallback.loadFailure();
                    webUiCallback.hideWebProgress();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLog.logFatal("Error Url4:\n" + error.getUrl());
                AppLog.logFatal(error.toString());

                // The default handler cancels the load, so a certificate error always stops the
                // page; the code below only decides whether to show the failure state.
                super.onReceivedSslError(view, handler, error);

                if (!urlPattern.matcher(error.getUrl().toLowerCase()).find()) {
                    if (!"prod".equals("prod")) {
                        ToastUtil.showToast(activity, error.getUrl());
                    }
                    pageError = true;
                    webUiCallback.loadFailure();
                    webUiCallback.hideWebProgress();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    String url = request.getUrl().toString();
                    AppLog.logWarning("shouldInterceptRequest - > url:" + url);

                    AppLog.logInfo("Intercept Url2: " + url);

                    // Loading the configured gameBackUrl closes the activity, which serves as the
                    // web page's way to exit.
                    if (url.equals(activity.getBaseApplication().launchData.get("gameBackUrl"))) {
                        activity.finish();
                    }

                    if (urlPattern.matcher(url.toLowerCase()).find()) {
                        AppLog.logInfo("Intercept Url2: " + url);

                        WebBridge.getInstance().handleUrl(url, action, errorCallback);
                    }
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (Build.VERSION.SDK_INT < 21) {
                    AppLog.logInfo("Intercept Url1: " + url);

                    if (url.equals(activity.getBaseApplication().launchData.get("gameBackUrl"))) {
                        activity.finish();
                    }

                    if (urlPattern.matcher(url.toLowerCase()).find()) {
                        AppLog.logInfo("Intercept Url1: " + url);

                        WebBridge.getInstance().handleUrl(url, action, errorCallback);
                    }
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 24) {
                    String url = request.getUrl().toString();
                    AppLog.logInfo("Override Url2: " + url);

                    if (url.equals(activity.getBaseApplication().launchData.get("gameBackUrl"))) {
                        activity.finish();
                        return true;
                    }

                    if (url.startsWith("weixin://")) {
                        try {
                            // If no app can open the weixin link, the exception is logged and the
                            // URL continues through the remaining checks.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            activity.startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            AppLog.logFatal(e.getMessage());
                        }
                    }

                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            // The parsed intent is limited to browsable activities, and its
                            // component and selector are cleared, so the link cannot target a
                            // specific component by name.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // When no activity matches, nothing is started, but true is still
                            // returned so the WebView does not try to load the intent URL itself.
                            if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                activity.startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            AppLog.logFatal(e.getMessage());
                        }
                    }

                    if (url.startsWith("tel:") || url.startsWith("sms:")
                            || url.startsWith("geo:") || url.startsWith("mailto:")) {
                        AppLog.logInfo("Intercept Url5: " + url);

                        // These schemes are handed to ScreenUtil.openUri instead of being loaded
                        // in the page.
                        ScreenUtil.openUri(activity, url);
                        return true;
                    }

                    if (urlPattern.matcher(url.toLowerCase()).find()) {
                        AppLog.logInfo("Intercept Url6: " + url);

                        // Returns true after the bridge call, so the callback URL is consumed and
                        // never loaded as a page.
                        WebBridge.getInstance().handleUrl(url, action, errorCallback);
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Build.VERSION.SDK_INT < 24) {
                    AppLog.logInfo("Override Url1: " + url);
                    AppLog.logWarning("shouldOverrideUrlLoading - > url:" + url);

                    if (url.equals(activity.getBaseApplication().launchData.get("gameBackUrl"))) {
                        activity.finish();
                        return true;
                    }

                    if (url.startsWith("weixin://")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            activity.startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            AppLog.logFatal(e.getMessage());
                        }
                    }

                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                activity.startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            AppLog.logFatal(e.getMessage());
                        }
                    }

                    if (url.startsWith("tel:") || url.startsWith("sms:")
                            || url.startsWith("geo:") || url.startsWith("mailto:")) {
                        AppLog.logInfo("Intercept Url3: " + url);

                        ScreenUtil.openUri(activity, url);
                        return true;
                    }

                    if (urlPattern.matcher(url.toLowerCase()).find()) {
                        AppLog.logInfo("Intercept Url4: " + url);

                        WebBridge.getInstance().handleUrl(url, action, errorCallback);
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every console message is logged at fatal level, both alone and again with its
                // line number and source.
                AppLog.logFatal(consoleMessage.message());

                AppLog.logFatal("Web Error:" + consoleMessage.message() + "\nlineNumber: "
                    + consoleMessage.lineNumber() + "\nsourceId: " + consoleMessage.sourceId());

                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onHideCustomView() {
                // The WebView calls this when fullscreen playback ends or is exited.
                hideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // After an error the failure view stays up, and later progress for the same page
                // cannot reveal the content.
                if (pageError) {
                    return;
                }

                // The page is revealed once it passes 70 percent; for example, a jump from 60 to
                // 75 shows it. WebActivity2 keeps its progress indicator visible at that point and
                // hides it elsewhere.
                if (newProgress > 70) {
                    if (!(activity instanceof WebActivity2)) {
                        webUiCallback.hideWebProgress();
                    }
                    webUiCallback.showWeb();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                webUiCallback.setTitle(title);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                showCustomView(view, callback);
            }
        });
    }

    private void hideCustomView() {
        // The WebView is told the view is gone before it is removed, the content is shown again
        // and portrait orientation is restored.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        ((WebActivity) activity).getRootView().removeView(customView);
        ((WebActivity) activity).getContentView().setVisibility(View.VISIBLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((WebActivity) activity).quitFullScreen();
    }

    public SeekFunBookWebView getWebView() {
        return webView;
    }

    /**
     * Logs every URL before loading it; navigations then pass through the override rules above.
     */
    public void loadUrl(String url) {
        AppLog.logWarning("WebView Load Url:\n" + url);
        webView.loadUrl(url);
    }
}
