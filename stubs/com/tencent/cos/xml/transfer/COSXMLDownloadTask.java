// Stand-in for com.tencent.cos.xml.transfer.COSXMLDownloadTask (Tencent COS XML SDK, not served
// from Maven Central); written from the app's callers. GETs the object's url (see COSXMLTask) and
// saves the body in the given folder under the last segment of its cosPath.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class COSXMLDownloadTask extends COSXMLTask {

    private final String savedDirPath;

    COSXMLDownloadTask(CosXmlService service, String bucket, String cosPath, String savedDirPath) {
        super(service, bucket, cosPath);
        this.savedDirPath = savedDirPath;
    }

    @Override
    void transfer() {
        send(new Request.Builder().get(), "download");
    }

    @Override
    void received(Response response) throws IOException {
        String cosPath = request.getCosPath();
        File dir = new File(savedDirPath);
        dir.mkdirs();
        long length = response.body().contentLength();
        long saved = 0;
        BufferedSource source = response.body().source();
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, cosPath.substring(cosPath.lastIndexOf('/') + 1))))) {
            long read;
            while ((read = source.read(sink.buffer(), 8192)) != -1) {
                sink.emit();
                saved += read;
                progress(saved, length);
            }
        }
    }
}
