// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector library, not served
// in a usable version); written from the app's callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Media kind "image". */
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** Whether the path is a web address rather than a local file. */
    public static boolean isHttp(String path) {
        return path != null && path.toLowerCase().startsWith("http");
    }
}
