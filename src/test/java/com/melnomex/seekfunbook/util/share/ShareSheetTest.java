/*
 * Opens a web page from the main screen, has the page send share info through callFromPage, then
 * taps the toolbar share button and one sheet position per check. Each channel is judged by what
 * it leaves behind: a toast naming the missing app, a shareCompleted call back into the page with
 * the channel number, a share record on the backend, the clipboard text, or the url decoded from
 * the QR bitmap. Sheet positions differ from channel numbers: position 0 reports "1", 1 reports
 * "2", 2 reports "3" and 3 reports "4".
 */
package com.melnomex.seekfunbook.util.share;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share sheet of a web page: the page sends its share info, the user taps the share button
 * in the toolbar and picks a channel in the sheet.
 */
public class ShareSheetTest extends AppTest {

    // sheet positions of WebActivity's channels (0, 1, 2, 3, 5, 6)
    private static final int SESSION = 0, TIMELINE = 1, QQ = 2, QZONE = 3, LINK = 4, QR = 5;

    @Test
    public void weChatChannelsTellThatWeChatIsMissing() {
        WebActivity web = openPage();
        WebView page = web.findViewById(R.id.wvWeb);
        String url = server().url() + "/news/share.html";
        callFromPage(page, "share", shareInfo(url, "N"));

        // the share image is fetched first, then the channel is reported to the page and recorded at the backend
        final int records = server().shareRecords().size();
        // The record count before the pick is also the index of the record this share adds.
        pick(web, SESSION);
        // Polled because the toast only follows the share image fetch.
        waitUntil("no WeChat toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return web.getString(R.string.noWeChat).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The channel comes back as an escaped JSON string inside the script call.
        assertEquals("shareCompleted(\"{\\\"channel\\\":\\\"1\\\"}\")", shadowOf(page).getLastEvaluatedJavascript());
        waitUntil("the share recorded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().shareRecords().size() > records;
            }
        });
        // Index records is the first record added after the pick.
        Map<String, Object> record = server().shareRecords().get(records);
        assertEquals("1", record.get("channel"));
        assertEquals("Text", record.get("content"));

        // Cleared so the next assertion cannot pass on the toast left by the earlier pick.
        ShadowToast.reset();
        pick(web, TIMELINE);
        assertEquals(web.getString(R.string.noWeChat), ShadowToast.getTextOfLatestToast());
        assertEquals("shareCompleted(\"{\\\"channel\\\":\\\"2\\\"}\")", shadowOf(page).getLastEvaluatedJavascript());

        // a mini program share goes to WeChat too
        callFromPage(page, "share", shareInfo(url, "Y"));
        ShadowToast.reset();
        pick(web, SESSION);
        assertEquals(web.getString(R.string.noWeChat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqCopyLinkAndQrCode() throws Exception {
        WebActivity web = openPage();
        WebView page = web.findViewById(R.id.wvWeb);
        String url = server().url() + "/news/qq.html";
        callFromPage(page, "share", shareInfo(url, "N"));

        pick(web, QQ);
        assertEquals(web.getString(R.string.noQQ), ShadowToast.getTextOfLatestToast());
        assertEquals("shareCompleted(\"{\\\"channel\\\":\\\"3\\\"}\")", shadowOf(page).getLastEvaluatedJavascript());

        ShadowToast.reset();
        pick(web, QZONE);
        assertEquals(web.getString(R.string.noQQ), ShadowToast.getTextOfLatestToast());
        assertEquals("shareCompleted(\"{\\\"channel\\\":\\\"4\\\"}\")", shadowOf(page).getLastEvaluatedJavascript());

        // No reset is needed here because copySuccess differs from the earlier noQQ text.
        pick(web, LINK);
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(web.getString(R.string.copySuccess), ShadowToast.getTextOfLatestToast());

        pick(web, QR);
        // Polled until the latest dialog holds the QR image, since until then it can still be the
        // share sheet.
        waitUntil("QR dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().findViewById(R.id.ivQRCode) != null;
            }
        });
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.ivQRCode);
        // Decoding the bitmap proves the code encodes the page's shareUrl.
        assertEquals(url, decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    // ---------------------------------------------------------------- helpers

    private static WebActivity openPage() {
        loggedInUser();
        MainActivity main = startToMain();
        // The page opens the news index in a WebActivity through the same bridge call a page would
        // make.
        callFromPage(webView(visibleTab(main)), "openWeb", "{\"url\":\"" + server().url() + "/news/index.html\"}");
        return next(main, WebActivity.class);
    }

    private static String shareInfo(String url, String miniProgram) {
        // Built by plain concatenation with no escaping, so url must not contain quotes.
        return "{\"isHidden\":\"N\",\"shareUrl\":\"" + url + "\",\"shareTitle\":\"Title\",\"shareContent\":\"Text\","
                + "\"shareImg\":\"" + server().url() + "/share/pic.png\",\"isMiniProgram\":\"" + miniProgram
                + "\",\"miniProgramPath\":\"pages/index\"}";
    }

    /** Taps the toolbar's share button, then the channel at that place in the sheet. */
    private static void pick(WebActivity web, int position) {
        web.findViewById(R.id.ibMenu).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The share button must have opened the sheet, or the channel lookup below is meaningless.
        assertTrue(sheet.isShowing());
        RecyclerView channels = sheet.findViewById(R.id.rvShare);
        // The RecyclerView gets no real layout pass under Robolectric, so it is measured at 1080
        // wide and up to 1920 tall; without this no view holders exist.
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, channels.getMeasuredWidth(), channels.getMeasuredHeight());
        // position is an adapter position, so the constants above must follow the adapter's order.
        channels.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
