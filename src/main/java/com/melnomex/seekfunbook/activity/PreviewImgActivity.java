/*
 * Shows a full-screen, swipeable gallery of images whose relative paths arrive as a JSON string
 * array in the launching intent, with a row of page dots and a save button. onPrepare parses the
 * list, then onLoadData wires the buttons, builds the pager and dots, and jumps to the requested
 * start page. Each page loads its image through Glide while a progress listener keyed by URL
 * drives a circular progress view. The shared position field picks the image that saveImage
 * downloads, and storage-permission code 4104 routes the grant and denial callbacks back to saving
 * or to a settings dialog.
 */
package com.melnomex.seekfunbook.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.adapter.BasePagerAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.util.PermissionHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.test.CircleProgressView;
import com.melnomex.seekfunbook.util.test.ProgressImageTarget;
import com.melnomex.seekfunbook.util.test.ProgressInterceptor;
import com.melnomex.seekfunbook.util.test.ProgressListener;
import com.melnomex.seekfunbook.widget.zoom.PhotoView;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.List;

public class PreviewImgActivity extends BaseActivity {

    private ViewPager viewPager;
    private LinearLayout pointsLayout;

    /**
     * Index of the current image. It is read from the intent, then overwritten by the pager's
     * scroll callback, and read by saveImage to choose which image to download.
     */
    private int position;

    /**
     * One dot per image, in the same order as imageUrls; initPoints builds them and selectPoint
     * recolours them.
     */
    private ImageView[] pointViews;
    /**
     * Relative image paths parsed from the intent; each is turned into a full URL by
     * ApiConstants.buildImageUrl before it is loaded or saved.
     */
    private List<String> imageUrls;

    /**
     * 初始化图片预览的Adapter
     */
    private void initPager() {
        // Each page inflates item_view_zoom and loads its URL into the zoomable view; a tap on the
        // image closes the preview.
        BasePagerAdapter<String> adapterFont = new BasePagerAdapter<String>(this, imageUrls, R.layout.item_view_zoom) {
            @Override
            protected void bindItemView(View view, final String url, int position) {
                final PhotoView viewPager = view.findViewById(R.id.view_pager);
                final CircleProgressView progressView = view.findViewById(R.id.progressView1);
                viewPager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The full URL is also the key under which display registers the progress
                // listener, so the interceptor can match download progress to this page.
                display(progressView, viewPager, ApiConstants.buildImageUrl("https://cos-bucket.example/", url));
            }

            @Override
            protected void destroyItemView(ViewGroup container, int position, Object object) {

            }
        };
        /**
         * function   : 初始化ViewPager 的Adapter对象
         */
        viewPager.setAdapter(adapterFont);
    }

    /**
     * 设置显示点
     */
    private void selectPoint(int position) {
        // Paints every dot white, then repaints all but the selected one gray, so only index
        // position stays highlighted; e.g. position 2 of 4 leaves dots 0, 1 and 3 gray.
        for (int i = 0; i < imageUrls.size(); i++) {
            pointViews[i].setBackgroundResource(R.drawable.shape_origin_point_write);
            if (position != i) {
                pointViews[i].setBackgroundResource(R.drawable.shape_origin_point_gray);
            }
        }
    }

