// Stand-in for com.tencent.cos.xml.transfer.TransferManager (Tencent COS XML SDK, not served from
// Maven Central); written from the app's callers. upload() and download() return the task at once; the task
// starts from the main looper, i.e. after the caller has set its listeners.
package com.tencent.cos.xml.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {

    private final CosXmlService service;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /**
     * Uploads the file at srcPath to cosPath in bucket. uploadId (resuming a multipart upload) is
     * not used: every upload is sent whole.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return startLater(new COSXMLUploadTask(service, bucket, cosPath, srcPath));
    }

    /** Saves the object at cosPath in bucket into the folder savedDirPath. */
    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savedDirPath) {
        return startLater(new COSXMLDownloadTask(service, bucket, cosPath, savedDirPath));
    }

    private <T extends COSXMLTask> T startLater(final T task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.start();
            }
        });
        return task;
    }
}
