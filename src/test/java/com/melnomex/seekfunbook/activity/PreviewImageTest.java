/*
 * Drives the image preview end to end against the test backend. Three PNG images go to the
 * backend's storage, and the web tab's page asks for a preview opened at the middle one. The test
 * then waits for a page's image to load, saves the current image once the storage permission is
 * granted, swipes to check that the indicator dots follow, and taps the image to close the
 * preview. The raw PNG bytes are kept in pngs so the saved file can be compared byte for byte.
 */
package com.melnomex.seekfunbook.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.util.test.CircleProgressView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page opens an image preview (previewImg) at a position: the images load from the backend
 * with their progress shown, the user saves the image shown once the storage permission is
 * granted, swipes (the dots follow), and a tap on an image closes the preview.
 */
public class PreviewImageTest extends AppTest {

    @Test
    public void imagesLoadAreSavedAfterThePermissionSwipeAndATapCloses() throws Exception {
        loggedInUser();
        // nanoTime makes the object keys differ from one run to the next, and the saved file's
        // name is derived from the same name.
        String name = "preview" + System.nanoTime();
        byte[][] pngs = new byte[3][];
        StringBuilder list = new StringBuilder();
        // Each pass stores one image under pics/<name><i>.png and appends its key to list. A comma
        // goes before every key but the first, so list becomes
        // "pics/…0.png","pics/…1.png","pics/…2.png".
        for (int i = 0; i < 3; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(noise(400, 300, i), "png", out);
            pngs[i] = out.toByteArray();
            server().putObject(Constants.COS_BUCKET, "pics/" + name + i + ".png", pngs[i]);
            list.append(i == 0 ? "" : ",").append("\"pics/").append(name).append(i).append(".png\"");
        }

        MainActivity main = startToMain();
        // Position 1 selects the second key, which the later save check relies on.
        callFromPage(webView(visibleTab(main)), "previewImg", "{\"position\":1,\"imgList\":[" + list + "]}");
        PreviewImgActivity preview = next(main, PreviewImgActivity.class);

        ViewPager pager = preview.findViewById(R.id.vpTest);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Lets pending main-looper work run so the pager has created its child page views before
        // one is read.
        idle();
        // Takes the pager's first child view. All three images are 400 wide, so the width check
        // holds for whichever page this is.
        View page = pager.getChildAt(0);
        final ImageView image = page.findViewById(R.id.view_pager);
        final CircleProgressView progress = page.findViewById(R.id.progressView1);
        waitUntil("image shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null && progress.getVisibility() == View.GONE;
            }
        });
        // The progress view must reach 100 before it is hidden.
        assertEquals(100, progress.getProgress());
        assertEquals(400, image.getDrawable().getIntrinsicWidth());

        // saving needs the storage permission first
        preview.findViewById(R.id.llImagesave).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(preview).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ask.requestedPermissions);
        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil("saved toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "图片下载成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The file is saved under the key's file name of the current item, position 1. Matching
        // pngs[1] byte for byte shows it was written unchanged.
        File saved = new File(Environment.getExternalStorageDirectory(), "SeekFunBook/image/" + name + "1.png");
        assertArrayEquals(pngs[1], Files.readAllBytes(saved.toPath()));

        pager.setCurrentItem(2);
        // The selected dot uses the white-point shape and the one just left goes back to gray.
        assertEquals(R.drawable.shape_origin_point_write, dot(preview, 2));
        assertEquals(R.drawable.shape_origin_point_gray, dot(preview, 1));

        image.performClick();
        assertTrue(preview.isFinishing());
    }

    /**
     * Returns the resource id that the background of the dot at index was created from, read
     * through Robolectric's drawable shadow.
     */
    private static int dot(PreviewImgActivity preview, int index) {
        ViewGroup dots = preview.findViewById(R.id.llPoints);
        return shadowOf(dots.getChildAt(index).getBackground()).getCreatedFromResId();
    }
}