    /**
     * 初始化小圆点
     */
    private void initPoints() {
        // 实例化圆点数组
        pointViews = new ImageView[imageUrls.size()];
        // Dot 0 starts white to match the pager's initial page. The others start gray and get a
        // 20-pixel left margin, so spacing is added only between dots.
        for (int i = 0; i < imageUrls.size(); i++) {
            // 实例化小圆点
            pointViews[i] = new ImageView(PreviewImgActivity.this);
            // 设置背景
            if (i == 0) {
                pointViews[i].setBackgroundResource(R.drawable.shape_origin_point_write);
            } else {
                pointViews[i].setBackgroundResource(R.drawable.shape_origin_point_gray);
                // 控制小圆点显示位置
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(20, 0, 0, 0);
                pointViews[i].setLayoutParams(layoutParams);
            }
            pointsLayout.addView(pointViews[i]);
        }
        // A single image gets no dots, since there is nothing to page between.
        if (imageUrls.size() == 1) {
            pointsLayout.setVisibility(View.GONE);
        } else {
            pointsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPrepare() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        String imgList = intent.getStringExtra("imgList");
        // Without a list there is nothing to show, so the screen closes and imageUrls stays unset;
        // the return stops the parse from running.
        if (TextUtils.isEmpty(imgList)) {
            finish();
            return;
        }
        imageUrls = com.alibaba.fastjson.JSON.parseArray(imgList, String.class);
    }


    /**
     * function   : 保存图片
     */
    private void requestSaveImage() {
        // If storage permission is already held, the image is saved at once; otherwise saving
        // waits for onPermissionsGranted with the same code 4104.
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4104)) {
            saveImage();
        }
    }

    private void saveImage() {
        String url = ApiConstants.buildImageUrl("https://cos-bucket.example/", imageUrls.get(position));
        // The file name is the URL's last path segment, e.g. a URL ending in /books/cover.jpg is
        // saved as cover.jpg.
        String fileName = new File(url).getName();
        String fileType = "image";
        if (!TextUtils.isEmpty(fileType)) {
            // The target folder is SeekFunBook/image under the external storage root.
            ApiCalls.downloadFile(this, url,
                    Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                            "SeekFunBook" + File.separator + fileType, fileName);
        }
    }


    @Override
    protected void onLoadData() {
        findViewById(R.id.llImageback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.llImagesave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(PreviewImgActivity.this, "");
                requestSaveImage();
            }
        });
        viewPager = findViewById(R.id.vpTest);
        pointsLayout = findViewById(R.id.llPoints);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled reports the leftmost visible page, so position follows the page
                // being dragged and settles on the shown page once scrolling ends.
                position = i;
            }

            @Override
            public void onPageSelected(int i) {
                // Selection, not scrolling, moves the highlighted dot.
                selectPoint(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter and dots are built only after both views are looked up; they also need
        // imageUrls, which onPrepare sets.
        initPager();
        initPoints();
        // The pager already starts at page 0. Jumping to another page fires onPageSelected, which
        // moves the highlight off dot 0.
        if (position != 0 ) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public boolean checkPermission(String permission, int requestCode) {
        return super.checkPermission(permission, requestCode);
    }

    // 加载图片时显示进度动画
    public ImageView display(final CircleProgressView progressView, final ImageView mImageView, String mUrl) {
        // Progress is reported per URL, so each page's listener updates only its own progress
        // view. The disk cache is off, so every display downloads again and reports progress from
        // the start. Integer.MIN_VALUE on both sides asks Glide for the image at its original
        // size.
        ProgressInterceptor.addListener(mUrl, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                progressView.setProgress(progress);
            }
        });
        Glide.with(mImageView.getContext())
                .load(mUrl)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(new ProgressImageTarget(mImageView, progressView, mUrl));

        return mImageView;
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation (0); the a3 resource animates the closing screen. Every finish here,
        // including a tap on an image, goes through this.
        overridePendingTransition(0, R.anim.a3);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_img);
        // The status bar is drawn over the layout with light text, and the stateBar view is sized
        // to the status bar's height.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false, 0.2f)
                .init();
        ImmersionBar.setStatusBarView(this, findViewById(R.id.stateBar));
        initPage();
    }


    /**
     * 保存成功回调
     *
     * @param filePath
     */
    public void onDownloadSuccess(String filePath) {
        // A failing toast is caught and only printed, so a download result never crashes the
        // screen.
        try {
            ToastUtil.showToast(this, "图片下载成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 正在保存回调
     *
     * @param progress
     * @param filePath
     */
    public void onDownloadProgress(String progress, String filePath) {

    }

    /**
     * 保存失败回调
     *
     * @param filePath
     */
    public void onDownloadFail(String filePath) {
        try {
            ToastUtil.showToast(this, "图片下载失败");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限允许回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, String perms) {
        // Code 4104 is the storage request from requestSaveImage; other codes are ignored.
        switch (requestCode) {
            case 4104:
                saveImage();
                break;
            default:
                break;
        }
    }

    /**
     * 权限拒绝回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDeniedWithNoAskAgain(int requestCode, String perms) {
        // When storage access is denied for good, a dialog explains the storage need and offers
        // settings or cancel, carrying the same request code.
        switch (requestCode) {
            case 4104:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionStorage, R.string.setting, R.string.cancel, null, requestCode);
                break;
            default:
                break;
        }
    }
}
