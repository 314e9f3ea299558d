// Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector library, not served in a
// usable version); written from the app's callers. The gallery is the system picker
// (ACTION_GET_CONTENT, else ACTION_PICK), started for a result; obtainMultipleResult reads the
// chosen media back from the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** Application context for copying picked content into files; set by create. */
    private static Context appContext;
    /** Most media the last opened gallery may return. */
    private static int lastMaxSelectNum = Integer.MAX_VALUE;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored here, while the real library uses it to choose which kinds
     * of media its own gallery screen lists.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * The media chosen in a gallery result: the Uris the system picker returned (file Uris by
     * path, other Uris copied into the app's cache). Empty when there is nothing.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && result.size() < lastMaxSelectNum; i++) {
            String path = toPath(uris.get(i), i);
            if (path != null) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                result.add(media);
            }
        }
        return result;
    }

    private static String toPath(Uri uri, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        File dir = new File(appContext.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + index);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = appContext.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int r;
            while ((r = in.read(buffer)) != -1) {
                os.write(buffer, 0, r);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Can't read " + uri + ": " + e.getMessage());
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Gallery options; all setters chain, forResult opens the picker. Only the count, the mode
     * and gif change the picker; the other setters keep nothing.
     */
    public static final class PictureSelectionModel {

        private final Activity activity;
        private int maxSelectNum = 9;
        private int selectionMode = PictureConfig.MULTIPLE;
        private boolean gif;

        PictureSelectionModel(Activity activity) {
            this.activity = activity;
        }

        public PictureSelectionModel maxSelectNum(int n) {
            maxSelectNum = n;
            return this;
        }

        public PictureSelectionModel minSelectNum(int n) {
            return this;
        }

        public PictureSelectionModel imageSpanCount(int n) {
            return this;
        }

        public PictureSelectionModel selectionMode(int mode) {
            selectionMode = mode;
            return this;
        }

        public PictureSelectionModel isCamera(boolean camera) {
            return this;
        }

        public PictureSelectionModel compress(boolean compress) {
            return this;
        }

        public PictureSelectionModel glideOverride(int width, int height) {
            return this;
        }

        public PictureSelectionModel isGif(boolean gif) {
            this.gif = gif;
            return this;
        }

        public PictureSelectionModel withAspectRatio(int x, int y) {
            return this;
        }

        /**
         * Crop and compress settings do nothing in this stub, so each picked image comes back as
         * picked; in the real library these settings make the selector crop or compress the chosen
         * images and record the resulting files on each LocalMedia.
         */
        public PictureSelectionModel enableCrop(boolean crop) {
            return this;
        }

        public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
            return this;
        }

        /** Opens the system image picker; its result arrives with requestCode. */
        public void forResult(int requestCode) {
            boolean multiple = selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1;
            lastMaxSelectNum = selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
            String[] types = gif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                    : new String[]{"image/jpeg", "image/png"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
                try {
                    activity.startActivityForResult(pick, requestCode);
                } catch (ActivityNotFoundException e2) {
                    Log.e(TAG, "No image picker on this device");
                }
            }
        }
    }
}
