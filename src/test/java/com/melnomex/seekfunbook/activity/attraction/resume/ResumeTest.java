package com.melnomex.seekfunbook.activity.attraction.resume;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The resume hub and its editors, reached as the app does: the page in Main's web tab calls
 * jumpToCV for a real-name checked user, then the user taps the hub's rows.
 */
public class ResumeTest extends AppTest {

    private static final String SAVE = "/usr/resume/save.json";

    private String phone;

    @Test
    public void hubShowsStatusesAndPreviewWaitsForACompleteResume() {
        ResumeActivity hub = openHub();
        assertEquals(hub.getString(R.string.imperfect), text(hub, R.id.mBaseInfoLabel));
        assertEquals(hub.getString(R.string.imperfect), text(hub, R.id.mEduText));
        assertEquals(hub.getString(R.string.resumeUnfinished), text(hub, R.id.resumeText11));

        // Incomplete: preview gives the tip and opens nothing.
        hub.findViewById(R.id.resumeButton2).performClick();
        idle();
        assertEquals(hub.getString(R.string.perfectResume), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void baseInfoIsRefusedEmptyThenAddedThenUpdatedAndUnchangedSendsNothing() {
        ResumeActivity hub = openHub();
        hub.findViewById(R.id.resumeLayout2).performClick();
        BaseInfoActivity editor = next(hub, BaseInfoActivity.class);
        waitLoaded(editor);

        // An empty required field is refused with its tip; nothing is sent.
        editor.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals(editor.getString(R.string.selectSex), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, server().requestCount(SAVE));

        pick(editor, R.id.clSex);
        pick(editor, R.id.clDomicile);
        pick(editor, R.id.clBorn);
        pick(editor, R.id.clWorkStart);
        type(editor, R.id.etPhone, phone);
        type(editor, R.id.etEmail, "me@example.com");
        editor.findViewById(R.id.btnSubmit).performClick();
        waitFinished(editor);
        assertEquals("A", server().lastParams(SAVE).get("type"));
        JSONObject saved = JSON.parseObject(server().resumeSection(phone, "A"));
        assertEquals(phone, saved.getString("phone"));
        assertEquals("me@example.com", saved.getString("email"));

        // The saved editor refreshes the hub.
        backTo(hub, editor);
        waitUntil("hub refreshed", () -> hub.getString(R.string.perfect).equals(text(hub, R.id.mBaseInfoLabel)));

        // Opened again it shows what was saved; unchanged, it sends nothing.
        hub.findViewById(R.id.resumeLayout2).performClick();
        editor = next(hub, BaseInfoActivity.class);
        waitLoaded(editor);
        assertEquals("me@example.com", text(editor, R.id.etEmail));
        int saves = server().requestCount(SAVE);
        editor.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(saves, server().requestCount(SAVE));

        // Edited, it updates.
        hub.findViewById(R.id.resumeLayout2).performClick();
        editor = next(hub, BaseInfoActivity.class);
        waitLoaded(editor);
        type(editor, R.id.etEmail, "new@example.com");
        editor.findViewById(R.id.btnSubmit).performClick();
        waitFinished(editor);
        assertEquals("U", server().lastParams(SAVE).get("type"));
        assertEquals("new@example.com", JSON.parseObject(server().resumeSection(phone, "A")).getString("email"));
    }

    // ------------------------------------------------------------------ helpers

    /** A logged-in, real-name checked user; the page in Main's web tab opens the resume hub. */
    private ResumeActivity openHub() {
        phone = loggedInUser();
        realNameCheck(phone);
        MainActivity main = startToMain();
        WebView web = (WebView) main.findViewById(R.id.wvWeb);
        JSONObject user = new JSONObject();
        user.put("realNameAuth", server().userField(phone, "realNameAuth"));
        user.put("invitationCode", server().userField(phone, "invitationCode"));
        callFromPage(web, "userInfoFromWeb", JSON.toJSONString(user));
        callFromPage(web, "jumpToCV", null);
        final ResumeActivity hub = next(main, ResumeActivity.class);
        waitUntil("resume status shown", () -> text(hub, R.id.mBaseInfoLabel).length() > 0);
        return hub;
    }

    /** The user passes the real-name check at the backend (picture code, name and ID number). */
    private static void realNameCheck(String phone) {
        String staticToken = "STtest" + phone;
        http("/servlet.s?STATIC_TOKEN=" + staticToken, null);
        String answer = http("/app-service/usr/identity.json", "STATIC_TOKEN=" + staticToken
                + "&ACCESS_TOKEN=" + enc(server().issueAccessToken(phone)) + "&vrfCode=" + server().lastPictureCode()
                + "&name=" + enc("Test User") + "&idCard=11010519491231002X");
        assertTrue(answer, answer.contains("\"status\":\"0\""));
    }

    private static String http(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
        idle();
    }

    /** Opens a wheel picker by tapping its row and confirms what it shows. */
    private static void pick(Activity activity, int row) {
        activity.findViewById(row).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the loading dialog the editor opens on start to close. */
    private static void waitLoaded(final Activity editor) {
        waitUntil(editor.getClass().getSimpleName() + " loaded", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && !d.isShowing();
        });
    }

    private static void waitFinished(final Activity editor) {
        waitUntil(editor.getClass().getSimpleName() + " finished", editor::isFinishing);
    }

    /** Hands the finished editor's result to the screen that started it, as the system does. */
    private static void backTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
