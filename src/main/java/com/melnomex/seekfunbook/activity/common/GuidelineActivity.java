/*
 * Runs a swipeable guide. Each image resource listed in the guideline array becomes a ViewPager
 * page. Glide loads each page's image and sizes it to the screen width, and a row of dots tracks
 * the scroll position. onLoadData builds the pages and dots, and onBindData attaches the page
 * listener that checks the matching dot. Tapping the last page calls iKnow, which records in
 * shared preferences that the guide was seen, opens the login or main screen, and finishes this
 * activity.
 */
package com.melnomex.seekfunbook.activity.common;

import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.adapter3.ViewPagerAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.ActivityGuidelineBinding;
import com.melnomex.seekfunbook.binding.PageGuidelineBinding;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GuidelineActivity extends BaseActivity {

    private ActivityGuidelineBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guideline);
        // Transparent system bars, without fitting system windows, let the guide images draw under
        // the status and navigation bars.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentBar().init();
        initPage();
    }

    private void loadPageImage(int imageRes, final ImageView imageView) {
        // Integer.MIN_VALUE for width and height is Glide's original-size marker, so the bitmap
        // arrives unscaled and is sized afterwards through layout params.
        Glide.with(this).load(Integer.valueOf(imageRes)).asBitmap().into(new SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE){

            public void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();

                // 获取屏幕的宽度
                int screenWidth = ScreenUtil.getScreenWidth(GuidelineActivity.this);
                // Keeps the aspect ratio at full screen width; multiplying before dividing keeps
                // integer precision. For example, a 750x1334 image on a 1080-pixel-wide screen
                // gives 1080*1334/750 = 1920 (1920.96 truncated).
                int scaledHeight = screenWidth * imageHeight / imageWidth;

                // 得到imageView控件的宽高的布局参数对象
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();

                // 设置图片的高度到imageView控件的布局参数对象
                lp.height = scaledHeight;

                // 设置图片的宽度到imageView控件的布局参数对象
                lp.width = screenWidth;

                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onResourceReady(Object resource, GlideAnimation transition) {
                // The raw SimpleTarget delivers an Object, so it is cast to Bitmap and forwarded
                // to onBitmapReady.
                onBitmapReady((Bitmap)resource, transition);
            }
        });
    }

    private void initPages() {
        // Each array entry holds a drawable resource ID; an entry without one reads as 0 through
        // the default argument.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.guideline);
        int length = typedArray.length();
        int[] resId = new int[length];
        for (int i=0; i<length; i++) {
            resId[i] = typedArray.getResourceId(i, 0);
        }
        // The IDs are copied into resId first, so they survive recycling the TypedArray.
        typedArray.recycle();

        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < resId.length; i++) {
            PageGuidelineBinding pageGuidelineBinding =
                    DataBindingUtil.inflate(getLayoutInflater(), R.layout.page_guideline, null, false);
            loadPageImage(resId[i], pageGuidelineBinding.image);
            viewList.add(pageGuidelineBinding.getRoot());

            // One dot is added per page, but only when there are at least two pages, so a
            // single-page guide shows no indicator row.
            if (resId.length > 1) {
                addIndicator();
            }

            // Of all the pages, only the last one's image gets a click listener that ends the
            // guide.
            if(i==resId.length-1) {
                pageGuidelineBinding.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iKnow();
                    }
                });
            }

        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
        binding.vpPager.setAdapter(adapter);
    }

    /**
     * The dot is a RadioButton so the RadioGroup keeps one checked at a time. Its default button
     * drawable is cleared so only the shape background shows. It is not clickable, so the pager
     * alone drives selection.
     */
    private void addIndicator() {
        RadioButton rb = new RadioButton(GuidelineActivity.this);
        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(
                ScreenUtil.dpToPx(this, 10),
                ScreenUtil.dpToPx(this, 10));
        // Margins and padding are raw pixel values, while the 10 used for the size is converted
        // from dp.
        params_rb.setMargins(30, 0, 30, 0);
        rb.setLayoutParams(params_rb);
        rb.setButtonDrawable(android.R.color.transparent);
        rb.setGravity(Gravity.CENTER);
        rb.setPadding(10, 10, 10 ,10);
        rb.setBackground(getResources().getDrawable(R.drawable.shape_guideline_radiobutton));
        rb.setClickable(false);

        binding.rgPoint.addView(rb);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        initPages();
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setActivity(this);
        binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The guard covers the single-page case where no dots exist. While scrolling,
                // position is the page at the left edge, and the checked dot follows that page.
                if (binding.rgPoint.getChildCount() > 0) {
                    ((RadioButton)binding.rgPoint.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void iKnow() {
        Intent intent = new Intent();
        // Marks the guide as seen under "guideline.key" before leaving; the stored value is a
        // fixed literal.
        SharedPrefsUtil.put("guideline.key", "3.1.0");
        Class<?> target;
        // Without a login, the user goes to LoginActivity. Otherwise saved login information is
        // restored first, so MainActivity starts with it.
        if (!getBaseApplication().loggedIn) {
            target = LoginActivity.class;
        } else {
            getBaseApplication().restoreLoginInfo();
            target = MainActivity.class;
        }
        intent.setClass(this, target);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
