// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity; the uCrop library is not
// served from Maven Central); written from the app's callers. It has no UI: it crops the input
// image around its centre to the aspect ratio, scales it within the max size, writes it as JPEG
// to the output Uri and finishes with RESULT_OK (or UCrop.RESULT_ERROR).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        String scheme = input == null ? null : input.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Remote sources are fetched off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Intent result = new Intent();
                    final int code = crop(intent, result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResult(code, result);
                            finish();
                        }
                    });
                }
            }, "ucrop").start();
        } else {
            Intent result = new Intent();
            setResult(crop(intent, result), result);
            finish();
        }
    }

    /** Does the crop and fills result; returns the result code. */
    private int crop(Intent intent, Intent result) {
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be given");
            }
            byte[] source = readAll(input);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(source, 0, source.length, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not an image: " + input);
            }
            int maxW = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxH = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            if (maxW > 0 && maxH > 0) {
                // Halve while the decoded image would still be at least twice the max size.
                int limit = Math.max(maxW, maxH) * 2;
                while (Math.min(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= limit) {
                    decode.inSampleSize *= 2;
                }
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length, decode);
            if (bitmap == null) {
                throw new IOException("Can't decode " + input);
            }
            bitmap = rotate(bitmap, readRotation(source));

            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int cropW = w;
            int cropH = h;
            if (ratioX > 0 && ratioY > 0) {
                float ratio = ratioX / ratioY;
                if ((float) w / h > ratio) {
                    cropW = Math.max(1, Math.round(h * ratio));
                } else {
                    cropH = Math.max(1, Math.round(w / ratio));
                }
            }
            float scale = 1f;
            if (maxW > 0 && maxH > 0) {
                scale = Math.min(1f, Math.min((float) maxW / cropW, (float) maxH / cropH));
            }
            Matrix m = new Matrix();
            m.postScale(scale, scale);
            Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2,
                    cropW, cropH, m, true);
            if (cropped != bitmap) {
                bitmap.recycle();
            }

            int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
            OutputStream os = openOutput(output);
            try {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                    throw new IOException("Can't write " + output);
                }
                os.flush();
            } finally {
                os.close();
            }
            // Only the output Uri goes into the result here; uCrop's activity also adds the
            // cropped image's width, height, offsets and aspect ratio as extras.
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            cropped.recycle();
            return RESULT_OK;
        } catch (Exception | OutOfMemoryError e) {
            // The cause is dropped and the result Intent stays empty; uCrop instead puts the
            // Throwable under UCrop.EXTRA_ERROR for UCrop.getError to read.
            return UCrop.RESULT_ERROR;
        }
    }

    private byte[] readAll(Uri uri) throws IOException {
        InputStream in;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
            if (c.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + c.getResponseCode() + " for " + uri);
            }
            in = c.getInputStream();
        } else {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Can't open " + uri);
            }
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int r;
            while ((r = in.read(buffer)) != -1) {
                baos.write(buffer, 0, r);
            }
            return baos.toByteArray();
        } finally {
            in.close();
        }
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            File f = new File(uri.getPath());
            File parent = f.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Can't create " + parent);
            }
            return new FileOutputStream(f);
        }
        OutputStream os = getContentResolver().openOutputStream(uri);
        if (os == null) {
            throw new IOException("Can't open " + uri);
        }
        return os;
    }

    private static int readRotation(byte[] source) {
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(source));
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed EXIF orientations end up here as 0, so their flips are
                // not undone, unlike uCrop's loader, which applies them.
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
