/*
 * Tests the native jobs the publish page hands the app through its web bridge: picking a gallery
 * image, uploading it, and sharing through a QR code. Each test logs a user in, reaches Main and
 * clicks the publish tab, which starts WebActivity2. The test then plays the page by calling
 * bridge handlers with JSON text and reads back the JavaScript the app answers with. Upload names
 * a file by the id that selection returns, so pickAndUpload must select before it uploads. The
 * test server keeps the uploaded bytes, so they are compared with the photo written at the start.
 */
package com.melnomex.seekfunbook.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.app.AlertDialog;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.util.upload.image.FileCleaner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs the publish page (WebActivity2, opened by Main's publish tab) asks of the app: pick and upload images, share. */
public class WebActivityJobsTest extends AppTest {

    @Test
    public void publishPagePicksAndUploadsAnImage() throws Exception {
        loggedInUser();
        // Selecting from the gallery reads a file, so the storage read permission is granted to
        // the shadow application before Main starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = startToMain();
        TabLayout tabs = main.findViewById(R.id.tlBottomNavigation);
        ((View) tabs.getTabAt(2).view).performClick();
        pickAndUpload(next(main, WebActivity2.class));
    }

    @Test
    public void shareFromTheToolbar() throws Exception {
        loggedInUser();
        MainActivity main = startToMain();
        TabLayout tabs = main.findViewById(R.id.tlBottomNavigation);
        ((View) tabs.getTabAt(2).view).performClick();
        WebActivity2 web = next(main, WebActivity2.class);
        WebView wv = web.findViewById(R.id.wvWeb);
        // The link carries a hash route and a query, and the QR code must hold the whole string
        // unchanged.
        final String link = server().url() + "/dynamic/index.html#/post?id=12";
        // isHidden "N" makes the toolbar menu button show, and the share data given here is what
        // the share sheet later uses.
        callFromPage(wv, "share", "{\"isHidden\":\"N\",\"shareUrl\":\"" + link + "\",\"shareTitle\":\"Post\","
                + "\"shareImg\":\"" + server().url() + "/share/post12.png\"}");
        web.findViewById(R.id.ibMenu).performClick();
        idle();
        // A RecyclerView inside a dialog gets no layout pass here, so it is measured and laid out
        // by hand; without that, findViewHolderForAdapterPosition returns null.
        RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.rvShare);
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 1000);
        // Position 5 is the last of the sheet's channels, the one that opens the QR dialog.
        channels.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The QR dialog appears asynchronously, so the test polls until the latest dialog is
        // showing and holds the QR image view.
        waitUntil("QR dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.ivQRCode) != null;
            }
        });
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.ivQRCode);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Copies the bitmap row by row into ARGB ints with stride w; a 300 by 300 code gives 90000
        // values, which RGBLuminanceSource turns to grey before binarizing and decoding.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        idle();
        // Closing dismisses the dialog, so its image view is no longer shown.
        assertFalse(qr.isShown());
    }

    /** The page asks for a picture, the user picks one from the gallery, then the page uploads it. */
    private static void pickAndUpload(Activity web) throws Exception {
        final WebView wv = web.findViewById(R.id.wvWeb);

        // the page asks for a picture; the user picks "from the gallery" and chooses a photo
        callFromPage(wv, "selectFile", "{\"maxCount\":\"1\",\"fileSupportType\":\"jpg|png\",\"fileMaxSize\":\"2097152\","
                + "\"compressWidth\":\"1080\",\"compressHeight\":\"1080\",\"thumbnailWidth\":\"60\",\"thumbnailHeight\":\"60\"}");
        // The latest dialog is the source chooser that selectFile opened; a list click goes
        // through the AlertDialog's item listener just as a tap would.
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(sources.getListView()).performItemClick(1);
        idle();
        // The gallery is started for a result with request code 2, and the same intent is needed
        // to route the result back.
        ShadowActivity.IntentForResult gallery = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(2, gallery.requestCode);
        File photo = photo(web);
        // Hands back RESULT_OK with a file Uri as the picked photo; receiveResult finds the
        // request by its intent and calls onActivityResult.
        shadowOf(web).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The selection is handled off the click, so the test polls the last script the app ran in
        // the page until the answer handler appears.
        waitUntil("returnSelectFileResult", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastJs(wv).startsWith("returnSelectFileResult(");
            }
        });
        JSONObject selected = handlerArg(wv, "returnSelectFileResult");
        assertEquals("00", selected.getString("state"));
        String fileId = selected.getString("originAppFileId");
        assertTrue(selected.getString("thumbnailImageData").length() > 0);
        // The file kept under the returned id must match the picked photo byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(FileCleaner.getFile(fileId).toPath()));

        // then uploads it
        callFromPage(wv, "uploadFiles", "{\"imageList\":[{\"appFileId\":\"" + fileId + "\"}]}");
        waitUntil("returnUploadFilesResult", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastJs(wv).startsWith("returnUploadFilesResult(");
            }
        });
        JSONObject uploaded = handlerArg(wv, "returnUploadFilesResult");
        assertEquals("00", uploaded.getString("state"));
        JSONObject image = uploaded.getJSONArray("imageList").getJSONObject(0);
        assertEquals("00", image.getString("resultCode"));
        assertEquals(fileId, image.getString("appFileId"));
        // The server stores the upload in the "sfb-mutual" bucket under the key returned as
        // uploadResult, and that object must equal the photo.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server().storedObject("sfb-mutual", image.getString("uploadResult")));

        // nothing to upload
        callFromPage(wv, "uploadFiles", "{\"imageList\":[]}");
        // An empty list is answered with state "99" and is read right after the call, with no
        // wait.
        assertEquals("99", handlerArg(wv, "returnUploadFilesResult").getString("state"));
    }

    /** A small PNG photo in the app's files, as a gallery would hand it over. */
    private static File photo(Activity activity) throws Exception {
        // nanoTime keeps file names distinct when several photos are written to the same files
        // directory.
        File file = new File(activity.getFilesDir(), "photo" + System.nanoTime() + ".png");
        ImageIO.write(noise(120, 90, 5), "png", file);
        return file;
    }

    /**
     * Returns the web view of the first visible WebFragment in Main and fails the test with an
     * AssertionError when no such tab is shown.
     */
    private static WebView tabWebView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment && f.isVisible()) {
                return (WebView) f.getView().findViewById(R.id.wvWeb);
            }
        }
        throw new AssertionError("no web tab shown");
    }
}
