/*
 * Callback that streams a successful response body into a file and returns that File as the
 * success result. The directory and file name are fixed at construction. parseResponse delegates
 * to parseFile, which runs on the calling thread before the parent posts the result to the main
 * thread.
 */
package com.melnomex.okhttplibrary.callback;

import com.melnomex.okhttplibrary.exception.HttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallback extends ResultCallback<File> {

    private String directory;
    private String fileName;

    public FileCallback(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public File parseResponse(Call call, Response response) throws Exception {
        return parseFile(call, response);
    }

    public File parseFile(Call call, Response response) throws Exception {
        File file = null;
        InputStream is = null;
        FileOutputStream fos = null;
        File dir = new File(directory);
        // If a missing directory can't be created, the method throws HttpException, which the
        // parent reports through onException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new HttpException("File can't create");
        }
        // An existing file of the same name is overwritten, because FileOutputStream opens it
        // without append.
        file = new File(dir, fileName);
        try {
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            int length = -1;
            byte[] buffer = new byte[1024];
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
        } finally {
            // The nested finally blocks make the input stream close even when closing the output
            // stream throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }
        return file;
    }

}
