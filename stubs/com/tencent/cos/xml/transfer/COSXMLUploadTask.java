// Stand-in for com.tencent.cos.xml.transfer.COSXMLUploadTask (Tencent COS XML SDK, not served from
// Maven Central); written from the app's callers. PUTs the file to the object's url (see
// COSXMLTask); the stand-in backend keeps the object there and serves it by GET on the same url.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class COSXMLUploadTask extends COSXMLTask {

    private final String srcPath;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        super(service, bucket, cosPath);
        this.srcPath = srcPath;
    }

    @Override
    void transfer() {
        final File file = srcPath == null ? null : new File(srcPath);
        if (file == null || !file.isFile() || !file.canRead()) {
            fail(new CosXmlClientException("can't read " + srcPath), null);
            return;
        }

        final long length = file.length();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = Okio.source(file);
                try {
                    long sent = 0;
                    long lastReported = -1;
                    long read;
                    while ((read = source.read(sink.buffer(), 8192)) != -1) {
                        sink.emit();
                        sent += read;
                        // Report about every 5 % and at the end.
                        if (sent == length || lastReported < 0 || sent - lastReported >= length / 20) {
                            lastReported = sent;
                            progress(sent, length);
                        }
                    }
                    if (length == 0) {
                        progress(0, 0);
                    }
                } finally {
                    source.close();
                }
            }
        };
        send(new Request.Builder().put(body), "upload");
    }
}
