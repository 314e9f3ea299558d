/*
 * Follows the app from its launcher activity to Main in a fixed order, with each screen handed to
 * the next through next(), which waits for the activity to start its successor and checks that
 * successor's class. server() runs first, so the backend address is in place before
 * LoadingActivity is built. The user is registered at the backend before the SMS code is
 * requested. The code is then read back from the backend once that request has arrived. The run
 * ends by asserting that the application counts itself as logged in.
 */
package com.melnomex.seekfunbook;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.common.GuidelineActivity;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.backend.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * The program's start as a person would follow it (README's start command, not part of the test
 * run): the stand-in backend on 127.0.0.1, the launcher activity under Robolectric pointed at it,
 * the guide, an SMS login and Main with its tabs. Prints each step.
 */
public class AppStart extends AppTest {

    @Test
    public void run() {
        // The shared backend is started once per run, and its address is set as a system property
        // before any activity reads it.
        final StubServer backend = server();
        System.out.println("[app] backend " + System.getProperty("seekfunbook.server"));
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        GuidelineActivity guide = next(loading, GuidelineActivity.class);
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        System.out.println("[app] LoadingActivity stored " + app.launchData.size() + " start-up values, opened the guide");
        guide.iKnow();
        LoginActivity login = next(guide, LoginActivity.class);
        System.out.println("[app] guide done: LoginActivity");
        final String phone = "13812345678";
        // Registering before the code request means the backend knows this phone when the SMS
        // request reaches it.
        backend.registerUser(phone, "visitor");
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.btnSmsCode).performClick();
        // The SMS request is answered on another thread, so waitUntil runs the main looper and
        // polls every 20 ms, for up to 15 s, until the backend holds a code for this phone.
        waitUntil("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.lastSmsCode(phone) != null;
            }
        });
        String code = backend.lastSmsCode(phone);
        System.out.println("[app] SMS code the backend issued for " + phone + ": " + code);
        ((EditText) login.findViewById(R.id.etSMSCode)).setText(code);
        login.findViewById(R.id.tvLogin).performClick();
        MainActivity main = next(login, MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tlBottomNavigation);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab must have a custom view, or this line throws; a missing tvTab prints "?"
            // instead.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTab);
            // The separator goes only between titles, so three tabs print as "A, B, C".
            titles.append(i == 0 ? "" : ", ").append(title == null ? "?" : title.getText());
        }
        System.out.println("[app] logged in: MainActivity with tabs " + titles + "; ACCESS_TOKEN " + BaseApplication.accessToken);
        // The printed lines are informational, and this flag is the run's only check.
        assertTrue(app.loggedIn);
    }
}
