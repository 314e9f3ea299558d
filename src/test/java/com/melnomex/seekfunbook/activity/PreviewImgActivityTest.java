package com.melnomex.seekfunbook.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PreviewImgActivityTest extends AppTest {

    @Test
    public void pageOpensThePreviewWhichSwipesAndSaves() {
        loggedInUser();
        MainActivity main = startToMain();
        callFromPage((WebView) main.findViewById(R.id.wvWeb), "previewImg",
                "{\"position\":1,\"imgList\":\"[\\\"pics/a.jpg\\\",\\\"pics/b.jpg\\\",\\\"pics/c.jpg\\\"]\"}");
        final PreviewImgActivity preview = next(main, PreviewImgActivity.class);

        ViewPager pager = preview.findViewById(R.id.vpTest);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.shape_origin_point_write, dot(preview, 2));
        assertEquals(R.drawable.shape_origin_point_gray, dot(preview, 1));

        // saving needs the storage permission first
        preview.findViewById(R.id.llImagesave).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(preview).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ask.requestedPermissions);
        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // the image host the code names is not reachable here: the user is told the save failed
        waitUntil("the save answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "图片下载失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static int dot(PreviewImgActivity preview, int index) {
        ViewGroup dots = preview.findViewById(R.id.llPoints);
        return shadowOf(dots.getChildAt(index).getBackground()).getCreatedFromResId();
    }
}
