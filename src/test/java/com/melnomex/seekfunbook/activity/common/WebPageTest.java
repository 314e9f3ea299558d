/*
 * Tests how app web pages are opened and how they drive native chrome. Each URL the app loads gets
 * the isApp=Y flag, both in tabs and in the two web activities. The openWeb handler picks
 * WebActivity or, with showNativeBar "N", WebActivity2. Bridge calls show and hide the single
 * toolbar menu button and give it its action, and a failed main-frame load brings up an error view
 * whose click reloads once. The helpers fake the WebView error callback and start an activity in
 * two stages, so the URL loaded in onCreate can be read before later loads replace it.
 */
package com.melnomex.seekfunbook.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.network.api.ApiConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTest {

    @Test
    public void pagesOpenWithTheAppFlag() {
        loggedInUser();
        MainActivity main = startToMain();

        // a tab loads its page when it is first shown
        TabLayout tabs = main.findViewById(R.id.tlBottomNavigation);
        ((View) tabs.getTabAt(1).view).performClick();
        // The tab loads its page when shown, so the queued work has to run before the loaded URL
        // is read.
        idle();
        // The flag is appended after the hash route, giving a URL that ends in
        // index.html#/?isApp=Y.
        assertEquals(ApiConstants.buildWebUrl("/square/index.html#/") + "?isApp=Y",
                shadowOf(webView(visibleTab(main))).getLastLoadedUrl());

        // openWeb opens WebActivity, or WebActivity2 without the native bar
        callFromPage(webView(visibleTab(main)), "openWeb", "{\"url\":\"" + server().url() + "/news/a.html?id=3\"}");
        // This URL already has a query, so the flag is joined with "&": a.html?id=3 becomes
        // a.html?id=3&isApp=Y, while b.html below gets "?isApp=Y".
        WebActivity web = open(main, WebActivity.class, server().url() + "/news/a.html?id=3&isApp=Y");
        assertEquals(View.VISIBLE, web.getToolbar().getVisibility());

        callFromPage(webView(visibleTab(main)), "openWeb", "{\"url\":\"" + server().url() + "/news/b.html\",\"showNativeBar\":\"N\"}");
        WebActivity2 web2 = open(main, WebActivity2.class, server().url() + "/news/b.html?isApp=Y");
        // Without the native bar, WebActivity2's toolbar has a ColorDrawable background of colour
        // 0, fully transparent.
        assertEquals(0, ((ColorDrawable) web2.getToolbar().getBackground()).getColor());
        callFromPage(webView(web2), "hideToolbar", null);
        // hideToolbar makes the toolbar and status bar INVISIBLE rather than GONE, so both still
        // take up their space.
        assertEquals(View.INVISIBLE, web2.getToolbar().getVisibility());
        assertEquals(View.INVISIBLE, web2.getStateBar().getVisibility());
    }

    @Test
    public void toolbarButtonsShowAsThePageAsks() {
        loggedInUser();
        MainActivity main = startToMain();
        callFromPage(webView(visibleTab(main)), "openWeb", "{\"url\":\"" + server().url() + "/news/c.html\"}");
        WebActivity web = next(main, WebActivity.class);
        WebView wv = webView(web);
        // The same ibMenu button serves share, auth, search and custom items; each bridge call
        // below gives it a new role.
        View menu = web.findViewById(R.id.ibMenu);

        callFromPage(wv, "share", "{\"isHidden\":\"N\",\"shareUrl\":\"" + server().url() + "/news/c.html\",\"shareTitle\":\"C\"}");
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rvShare) != null);
        ShadowDialog.getLatestDialog().dismiss();
        callFromPage(wv, "share", "{\"isHidden\":\"Y\"}");
        // A hidden share hides the button with GONE, the same way every handler below hides it.
        assertEquals(View.GONE, menu.getVisibility());

        callFromPage(wv, "showAuthButton", "{\"isHidden\":\"N\"}");
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        // The auth button loads the certification page in this same web view, with the app flag
        // added.
        assertEquals(ApiConstants.buildWebUrl("/certification/index.html#/") + "?isApp=Y", shadowOf(wv).getLastLoadedUrl());
        callFromPage(wv, "showAuthButton", "{\"isHidden\":\"Y\"}");
        assertEquals(View.GONE, menu.getVisibility());

        callFromPage(wv, "showSearchbutton", "{\"isHidden\":\"N\",\"url\":\"" + server().url() + "/search.html\"}");
        menu.performClick();
        // The search button loads the URL the page supplied, with the flag added.
        assertEquals(server().url() + "/search.html?isApp=Y", shadowOf(wv).getLastLoadedUrl());
        callFromPage(wv, "showSearchbutton", "{\"isHidden\":\"Y\"}");
        assertEquals(View.GONE, menu.getVisibility());

        callFromPage(wv, "setRightBarItems", "{\"h5CallBack\":\"openMore()\"}");
        menu.performClick();
        idle();
        // The page's callback text runs as a javascript: URL through loadUrl, so it shows up as
        // the last loaded URL.
        assertEquals("javascript:openMore()", shadowOf(wv).getLastLoadedUrl());
        callFromPage(wv, "hideRightBarItem", null);
        assertEquals(View.GONE, menu.getVisibility());

        callFromPage(wv, "getToolbarHeight", null);
        // The answer passes a JSON string as the handler's argument, so its inner quotes are
        // escaped; a toolbar height of 168 would give sendToolbarHeight("{\"height\":\"168\"}").
        assertEquals("sendToolbarHeight(\"{\\\"height\\\":\\\"" + web.getToolbar().getHeight() + "\\\"}\")",
                shadowOf(wv).getLastEvaluatedJavascript());
    }

    @Test
    public void errorViewReloadsThePage() {
        loggedInUser();
        MainActivity main = startToMain();
        WebFragment tab = visibleTab(main);
        WebView wv = webView(tab);
        // A failed load in Main's tab shows the tab's own error view, clRoot.
        failLoading(wv);
        View tabError = tab.getView().findViewById(R.id.clRoot);
        assertEquals(View.VISIBLE, tabError.getVisibility());
        tabError.performClick();
        // One click reloads exactly once and hides the error view.
        assertEquals(1, shadowOf(wv).getReloadInvocations());
        assertEquals(View.GONE, tabError.getVisibility());

        callFromPage(wv, "openWeb", "{\"url\":\"" + server().url() + "/news/d.html\"}");
        WebActivity web = next(main, WebActivity.class);
        failLoading(webView(web));
        View error = web.findViewById(R.id.errorLayout);
        assertEquals(View.VISIBLE, error.getVisibility());
        // In WebActivity the web view turns INVISIBLE while errorLayout is shown.
        assertEquals(View.INVISIBLE, webView(web).getVisibility());
        error.performClick();
        assertEquals(1, shadowOf(webView(web)).getReloadInvocations());
    }

    /** The main-frame load fails as the WebView reports it. */
    private static void failLoading(WebView wv) {
        // Builds the request and error by hand and hands them to the WebViewClient the view holds;
        // isForMainFrame true makes it count as a failed page, not a failed sub-resource.
        final Uri uri = Uri.parse(server().url() + "/down.html");
        shadowOf(wv).getWebViewClient().onReceivedError(wv, new WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // The client's response may be posted, so queued work runs before the caller checks views.
        idle();
    }

    /**
     * Like next(), but checks the page the new activity loads while it is created (it then talks
     * to the page with javascript: URLs on resume).
     */
    private static <T extends Activity> T open(final Activity from, Class<T> expected, String loadedUrl) {
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // takes the same one.
        waitUntil(expected.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Only onCreate runs at first: the URL loaded there is read before resume, whose
        // javascript: loads would become the last loaded URL instead.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).create();
        assertEquals(loadedUrl, shadowOf(webView(controller.get())).getLastLoadedUrl());
        // Completes the lifecycle through resume and visible so the activity's views can be
        // clicked.
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.wvWeb);
    }
}
