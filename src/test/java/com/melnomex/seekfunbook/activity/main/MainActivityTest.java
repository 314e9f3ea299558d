/*
 * Tests Main's bottom navigation, the message badge and the exit on back. Main has five tabs, and
 * selecting a page tab shows a fragment whose URL argument names its web page. The publish tab
 * instead starts WebActivity2 and leaves the selection where it was. The badge first shows the
 * server's unread count, then follows what the message page reports through setUnreadCount. A back
 * press only warns with a toast, and a second one finishes Main.
 */
package com.melnomex.seekfunbook.activity.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity2;
import com.melnomex.seekfunbook.constants.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndPublishOpensTheDynamicPage() {
        loggedInUser();
        MainActivity main = startToMain();
        TabLayout tabs = main.findViewById(R.id.tlBottomNavigation);
        assertEquals(5, tabs.getTabCount());
        assertTrue(visiblePageUrl(main).contains("/homepage/index.html"));

        // Indexed by tab position; slots 0 and 2 are never read, as tab 0 is checked above and tab
        // 2 is publish.
        String[] pages = {null, "/square/index.html", null, "/sfbchat/index.html", "/mypage/index.html"};
        for (int i : new int[]{1, 3, 4}) {
            tabs.getTabAt(i).select();
            idle();
            // The actual URL is the assertion message, so a failure shows which page was visible.
            assertTrue(visiblePageUrl(main), visiblePageUrl(main).contains(pages[i]));
        }

        assertEquals("发布", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tvTab)).getText().toString());
        tabs.getTabAt(2).select();
        // Selecting publish starts WebActivity2 with its page in the URL_KEY extra.
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity2.class.getName(), publish.getComponent().getClassName());
        assertTrue(publish.getStringExtra(Constants.URL_KEY).endsWith("/dynamic/index.html"));
        // the publish tab is no page of its own: the tab shown before stays selected
        assertEquals(4, tabs.getSelectedTabPosition());
    }

    @Test
    public void messageBadgeFollowsTheUnreadCount() {
        String phone = loggedInUser();
        server().addMessage(phone, "Hello", "first");
        MainActivity main = startToMain();
        TabLayout tabs = main.findViewById(R.id.tlBottomNavigation);
        final TextView badge = tabs.getTabAt(3).getCustomView().findViewById(R.id.tvTabCount);
        // The unread count arrives from the backend asynchronously, so the test waits until the
        // badge shows and reads the server's count.
        waitForBadge(badge, String.valueOf(server().unreadCount(phone)));

        // the message page reports its own count: above 99 the badge shows the cap, none hides it
        callFromPage(webView(visibleTab(main)), "setUnreadCount", "{\"count\":\"120\"}");
        // 120 is above the cap of 99, so the badge shows the maxCount string instead of the
        // number.
        assertEquals(main.getString(R.string.maxCount), badge.getText().toString());
        callFromPage(webView(visibleTab(main)), "setUnreadCount", "{\"count\":\"0\"}");
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void backTwiceQuicklyExits() {
        loggedInUser();
        MainActivity main = startToMain();
        main.onBackPressed();
        // The first press only shows the exit toast.
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        // A second press right after the first finishes Main.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void waitForBadge(final TextView badge, final String text) {
        waitUntil("badge " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contentEquals compares the CharSequence from getText without assuming it is a
                // String.
                return badge.getVisibility() == View.VISIBLE && text.contentEquals(badge.getText());
            }
        });
    }

    /** The address of the page the visible tab shows (Robolectric's web view keeps no history). */
    private static String visiblePageUrl(MainActivity main) {
        // Takes the first visible fragment and reads the page URL from its arguments, and fails
        // with an AssertionError when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getArguments().getString(Constants.URL_KEY);
            }
        }
        throw new AssertionError("no tab page visible");
    }
}
