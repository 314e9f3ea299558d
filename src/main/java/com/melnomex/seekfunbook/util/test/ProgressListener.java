package com.melnomex.seekfunbook.util.test;

/**
 * Called only when the percentage differs from the previous read, on whichever thread consumes the
 * body.
 */
public interface ProgressListener {
    /**
     * @param progress 下载进度百分比
     */
    void onProgress(int progress);

}
