package com.melnomex.seekfunbook.util.upload.image;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.util.upload.camera.FilePaths;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page asks for images (selectFile): the user picks from the camera, the gallery or a file,
 * the image is cropped when the page asks for it, compressed to the page's size limit, returned
 * to the page as a thumbnail, and uploaded through COS when the page calls uploadFiles.
 */
public class ImagePickTest extends AppTest {

    private static final long MAX_SIZE = 150000;

    @Before
    public void setUp() {
        // FilePaths keeps the files folder of the first Application in statics; each test runs
        // with a new Application and folder, which the camera's FileProvider only serves.
        FilePaths.cameraPath = "";
        FilePaths.initPaths(RuntimeEnvironment.getApplication());
    }

    @Test
    public void galleryImageIsCompressedThumbnailedAndUploaded() throws Exception {
        WebActivity web = openPage();
        WebView page = web.findViewById(R.id.wvWeb);
        callFromPage(page, "selectFile", spec(0));

        Intent gallery = choose(web, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = photo(1600, 1200);
        assertTrue(photo.length() > MAX_SIZE);
        String before = shadowOf(page).getLastEvaluatedJavascript();
        shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        JSONObject selected = waitForPage(page, "returnSelectFileResult", before);
        assertEquals("00", selected.getString("state"));
        Bitmap thumbnail = decodeBase64(selected.getString("thumbnailImageData"));
        assertEquals(120, thumbnail.getWidth());
        assertEquals(90, thumbnail.getHeight());

        String id = selected.getString("originAppFileId");
        before = shadowOf(page).getLastEvaluatedJavascript();
        callFromPage(page, "uploadFiles", "{\"imageList\":[{\"appFileId\":\"" + id + "\"},{\"appFileId\":\"missing.jpg\"}]}");
        JSONObject uploaded = waitForPage(page, "returnUploadFilesResult", before);
        JSONArray results = uploaded.getJSONArray("imageList");
        assertEquals(2, results.size());
        JSONObject ok = results.getJSONObject(0).getString("appFileId").equals(id) ? results.getJSONObject(0) : results.getJSONObject(1);
        JSONObject failed = ok == results.getJSONObject(0) ? results.getJSONObject(1) : results.getJSONObject(0);
        assertEquals("00", ok.getString("resultCode"));
        assertEquals("99", failed.getString("resultCode"));

        byte[] stored = server().storedObject("sfb-mutual", ok.getString("uploadResult"));
        assertNotNull(stored);
        assertTrue("stored " + stored.length + " bytes", stored.length <= MAX_SIZE);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, bounds);
        assertTrue(bounds.outWidth <= 800 && bounds.outHeight <= 800);
    }

    @Test
    public void cameraPhotoIsCroppedAndAFileIsTakenAsPicked() throws Exception {
        WebActivity web = openPage();
        WebView page = web.findViewById(R.id.wvWeb);

        // camera, then the page's crop
        callFromPage(page, "selectFile", spec(300));
        Intent camera = choose(web, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo where the app asked (Robolectric can't close the
        // descriptor's own stream on Java 17, so the plain stream over it is closed)
        try (OutputStream out = new FileOutputStream(web.getContentResolver().openFileDescriptor(output, "w").getFileDescriptor())) {
            ImageIO.write(noise(1600, 1200, 7), "jpg", out);
        }
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        ShadowActivity.IntentForResult crop = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // the crop screen writes a 400 x 400 square where the app asked
        Uri square = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ImageIO.write(noise(400, 400, 7), "jpg", new File(square.getPath()));
        String before = shadowOf(page).getLastEvaluatedJavascript();
        shadowOf(web).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, square));
        JSONObject cropped = waitForPage(page, "returnSelectFileResult", before);
        assertEquals("00", cropped.getString("state"));
        // the page reads the picked image back: it is the crop, not the camera's 1600 x 1200 photo
        before = shadowOf(page).getLastEvaluatedJavascript();
        callFromPage(page, "selectFileGetImage", "{\"appFileId\":\"" + cropped.getString("originAppFileId") + "\"}");
        Bitmap picked = decodeBase64(waitForPage(page, "returnSelectFileGetImageResult", before).getString("imageData"));
        assertEquals(400, picked.getWidth());
        assertEquals(400, picked.getHeight());

        // file picker; a file of a type the page doesn't take fails
        callFromPage(page, "selectFile", spec(0));
        Intent file = choose(web, 2);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, file.getAction());
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not an image".getBytes("UTF-8"));
        before = shadowOf(page).getLastEvaluatedJavascript();
        shadowOf(web).receiveResult(file, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertEquals("91", waitForPage(page, "returnSelectFileResult", before).getString("state"));
    }

    // ---------------------------------------------------------------- helpers

    private static WebActivity openPage() {
        loggedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startToMain();
        callFromPage(webView(visibleTab(main)), "openWeb", "{\"url\":\"" + server().url() + "/form.html\"}");
        return next(main, WebActivity.class);
    }

    private static String spec(int crop) {
        return "{\"compressWidth\":\"800\",\"compressHeight\":\"800\",\"thumbnailWidth\":\"120\",\"thumbnailHeight\":\"90\","
                + "\"fileSupportType\":\"jpg|png\",\"fileMaxSize\":\"" + MAX_SIZE + "\",\"maxCount\":\"3\","
                + "\"corpWidth\":" + crop + ",\"cropHeight\":" + crop + "}";
    }

    /** Taps an item of the source dialog and returns what it started for a result. */
    private static Intent choose(WebActivity web, int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shadowOf(dialog).clickOnItem(item);
        idle();
        return shadowOf(web).getNextStartedActivityForResult().intent;
    }

    private static File photo(int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        ImageIO.write(noise(w, h, 7), "jpg", f);
        return f;
    }

    private static Bitmap decodeBase64(String data) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Waits for a new call of the page's handler and returns its JSON argument. */
    private static JSONObject waitForPage(final WebView page, final String handler, final String before) {
        waitUntil(handler, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String js = shadowOf(page).getLastEvaluatedJavascript();
                return js != before && js != null && js.startsWith(handler + "(");
            }
        });
        String js = shadowOf(page).getLastEvaluatedJavascript();
        String quoted = js.substring(handler.length() + 1, js.length() - 1);
        return JSON.parseObject((String) JSON.parse(quoted));
    }
}
