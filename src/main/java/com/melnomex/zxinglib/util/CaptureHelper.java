package com.melnomex.zxinglib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.melnomex.zxinglib.capture.CaptureFragment;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR helpers of the zxing module: drawing a QR code into a bitmap, and setting up a
 * {@link CaptureFragment} scanner.
 */
public class CaptureHelper {

    /**
     * Results of a {@link CaptureFragment}: the frame the code was read from (a grey thumbnail)
     * and the text, or a failure when a code was read but carried no text.
     */
    public interface AnalyzeListener {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * Makes {@code fragment} inflate {@code layoutId} instead of its own layout. The layout must
     * hold the camera preview, a SurfaceView (id {@code previewView}).
     */
    public static void setFragmentLayout(CaptureFragment fragment, int layoutId) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(CaptureFragment.ARG_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    /**
     * Encodes {@code content} (UTF-8, error correction H) as a black-on-white QR code of
     * {@code width} x {@code height} pixels. When {@code logo} is given it is drawn in the
     * centre at about a fifth of the code's size. Returns null when the size is not positive or
     * the content cannot be encoded.
     */
    public static Bitmap encodeQrCode(String content, int width, int height, Bitmap logo) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            drawLogo(bitmap, logo);
        }
        return bitmap;
    }

    /**
     * Draws the logo, scaled to a fifth of the shorter side of the code, on a small white
     * frame in the centre. Error correction H leaves the code readable under it.
     */
    private static void drawLogo(Bitmap qr, Bitmap logo) {
        int width = qr.getWidth();
        int height = qr.getHeight();
        float side = Math.min(width, height) / 5f;
        float scale = side / Math.max(logo.getWidth(), logo.getHeight());
        float logoW = logo.getWidth() * scale;
        float logoH = logo.getHeight() * scale;
        float left = (width - logoW) / 2f;
        float top = (height - logoH) / 2f;
        RectF dest = new RectF(left, top, left + logoW, top + logoH);

        Canvas canvas = new Canvas(qr);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float frame = side / 16f;
        paint.setColor(Color.WHITE);
        canvas.drawRect(dest.left - frame, dest.top - frame, dest.right + frame, dest.bottom + frame, paint);
        canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()), dest, paint);
    }
}
