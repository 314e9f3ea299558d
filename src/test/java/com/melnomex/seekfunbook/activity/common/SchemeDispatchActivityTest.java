package com.melnomex.seekfunbook.activity.common;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.activity.message.MessageDetailActivity;
import com.melnomex.seekfunbook.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchemeDispatchActivityTest extends AppTest {

    @Test
    public void tapWhileTheAppIsClosedGoesThroughLoadingToThePage() {
        final String phone = loggedInUser();
        final String messageId = server().addMessage(phone, "Bees", "A bee is waiting");
        // the process starts with the stored login, as BaseApplication.onCreate restores it
        ((BaseApplication) RuntimeEnvironment.getApplication()).restoreLoginInfo();
        // Here pageArgs is itself a JSON string nested in the payload, hence the escaped inner
        // quotes.
        tap("{\"pageType\":\"message\",\"pageArgs\":\"{\\\"messageId\\\":\\\"" + messageId + "\\\"}\"}");

        Intent start = startedByApp(LoadingActivity.class);
        assertTrue(start.getBooleanExtra("fromPush", false));
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, start).setup().get();
        next(loading, MessageDetailActivity.class);
        // Polls the test server until the message is marked read, which shows that opening the
        // detail screen reported it.
        waitUntil("the message read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().isMessageRead(phone, messageId);
            }
        });
    }

    @Test
    public void tapWhileTheAppIsOpenOpensThePageAtOnce() {
        loggedInUser();
        MainActivity main = startToMain();
        String url = server().url() + "/activity/index.html#/42";
        // Unlike the first test, pageArgs is a JSON object here, so both forms of the payload are
        // exercised.
        tap("{\"pageType\":\"web\",\"pageArgs\":{\"url\":\"" + url + "\"}}");
        Intent page = startedByApp(WebActivity.class);
        assertEquals(url, page.getStringExtra("url.key"));
        // The page opens on top of Main instead of restarting the app through Loading.
        assertTrue(!main.isFinishing());
    }

    @Test
    public void linkWithoutDataOpensLoading() {
        server();
        // A VIEW intent with no data at all carries no push payload, and dispatch falls back to
        // Loading.
        SchemeDispatchActivity dispatch = Robolectric.buildActivity(SchemeDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW)).setup().get();
        next(dispatch, LoadingActivity.class);
    }

    /** The user taps the vendor notification, which opens the app's link with the push payload. */
    private static void tap(String customData) {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("seekfunbook://push?customData=" + Uri.encode(customData)));
        // setup runs the create, start and resume steps; idle then runs queued main-looper work so
        // the dispatch completes before the caller inspects started activities.
        Robolectric.buildActivity(SchemeDispatchActivity.class, link).setup();
        idle();
    }

    /** The activity the app started from its application context (the notification receiver). */
    private static Intent startedByApp(Class<?> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Compares class names with a null guard, so a missing start fails as an assertion rather
        // than a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
