/*
 * Appends timestamped lines to a log file in the app's external Documents directory, doing nothing
 * at all in prod release builds. initLogFile must run first: it resolves the path, stores it in
 * logFilePath, and creates the file. writeLog then reopens that path in append mode for each
 * message.
 */
package com.melnomex.seekfunbook.util;

import android.content.Context;
import android.os.Environment;

import com.melnomex.seekfunbook.BuildConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLog {
    private static String logFilePath;


    public static void initLogFile(Context context, String path)
    {
        // Only the combination of prod flavor and release build type turns logging off; prod debug
        // and non-prod release builds still write.
        if (BuildConfig.FLAVOR.equals("prod") &&
                BuildConfig.BUILD_TYPE.equals("release"))
            return;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File logFile = new File(dir.getAbsolutePath() + File.separator + path);
        logFilePath = logFile.getAbsolutePath();
        try
        {
            if (!logFile.exists())
                logFile.createNewFile();
        }catch (Exception e)
        {
            // AppLog.logFatal has an empty body, so a failure to create the file is silently
            // dropped.
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * Synchronized so that the open, append and close of each call never overlap across threads.
     */
    public static synchronized void writeLog(String msg)
    {
        if (BuildConfig.FLAVOR.equals("prod") &&
                BuildConfig.BUILD_TYPE.equals("release"))
            return;
        try
        {
            try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFilePath, true)))) {
                // Each line is built as the local "yyyy-MM-dd HH:mm:ss" timestamp, then "->", then
                // msg, ended with CRLF.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                StringBuilder sb = new StringBuilder();
                sb.append(df.format(new Date()));
                sb.append("->");
                sb.append(msg);
                sb.append("\r\n");
                String s = sb.toString();

                bw.write(s);
            }
        }catch (IOException e)
        {
            AppLog.logFatal(e.getMessage());

        }


    }

}
