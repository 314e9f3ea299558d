/*
 * Covers LoadingActivity's startup against the test server: a first run shows the guide only once,
 * and an offered update is shown and downloaded. A version flagged as needing no update goes
 * straight on, and a failed request offers a retry that then succeeds. The update tests set the
 * server's update offer and clear it in finally, so later tests start without one. The network
 * test points the app at an unreachable address through the ApiConstants.SERVER_PROPERTY system
 * property and restores the server URL in finally. waitForDialog polls the dialogs Robolectric has
 * seen until one carries the given text.
 */
package com.melnomex.seekfunbook.activity.common;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.network.api.ApiConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        server();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        GuidelineActivity guide = next(loading, GuidelineActivity.class);
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Startup must have filled launchData before handing over to the guide.
        assertFalse(app.launchData.isEmpty());

        // the user swipes through the pages and taps "I know"
        ViewPager pages = guide.findViewById(R.id.vpPager);
        int count = guide.getResources().obtainTypedArray(R.array.guideline).length();
        assertEquals(count, pages.getAdapter().getCount());
        // Moves to the last page, where the btnIKnow button is clicked next.
        pages.setCurrentItem(count - 1);
        idle();
        guide.findViewById(R.id.btnIKnow).performClick();
        next(guide, LoginActivity.class);

        // the guide is shown once: the next start goes straight to Login
        loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        next(loading, LoginActivity.class);
    }

    @Test
    public void offeredUpdateIsShownAndDownloadedWithProgress() throws Exception {
        // Builds 300 KiB of bytes cycling through 0..255; the byte cast wraps, so i = 256 gives 0
        // and i = 300 gives 44, and a misplaced or missing chunk changes the content.
        byte[] apk = new byte[300 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // The second argument "1" contrasts with the "0" in versionThatNeedsNoUpdateGoesOn, where
        // no update dialog appears.
        server().configureUpdate("3.2.0", "1", "faster bees", apk);
        try {
            // Storage permissions are granted before Loading starts, so the download is not
            // stopped by a permission prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();

            AlertDialog update = waitForDialog(loading.getString(R.string.updateLog));
            assertEquals("faster bees", message(update));
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Robolectric's network is mobile: the app asks before spending mobile data
            AlertDialog mobile = waitForDialog(loading.getString(R.string.mobileNetwork));
            mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // The expected file is in the app's external Downloads directory, named by the apkName
            // format filled with the offered version.
            final File file = new File(loading.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    loading.getString(R.string.apkName, "3.2.0"));
            waitUntil("the APK downloaded", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Polls on the length only; the bytes themselves are compared once the file
                    // has reached its full size.
                    return file.length() == 300 * 1024;
                }
            });
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            TextView progress = null;
            // Dismissed dialogs stay in the list, so every shown dialog is searched, and the last
            // one holding the progress view wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.tvDownloadProgress) != null) {
                    progress = d.findViewById(R.id.tvDownloadProgress);
                }
            }
            // The "%" is passed as a format argument, so the finished download must read as the
            // downloading text filled with 100 and "%".
            assertEquals(loading.getString(R.string.downloading, 100, "%"), progress.getText().toString());
        } finally {
            server().clearUpdate();
        }
    }

    @Test
    public void versionThatNeedsNoUpdateGoesOn() {
        server().configureUpdate("3.2.0", "0", "", null);
        try {
            next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), GuidelineActivity.class);
        } finally {
            server().clearUpdate();
        }
    }

    @Test
    public void networkFailureOffersRetryAndRetryGoesOn() {
        server();
        // Port 1 on loopback is expected to refuse the connection, so Loading's first request
        // fails and brings up the error dialog.
        System.setProperty(ApiConstants.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            AlertDialog retry = waitForDialog(loading.getString(R.string.errorNetwork));
            // Points back at the test server before tapping retry, so the retried request
            // succeeds.
            System.setProperty(ApiConstants.SERVER_PROPERTY, server().url());
            retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            next(loading, GuidelineActivity.class);
        } finally {
            // Restores the server URL even when an assertion fails, so later tests do not inherit
            // the unreachable address.
            System.setProperty(ApiConstants.SERVER_PROPERTY, server().url());
        }
    }

    private static String message(AlertDialog dialog) {
        TextView view = dialog.findViewById(android.R.id.message);
        // Returns null when the dialog has no message view, for example a dialog with only a
        // title.
        return view == null ? null : view.getText().toString();
    }

    /** Waits until a dialog showing the text (message or title) is on screen and returns it. */
    private static AlertDialog waitForDialog(final String text) {
        // A one-element array lets the anonymous Callable hand the matching dialog back, because
        // captured locals must be final.
        final AlertDialog[] found = new AlertDialog[1];
        waitUntil("dialog \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // Only dialogs still showing count, because Robolectric keeps dismissed ones
                    // in this list.
                    if (d.isShowing() && d instanceof AlertDialog) {
                        AlertDialog a = (AlertDialog) d;
                        TextView title = a.findViewById(android.support.v7.appcompat.R.id.alertTitle);
                        // A match on either the message or the title is enough; contentEquals is
                        // used because the title comes back as a CharSequence.
                        if (text.equals(message(a)) || (title != null && text.contentEquals(title.getText()))) {
                            found[0] = a;
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return found[0];
    }
}
