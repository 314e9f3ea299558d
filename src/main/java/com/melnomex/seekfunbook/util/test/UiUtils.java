/*
 * Static helpers for dp, sp and px conversion, screen size, a rounded-rect bitmap with centred
 * white text, and file extension checks. The conversions round to the nearest integer by adding
 * 0.5 before truncating. Screen metrics come through a WindowManager cached in a static field.
 */
package com.melnomex.seekfunbook.util.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Collection;

public class UiUtils {
    /**
     * Set from the application context of the first Context passed to getWindowManager and
     * reused for every later call.
     */
    private static WindowManager windowManager;

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dip) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dip * getDensity(context) + 0.5f);
    }


    /**
     * w, h, radius and textSize are in dp. The string passed as textColor is the text that gets
     * drawn, always in white, over a rounded rectangle in the rectColor resource colour.
     */
    public static Bitmap createTextBitmap(Context context, int w, int h, int radius, String textColor,
                                          int textSize, @ColorRes int rectColor) {
        // The radius is converted in place, so the drawRoundRect call below gets pixels.
        radius = dpToPx(context, radius);
        int width = dpToPx(context, w);
        int height = dpToPx(context, h);
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas mDrawCanvas = new Canvas(canvasBitmap);
        RectF rectF = new RectF(0, 0, mDrawCanvas.getWidth(), mDrawCanvas.getHeight());

        Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 背景色块
        mBitmapPaint.setColor(context.getResources().getColor(rectColor));

        //mTextRect表示需要绘画的区域
        RectF mTextRect = new RectF(0f, 0f, rectF.width(), rectF.height());
        mDrawCanvas.drawRoundRect(mTextRect, radius, radius, mBitmapPaint);

        // 文字
        mBitmapPaint.setColor(Color.WHITE);
        mBitmapPaint.setTextSize(dpToPx(context, textSize));
        mBitmapPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetrics = mBitmapPaint.getFontMetricsInt();
        //计算baseline
        float baseline = (mTextRect.bottom + mTextRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        // Align.CENTER makes x the horizontal centre of the text.
        mDrawCanvas.drawText(textColor, mTextRect.centerX(), baseline, mBitmapPaint);

        return canvasBitmap;
    }

    public static String getFileExtension(String path) {
        if (!TextUtils.isEmpty(path)) {
            int i = path.lastIndexOf('.');
            // i > 0 rejects names that start with their only dot, such as ".gif", and the upper
            // bound rejects a trailing dot.
            if (i > 0 && i < path.length() - 1) {
                String extension = path.substring(i + 1);
                if (!TextUtils.isEmpty(extension)) {
                    return extension.toLowerCase();
                }
            }
        }
        // Null or empty paths and paths without a usable extension all give "".
        return "";
    }

    public static boolean isEmpty(final Collection<?> collection) {
        // Null counts as empty.
        return collection == null || collection.isEmpty();
    }

    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int pxToDp(Context context, float value) {
        return (int) (value / getDensity(context) + 0.5f);
    }

    public static int sizeOf(Collection<?> data) {
        if (data == null) {
            return 0;
        }
        // Null counts as size 0.
        return data.size();
    }

    public static Drawable createTextDrawable(Context context, int width, int height, int radius,
                                              String textColor, int textSize, @ColorRes int rectColor) {
        Bitmap canvasBitmap = createTextBitmap(
                context, width, height, radius, textColor, textSize, rectColor);
        return new BitmapDrawable(canvasBitmap);
    }

    public static boolean isGif(final String uri) {
        String ext = getFileExtension(uri);
        // The extension is lower-cased, so "photo.GIF" also matches.
        return "gif".equals(ext);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * getScaledDensity(context) + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager(context).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    public static int pxToSp(Context context, float value) {
        return (int) (value / getScaledDensity(context) + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics2(context).heightPixels;
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            // The application context keeps the static field from holding an Activity.
            windowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }
}
