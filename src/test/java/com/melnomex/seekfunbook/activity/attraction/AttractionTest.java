/*
 * Checks the task list and the invitation screen, both opened through page calls from Main's web
 * tab. The task test disables one task, reads rows by position, then completes the follow task on
 * the server and hands the web page's result back to the list by hand, the way the system would,
 * to see the row and header refresh. The invitation test runs on an xxhdpi screen, decodes the QR
 * bitmap into the invitation link, and checks the share sheet's channels, the missing-WeChat toast
 * and the copied link.
 */
package com.melnomex.seekfunbook.activity.attraction;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.DevelopingActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tasks and the invitation code, opened from the page in Main's web tab. */
public class AttractionTest extends AppTest {

    /**
     * Task id passed to completeTask; the follow task sits at row 4 of the list.
     */
    private static final String TASK_FOLLOW = "1004";

    @Test
    public void tasksListWithAttractionOpenTheirTargetAndAFinishedOneRefreshes() {
        String phone = loggedInUser();
        // Disabling this task makes the last row of the list the disabled "Poetry challenge".
        server().disableTask("1006");
        MainActivity main = startToMain();
        callFromPage((WebView) main.findViewById(R.id.wvWeb), "jumpToTask", null);
        TaskActivity tasks = next(main, TaskActivity.class);
        // The adapter is set only once the tasks have loaded, so the wait below checks for it.
        final RecyclerView rows = (RecyclerView) tasks.findViewById(R.id.rvTask);
        waitUntil("tasks shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });

        // Header with the attraction, five enabled tasks, then the disabled one.
        assertEquals(7, rows.getAdapter().getItemCount());
        // Row 0 is the header, and it must show the attraction the server holds for this user.
        assertEquals(String.valueOf(server().attraction(phone)), text(row(rows, 0), R.id.tvMyAttraction));
        View follow = row(rows, 4);
        assertEquals("Follow the official account", text(follow, R.id.tvTaskTitle));
        assertEquals("0/1", text(follow, R.id.tvTask));
        View disabled = row(rows, 6);
        assertEquals("Poetry challenge", text(disabled, R.id.tvTaskTitle));
        assertEquals(View.GONE, disabled.findViewById(R.id.tvTask).getVisibility());

        // A disabled task opens the placeholder page.
        disabled.performClick();
        // A disabled row opens the placeholder page and passes its task title in "title.key".
        assertEquals("Poetry challenge", next(tasks, DevelopingActivity.class).getIntent().getStringExtra("title.key"));

        // The follow task opens its page; done there, the page confirms and the list reloads.
        row(rows, 4).performClick();
        WebActivity page = next(tasks, WebActivity.class);
        assertTrue(page.getIntent().getStringExtra("url.key").contains("/activity/follow/"));
        server().completeTask(phone, TASK_FOLLOW);
        callFromPage((WebView) page.findViewById(R.id.wvWeb), "confirmToRefresh", null);
        // confirmToRefresh must finish the page, or no result would be handed back.
        assertTrue(page.isFinishing());
        // The page's result code is delivered to the task list by hand, as the system would on
        // return.
        shadowOf(tasks).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), null);
        // Read after completeTask, so the expected header value already includes what the task
        // gave.
        final String attraction = String.valueOf(server().attraction(phone));
        waitUntil("list refreshed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the follow row's progress and the header's attraction must update before
                // the wait ends.
                return "1/1".equals(text(row(rows, 4), R.id.tvTask))
                        && attraction.equals(text(row(rows, 0), R.id.tvMyAttraction));
            }
        });
        assertTrue(server().attraction(phone) > 0);
    }

    /** A phone-sized screen: the QR side is half the screen width less 180 px. */
    @Config(qualifiers = "xxhdpi")
    @Test
    public void invitationShowsCodeTipsAndQrOfTheLinkAndSharesIt() throws Exception {
        String phone = loggedInUser();
        String code = server().userField(phone, "invitationCode");
        MainActivity main = startToMain();
        callFromPage((WebView) main.findViewById(R.id.wvWeb), "jumpToInvite", null);
        final InvitationCodeActivity invite = next(main, InvitationCodeActivity.class);
        waitUntil("code shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The code text stays empty until the invitation data arrives.
                return text(invite.getWindow().getDecorView(), R.id.codeText).length() > 0;
            }
        });

        assertEquals(code, text(invite.getWindow().getDecorView(), R.id.codeText));
        assertEquals("Friends invited: 0", text(invite.getWindow().getDecorView(), R.id.tipText));
        assertTrue(text(invite.getWindow().getDecorView(), R.id.hintText).startsWith("Each friend who joins earns you "));
        // The QR image is read back from the ImageView's drawable so its content can be checked.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.shareImage)).getDrawable()).getBitmap();
        String link = decodeQr(qr);
        // The QR must encode the register link that carries this user's invitation code; a failure
        // prints the decoded link.
        assertTrue(link, link.endsWith("/register/index.html?invitationCode=" + code));

        // The share sheet: five channels; WeChat is not installed here; the link can be copied.
        invite.findViewById(R.id.copyButton).performClick();
        // The copy button opens the share sheet, not the clipboard directly; idle lets the sheet
        // show.
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView channels = (RecyclerView) sheet.findViewById(R.id.rvShare);
        assertEquals(5, channels.getAdapter().getItemCount());
        // Row 0 is the WeChat channel; clickable() finds the view in the row that takes the tap.
        clickable(row(channels, 0)).performClick();
        idle();
        assertEquals(invite.getString(R.string.noWeChat), ShadowToast.getTextOfLatestToast());
        // Row 4, the last of the five channels, copies the link.
        clickable(row(channels, 4)).performClick();
        idle();
        assertEquals(invite.getString(R.string.copySuccess), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the same link the QR encodes.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
