/*
 * Checks push handling end to end under Robolectric: each test broadcasts a vendor-style intent
 * carrying a JSON message built by message() and custom(), drains pending work with idle(), then
 * checks the posted notification and the screen its content intent opens. The server's unread
 * count is compared with the badge on MainActivity's fourth tab, which a push must refresh.
 * ShadowBuild's brand decides which broadcast may post a notification. setUp clears
 * PushDispatcher's static notificationManager before every test, so no test reuses a manager from
 * an earlier Application.
 */
package com.melnomex.seekfunbook.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.activity.message.MessageDetailActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.binding.ItemTabBinding;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages arrive as the vendor SDKs broadcast them to the receivers declared in the
 * manifest, go through PushDispatcher, and their notification is tapped as the system would
 * (its PendingIntent is sent, which reaches NotificationReceiver).
 */
public class PushTest extends AppTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Taken fresh per test because Robolectric builds a new Application for each test method.
        app = RuntimeEnvironment.getApplication();
        // PushDispatcher keeps the NotificationManager of the first Application in a static; each
        // test runs with a new Application, so forget the one from an earlier test.
        Field manager = PushDispatcher.class.getDeclaredField("notificationManager");
        manager.setAccessible(true);
        // The field is static, so both the receiver and the new value are null.
        manager.set(null, null);
    }

    @Test
    public void xgMessageRefreshesUnreadCountAndItsNotificationOpensTheWebPage() throws Exception {
        String phone = loggedInUser();
        final MainActivity main = startToMain();
        // Kept as a String because the badge text is a CharSequence compared with contentEquals.
        final String before = String.valueOf(server().unreadCount(phone));
        // Waiting for the first count gives a baseline, so the later wait can only pass because
        // the push refreshed the badge.
        waitUntil("first unread count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return before.contentEquals(messageBadge(main).getText());
            }
        });

        // Added on the server before the push, so the refresh the push triggers reads a count one
        // higher.
        server().addMessage(phone, "Hello", "A new message");
        final String after = String.valueOf(server().unreadCount(phone));
        Intent push = new Intent("stub.push.xg.MESSAGE");
        // customData is itself a JSON string inside the message JSON, and pageArgs is a string
        // inside that, so the url sits three levels deep.
        push.putExtra("content", message("Y", "New task", "Open it",
                custom("web", new JSONObject().put("url", "http://127.0.0.1/task.html"))));
        app.sendBroadcast(push);
        idle();

        waitUntil("badge shows the new count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messageBadge(main).getVisibility() == View.VISIBLE
                        && after.contentEquals(messageBadge(main).getText());
            }
        });
        // Fails unless exactly one notification was posted.
        Notification notification = onlyNotification();
        assertEquals("New task", shadowOf(notification).getContentTitle().toString());
        assertEquals("Open it", shadowOf(notification).getContentText().toString());

        // Sending the PendingIntent stands for the user's tap.
        notification.contentIntent.send();
        idle();
        WebActivity web = next(main, WebActivity.class);
        // pageUrl reads the extra the WebActivity was started with, not what its WebView loaded.
        assertEquals("http://127.0.0.1/task.html", pageUrl(web));
    }

    @Test
    public void xiaomiAndHuaweiMessagesReachTheDispatcher() throws Exception {
        String phone = loggedInUser();
        final MainActivity main = startToMain();
        // The id returned here is what the notification's pageArgs point the detail screen at.
        String messageId = server().addMessage(phone, "Notice", "Read me");

        // Xiaomi pass-through message asking for a notification that opens the message detail
        Intent xiaomi = new Intent("stub.push.mi.MESSAGE");
        xiaomi.putExtra("content", message("Y", "Notice", "Read me",
                custom("message", new JSONObject().put("messageId", messageId))));
        app.sendBroadcast(xiaomi);
        idle();
        Notification notification = onlyNotification();
        notification.contentIntent.send();
        idle();
        // Only the kind of activity started is checked; the instance is not used.
        next(main, MessageDetailActivity.class);
        final String id = messageId;
        final BaseApplication application = (BaseApplication) app;
        // Opening the detail must mark the message read on the server and bring the app's own
        // unread count in line with it.
        waitUntil("message read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().isMessageRead(phone, id)
                        && String.valueOf(server().unreadCount(phone)).equals(application.unreadCount.getCount());
            }
        });

        // Huawei message without a notification: only the unread count is refreshed
        server().addMessage(phone, "Second", "Unread");
        Intent huawei = new Intent("stub.push.hw.MESSAGE");
        // Huawei's payload differs: UTF-8 bytes under "msg_data", wrapping the usual message under
        // "content"; showNotification "N" asks for no notification.
        huawei.putExtra("msg_data", new JSONObject().put("content", message("N", "Second", "Unread", "{}"))
                .toString().getBytes("UTF-8"));
        app.sendBroadcast(huawei);
        idle();
        final String unread = String.valueOf(server().unreadCount(phone));
        waitUntil("badge shows the new count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unread.contentEquals(messageBadge(main).getText());
            }
        });
        // Still only the Xiaomi notification, proving the "N" message posted nothing.
        assertEquals(1, notifications().size());
    }

    @Test
    public void xgLeavesMessagesToTheVendorChannelOnXiaomiAndHuaweiPhones() throws Exception {
        loggedInUser();
        server();
        Intent push = new Intent("stub.push.xg.MESSAGE");
        push.putExtra("content", message("Y", "Twice?", "Once", custom("web", new JSONObject().put("url", "http://127.0.0.1/x.html"))));
        // The same intent is sent under each brand; none may post, since those phones get the
        // message through their own vendor channel.
        for (String brand : new String[]{"Xiaomi", "HUAWEI"}) {
            ShadowBuild.setBrand(brand);
            app.sendBroadcast(push);
            idle();
            assertEquals(brand, 0, notifications().size());
        }
        // With any other brand the same intent posts its notification.
        ShadowBuild.setBrand("google");
        app.sendBroadcast(push);
        idle();
        assertEquals(1, notifications().size());
    }

    @Test
    public void tappingWhenTheAppIsClosedGoesThroughLoadingOrLogin() throws Exception {
        loggedInUser();
        server();
        // no activity is open: the push arrives, its notification is tapped
        Intent push = new Intent("stub.push.xg.MESSAGE");
        push.putExtra("content", message("Y", "Event", "Starts now",
                custom("web", new JSONObject().put("url", "http://127.0.0.1/event.html"))));
        app.sendBroadcast(push);
        idle();
        onlyNotification().contentIntent.send();
        idle();
        // With no activity open the tap starts LoadingActivity rather than the web page directly.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent so LoadingActivity sees the push's extras and can pass
        // them on.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, started).setup().get();
        WebActivity web = next(loading, WebActivity.class);
        assertEquals("http://127.0.0.1/event.html", pageUrl(web));

        // the app is open but the user has logged out: the tap leads to login
        ((BaseApplication) app).clearLoginInfo();
        app.sendBroadcast(push);
        idle();
        // The first notification is still there after its tap, so the new one makes two.
        assertEquals(2, notifications().size());
        notifications().get(0).contentIntent.send(); // either one: both open the same page
        idle();
        next(web, LoginActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    private static String message(String show, String title, String content, String customData) throws Exception {
        // showNotification takes "Y" or "N"; customData is passed as a ready-made JSON string, not
        // an object.
        return new JSONObject().put("showNotification", show).put("title", title).put("content", content)
                .put("customData", customData).toString();
    }

    private static String custom(String pageType, JSONObject pageArgs) throws Exception {
        // pageArgs is serialised to a string before nesting, matching how the dispatcher is fed.
        return new JSONObject().put("pageType", pageType).put("pageArgs", pageArgs.toString()).toString();
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists every notification posted to this Application's manager.
        return shadowOf(manager).getAllNotifications();
    }

    private Notification onlyNotification() {
        List<Notification> all = notifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** The page the web screen was opened for (Robolectric's WebView only keeps the last script). */
    private static String pageUrl(WebActivity web) {
        return web.getIntent().getStringExtra("url.key");
    }

    private static TextView messageBadge(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tlBottomNavigation);
        // The badge is the count view of the binding stored as the tag of tab index 3.
        return ((ItemTabBinding) tabs.getTabAt(3).getTag()).count;
    }
}
