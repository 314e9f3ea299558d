package com.melnomex.seekfunbook.activity;

import android.Manifest;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.util.test.CircleProgressView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page opens an image preview (previewImg): the image loads from the backend with its
 * progress shown, the user saves it, and a tap on the image closes the preview.
 */
public class PreviewImageTest extends AppTest {

    @Test
    public void imageLoadsWithProgressIsSavedAndATapCloses() throws Exception {
        loggedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String name = "preview" + System.nanoTime() + ".png";
        byte[] png = noisePng(400, 300);
        server().putObject(Constants.COS_BUCKET, "pics/" + name, png);

        MainActivity main = startToMain();
        callFromPage(webView(visibleTab(main)), "previewImg", "{\"position\":0,\"imgList\":[\"pics/" + name + "\"]}");
        PreviewImgActivity preview = next(main, PreviewImgActivity.class);

        ViewPager pager = preview.findViewById(R.id.vpTest);
        idle();
        View page = pager.getChildAt(0);
        final ImageView image = page.findViewById(R.id.view_pager);
        final CircleProgressView progress = page.findViewById(R.id.progressView1);
        waitUntil("image shown", () -> image.getDrawable() != null && progress.getVisibility() == View.GONE);
        assertEquals(100, progress.getProgress());
        assertEquals(400, image.getDrawable().getIntrinsicWidth());

        preview.findViewById(R.id.llImagesave).performClick();
        waitUntil("saved toast", () -> "图片下载成功".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "SeekFunBook/image/" + name);
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));

        image.performClick();
        assertTrue(preview.isFinishing());
    }

    private static byte[] noisePng(int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(3);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
