package com.melnomex.seekfunbook.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs the page in Main's web tab asks of the app: share the page, download media, locate the user. */
public class WebTabJobsTest extends AppTest {

    @Test
    public void shareThePage() throws Exception {
        loggedInUser();
        MainActivity main = startToMain();
        final WebView wv = webView(visibleTab(main));
        final String link = server().url() + "/activity/index.html#/detail?id=7";
        callFromPage(wv, "loadShareInfo", "{\"shareUrl\":\"" + link + "\",\"shareTitle\":\"Day out\","
                + "\"shareContent\":\"Join us\",\"shareImg\":\"" + server().url() + "/share/day.png\"}");

        // the sheet lists the channels; copy link puts the link on the clipboard
        callFromPage(wv, "showShareDialog", null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView channels = sheet.findViewById(R.id.rvShare);
        assertEquals(6, channels.getAdapter().getItemCount());
        tapChannel(channels, 4);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copySuccess), ShadowToast.getTextOfLatestToast());

        // QR code: the share image is fetched, then the dialog shows a code of the link
        tapChannel(channels, 5);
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

    @Test
    @Config(shadows = RecordingWebView.class)
    public void downloadMediaWithProgress() throws Exception {
        loggedInUser();
        MainActivity main = startToMain();
        final WebView wv = webView(visibleTab(main));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] picture = new byte[64 * 1024];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) (i * 31);
        }
        final String url = server().putObject("sfb-mutual", "media/dl" + System.nanoTime() + ".jpg", picture);

        final List<String> told = RecordingWebView.scripts;
        told.clear();
        callFromPage(wv, "downloadMedia", "{\"url\":\"" + url + "\",\"type\":\"image\"}");
        waitUntil("download complete", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !told.isEmpty() && told.get(told.size() - 1).startsWith("appCallbackDownloadComplete(");
            }
        });
        JSONObject done = arg(told.get(told.size() - 1), "appCallbackDownloadComplete");
        assertEquals(url, done.getString("url"));
        assertEquals("success", done.getString("result"));
        JSONObject lastProgress = arg(told.get(told.size() - 2), "appCallbackDownloadProgress");
        assertEquals("100", lastProgress.getString("progress"));
        File saved = new File(Environment.getExternalStorageDirectory(), "SeekFunBook/image/" + new File(url).getName());
        assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
    }

    // ------------------------------------------------------------------ helpers

    private static void tapChannel(RecyclerView channels, int position) {
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 1000);
        channels.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Reads the QR code in the bitmap's pixels. */
    private static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** Keeps every script the app runs in a page (ShadowWebView keeps only the last). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    private static JSONObject arg(String js, String handler) {
        assertTrue(js, js.startsWith(handler + "(") && js.endsWith(")"));
        return JSON.parseObject(JSON.parseObject("{\"a\":" + js.substring(handler.length() + 1, js.length() - 1) + "}").getString("a"));
    }

    private static WebFragment visibleTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment && f.isVisible()) {
                return (WebFragment) f;
            }
        }
        throw new AssertionError("no web tab shown");
    }

    private static WebView webView(WebFragment tab) {
        return (WebView) tab.getView().findViewById(R.id.wvWeb);
    }
}
