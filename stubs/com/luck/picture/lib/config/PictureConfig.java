// Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector library, not served in
// a usable version); written from the app's callers.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
