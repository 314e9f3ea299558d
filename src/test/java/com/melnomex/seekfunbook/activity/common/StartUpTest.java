package com.melnomex.seekfunbook.activity.common;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

public class StartUpTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        server();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        GuidelineActivity guide = next(loading, GuidelineActivity.class);
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.launchData.isEmpty());
        guide.iKnow();
        next(guide, LoginActivity.class);
    }

    @Test
    public void loggedInUserGoesToMain() {
        loggedInUser();
        MainActivity main = startToMain();
        assertFalse(main.isFinishing());
    }
}
