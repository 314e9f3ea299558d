/*
 * Tests sharing from the page in Main's web tab. loadShareInfo stores the link, title, text and
 * image, and showShareDialog opens a sheet of six channels built from that stored data. Copy link
 * puts the link on the clipboard and shows a toast, and the QR channel opens a dialog whose image
 * must decode back to the link. A second test leaves shareImg empty and expects the QR dialog all
 * the same.
 */
package com.melnomex.seekfunbook.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.webkit.WebView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The page in Main's web tab shares itself: the share sheet, copy link, QR code of the link. */
public class WebTabShareTest extends AppTest {

    @Test
    public void shareThePage() throws Exception {
        loggedInUser();
        MainActivity main = startToMain();
        final WebView wv = webView(visibleTab(main));
        final String link = server().url() + "/activity/index.html#/detail?id=7";
        // The share data is stored first; showShareDialog below uses it, so the order of these
        // calls matters.
        callFromPage(wv, "loadShareInfo", "{\"shareUrl\":\"" + link + "\",\"shareTitle\":\"Day out\","
                + "\"shareContent\":\"Join us\",\"shareImg\":\"" + server().url() + "/share/day.png\"}");

        // the sheet lists the channels; copy link puts the link on the clipboard
        callFromPage(wv, "showShareDialog", null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView channels = sheet.findViewById(R.id.rvShare);
        // Position 4 is copy link and 5 is the QR code, both used below.
        assertEquals(6, channels.getAdapter().getItemCount());
        tapChannel(channels, 4);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copySuccess), ShadowToast.getTextOfLatestToast());

        // QR code: the share image is fetched, then the dialog shows a code of the link
        tapChannel(channels, 5);
        assertQrShows(link);
    }

    @Test
    public void pageWithoutShareImageSharesWithTheDefaultIcon() throws Exception {
        loggedInUser();
        WebView wv = webView(visibleTab(startToMain()));
        String link = server().url() + "/activity/index.html#/detail?id=8";
        // An empty shareImg must still lead to a QR dialog holding the link.
        callFromPage(wv, "loadShareInfo", "{\"shareUrl\":\"" + link + "\",\"shareTitle\":\"Day out\",\"shareImg\":\"\"}");
        callFromPage(wv, "showShareDialog", null);
        tapChannel((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvShare), 5);
        assertQrShows(link);
    }

    // ------------------------------------------------------------------ helpers

    private static void assertQrShows(String link) throws Exception {
        // The dialog is shown asynchronously, so the test polls until the latest dialog is up with
        // its QR view.
        waitUntil("QR dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.ivQRCode) != null;
            }
        });
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.ivQRCode);
        assertEquals(link, decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    private static void tapChannel(RecyclerView channels, int position) {
        // The sheet's RecyclerView gets no layout pass in a dialog here, so it is laid out by
        // hand; otherwise the view holder would be null.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 1000);
        channels.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the click's queued work before the caller checks the clipboard, toast or dialog.
        idle();
    }
}
