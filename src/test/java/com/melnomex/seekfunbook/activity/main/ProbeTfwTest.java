package com.melnomex.seekfunbook.activity.main;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.SettingActivity;
import com.melnomex.seekfunbook.activity.common.AboutActivity;

import org.junit.Test;

public class ProbeTfwTest extends AppTest {
    private static WebView web(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView().findViewById(R.id.wvWeb);
        }
        throw new AssertionError("no visible tab");
    }

    @Test
    public void probe() {
        loggedInUser();
        MainActivity main = startToMain();
        callFromPage(web(main), "jumpToSettingPage", null);
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.clAbout).performClick();
        AboutActivity about = next(setting, AboutActivity.class);
        System.out.println("ABOUT " + ((android.widget.TextView) about.findViewById(R.id.tvCopyright)).getText());
    }
}
