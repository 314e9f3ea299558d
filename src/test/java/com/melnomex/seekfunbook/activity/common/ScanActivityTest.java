/*
 * Checks the QR scanner that the web tab in Main opens. A payload with target 1 sends its content
 * back to the page through the activity result, and a payload with target 0 opens its content in
 * WebActivity. Text that is not an encrypted app payload only raises a toast and leaves the
 * scanner open. The tests push decoded text straight into the scanner fragment's listener, which
 * they read by reflection, and build payloads with encrypt. mainWithCamera grants the camera
 * permission before Main starts.
 */
package com.melnomex.seekfunbook.activity.common;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.zxinglib.capture.CaptureFragment;
import com.melnomex.zxinglib.util.CaptureHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page in Main's web tab asks for a scan; the scanner reads a code. */
public class ScanActivityTest extends AppTest {

    @Test
    public void scannedCodeReturnsToThePage() throws Exception {
        MainActivity main = mainWithCamera();
        WebView wv = webView(visibleTab(main));
        ShadowActivity.IntentForResult request = askForScan(main, wv);
        ScanActivity scan = next(main, ScanActivity.class);

        // A target of "1" asks for the content to be returned to the page rather than opened.
        scanner(scan).onAnalyzeSuccess(frame(), encrypt("{\"target\":\"1\",\"content\":\"EVT-2024-77\"}"));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Robolectric does not route results between activities, so the scanner's result code and
        // intent are fed back to Main by hand against the original request intent.
        shadowOf(main).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        idle();
        // The page receives the content wrapped as {"result": ...}. That JSON is quoted again as a
        // JavaScript string argument, which is why the quotes are escaped twice here.
        assertEquals("scanResult(\"{\\\"result\\\":\\\"EVT-2024-77\\\"}\")", shadowOf(wv).getLastEvaluatedJavascript());
    }

    @Test
    public void scannedCodeOpensAPageOrIsRefused() throws Exception {
        MainActivity main = mainWithCamera();
        askForScan(main, webView(visibleTab(main)));
        ScanActivity scan = next(main, ScanActivity.class);

        // not one of the app's codes
        scanner(scan).onAnalyzeSuccess(frame(), "https://example.org/some-other-code");
        assertEquals(scan.getString(R.string.errorQRCode), ShadowToast.getTextOfLatestToast());
        // The scanner stays open after a refused code, so the same activity can take the next scan
        // below.
        assertFalse(scan.isFinishing());

        // A page on the test server with a fragment route and query, compared whole with the URL
        // extra below.
        String page = server().url() + "/activity/index.html#/sign?id=9";
        scanner(scan).onAnalyzeSuccess(frame(), encrypt("{\"target\":\"0\",\"content\":\"" + page + "\"}"));
        WebActivity web = next(scan, WebActivity.class);
        assertEquals(page, web.getIntent().getStringExtra("url.key"));
        assertTrue(scan.isFinishing());
        // Opening a page is not a result for Main, so the scanner finishes as cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity mainWithCamera() {
        loggedInUser();
        // The permission is granted before Main starts, so the scan request is not held up by a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return startToMain();
    }

    /** The page calls scanQRCode; the app opens the scanner for request 8215. */
    private static ShadowActivity.IntentForResult askForScan(MainActivity main, WebView wv) {
        callFromPage(wv, "scanQRCode", null);
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        // Masking keeps the low 16 bits; when a support-library fragment starts an activity for a
        // result, the upper bits of the request code carry the fragment's index.
        assertEquals(8215, request.requestCode & 0xffff);
        return request;
    }

    /** The listener the scanner fragment reports decoded text to. */
    private static CaptureHelper.AnalyzeListener scanner(ScanActivity scan) throws Exception {
        for (Fragment f : scan.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaptureFragment) {
                // Reads the private field analyzeListener by its name, so renaming that field in
                // CaptureFragment breaks this helper.
                Field listener = CaptureFragment.class.getDeclaredField("analyzeListener");
                listener.setAccessible(true);
                return (CaptureHelper.AnalyzeListener) listener.get(f);
            }
        }
        throw new AssertionError("no scanner fragment");
    }

    private static Bitmap frame() {
        // A blank 64×48 frame; the tests vary only the text passed alongside it.
        return Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    }

    /** A QR payload as the app's codes carry it: Triple DES (ECB, PKCS5) with the scanner's key, Base64. */
    private static String encrypt(String json) throws Exception {
        // ECB with PKCS5 padding pads the UTF-8 JSON up to a multiple of the 8-byte block, so for
        // example 20 bytes become 24.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                .generateSecret(new DESedeKeySpec("WtkPARCqXVjwnbDokkZBhyMn".getBytes(StandardCharsets.UTF_8))));
        // Encodes the ciphertext with the standard Base64 alphabet so the payload is plain text,
        // as a scanned code delivers it.
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }
}
