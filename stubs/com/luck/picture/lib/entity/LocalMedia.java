// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector library, not served in a
// usable version); written from the app's callers. One chosen media file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;

    public LocalMedia() {
    }

    /** Path of the chosen file on this device. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
