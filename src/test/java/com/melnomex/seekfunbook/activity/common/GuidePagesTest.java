/*
 * Walks a fresh install's guide pages, reached from LoadingActivity. It checks that the pager has
 * one page and one dot for each entry of the guideline array, and that each page's image is laid
 * out at screen width with its bitmap's aspect ratio kept. Finally, a tap on the last page's image
 * must open Login. currentPage picks the shown page by matching a child's left edge to the pager's
 * scroll offset, which only works once the pager has settled on an item.
 */
package com.melnomex.seekfunbook.activity.common;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.util.ScreenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The guide a fresh install shows: one page a guide image, sized to the screen width, with a dot
 * a page; a tap on the last page leaves for login.
 */
public class GuidePagesTest extends AppTest {

    @Test
    public void pagesShowTheirImagesAtScreenWidthAndTheLastOneLeads() {
        server();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        final GuidelineActivity guide = next(loading, GuidelineActivity.class);
        ViewPager pager = guide.findViewById(R.id.vpPager);
        RadioGroup dots = guide.findViewById(R.id.rgPoint);
        int pages = pager.getAdapter().getCount();
        assertEquals(guide.getResources().obtainTypedArray(R.array.guideline).length(), pages);
        assertEquals(pages, dots.getChildCount());

        int screenWidth = ScreenUtil.getScreenWidth(guide);
        for (int i = 0; i < pages; i++) {
            // Jumps without smooth scrolling so the scroll offset equals the target page's left
            // edge at once, which currentPage relies on.
            pager.setCurrentItem(i, false);
            // Runs pending main-looper work so the pager lays out the new page and updates the
            // checked dot.
            idle();
            final ImageView shown = currentPage(pager).findViewById(R.id.ivImg);
            // The image may not have its bitmap yet right after layout, so this polls until a
            // BitmapDrawable is set before reading its size.
            waitUntil("page " + i + " image", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shown.getDrawable() instanceof BitmapDrawable;
                }
            });
            int imageW = ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth();
            int imageH = ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight();
            assertEquals(screenWidth, shown.getLayoutParams().width);
            // The expected height keeps the bitmap's ratio using integer arithmetic, multiplying
            // before dividing: a 1080-wide screen and a 750×1334 bitmap give 1080*1334/750 =
            // 1440720/750 = 1920 (1920.96 truncated).
            assertEquals(screenWidth * imageH / imageW, shown.getLayoutParams().height);
            assertTrue(((RadioButton) dots.getChildAt(i)).isChecked());
        }

        // After the loop the pager is on the last page, so this tap is on the last page's image.
        currentPage(pager).findViewById(R.id.ivImg).performClick();
        next(guide, LoginActivity.class);
    }

    /** The page the pager shows (the one at its scroll position). */
    private static View currentPage(ViewPager pager) {
        // ViewPager also keeps neighbouring pages as children, so the shown page is the one whose
        // left edge equals the scroll offset; if none matches, the assertion error reports the
        // offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }
}
