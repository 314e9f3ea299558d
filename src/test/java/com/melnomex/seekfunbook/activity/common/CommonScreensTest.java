/*
 * Drives the logged-in app from Main's web page into three small screens and checks what each one
 * shows. Every test first sets up a session with loggedInUser and startToMain. It then calls a
 * bridge method on the page's WebView through callFromPage, as the page script would. Each step
 * uses next(from, type) to get the screen of that type reached from the previous one, so the steps
 * must follow the order a user would take.
 */
package com.melnomex.seekfunbook.activity.common;

import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.MyAssetActivity;
import com.melnomex.seekfunbook.activity.account.SettingActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The small screens the app reaches from its pages: About, the placeholder page and Service. */
public class CommonScreensTest extends AppTest {

    @Test
    public void aboutFromSettingShowsVersionAndOpensTheAgreement() {
        String phone = loggedInUser();
        MainActivity main = startToMain();
        WebView page = main.findViewById(R.id.wvWeb);
        // the page hands the app the user it shows before it opens the settings
        JSONObject user = new JSONObject();
        user.put("alias", server().userField(phone, "alias"));
        user.put("realNameAuth", server().userField(phone, "realNameAuth"));
        callFromPage(page, "userInfoFromWeb", user.toJSONString());
        callFromPage(page, "jumpToSettingPage", null);
        SettingActivity setting = next(main, SettingActivity.class);

        setting.findViewById(R.id.clAbout).performClick();
        AboutActivity about = next(setting, AboutActivity.class);
        // The emailText view holds the version string, which is compared with a literal here, so
        // this assertion must change whenever the app's version does.
        assertEquals("3.1.1", text(about, R.id.emailText));
        // Joins the two texts with one space so that the app name and the agreement label are
        // checked in a single assertion.
        assertEquals("寻趣 用户协议", text(about, R.id.tvAppName) + " " + text(about, R.id.tvAgreement));
        assertTrue(text(about, R.id.tvCopyright).contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

        about.findViewById(R.id.headerLayout).performClick();
        WebActivity agreement = next(about, WebActivity.class);
        // Only the ending of the URL extra is checked, which keeps the test free of whatever host
        // and path come before it.
        assertTrue(agreement.getIntent().getStringExtra("url.key").endsWith("/agreement/"));
    }

    @Test
    public void exchangeOpensThePlaceholderWithItsTitleAndTip() {
        loggedInUser();
        MainActivity main = startToMain();
        callFromPage((WebView) main.findViewById(R.id.wvWeb), "jumpToBeePage", null);
        MyAssetActivity assets = next(main, MyAssetActivity.class);

        assets.findViewById(R.id.exchangeButton).performClick();
        DevelopingActivity developing = next(assets, DevelopingActivity.class);
        // Both texts are compared with string resources rather than literals, so the test holds
        // for whichever translation the resources resolve to.
        assertEquals(developing.getString(R.string.exchange), text(developing, R.id.tvTitle));
        assertEquals(developing.getString(R.string.functionDeveloping), text(developing, R.id.messageView));
        // Only checks that some image is set on the placeholder, not which one.
        assertNotNull(((ImageView) developing.findViewById(R.id.ivDevelop)).getDrawable());
    }

    @Test
    public void subscribeGuideOpensTheServicePage() {
        loggedInUser();
        MainActivity main = startToMain();
        callFromPage((WebView) main.findViewById(R.id.wvWeb), "toSubscribeGuide", null);
        ServiceActivity service = next(main, ServiceActivity.class);
        assertEquals(service.getString(R.string.service), text(service, R.id.tvTitle));
    }
}
