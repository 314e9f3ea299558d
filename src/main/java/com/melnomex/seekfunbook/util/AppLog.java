package com.melnomex.seekfunbook.util;

import android.text.TextUtils;

import com.melnomex.seekfunbook.BuildConfig;

import java.util.Locale;

/**
 * Log utility class; the logging methods are no-ops.
 */
public class AppLog {

    /**
     * When the tag is null or empty, getTag builds one from the calling frame instead.
     */
    private static String tag;

    private static String getTag() {
        if (TextUtils.isEmpty(tag)) return buildCallerTag();
        return tag;
    }

    public static void setTag(String tag) {
        AppLog.tag = tag;
    }

    /**
     * Verbose message log info.
     */
    public static void logVerbose(String tag, String msg) {
    }

    /**
     * Verbose message log info.
     */
    public static void logVerbose(String tag, String msg, Throwable tr) {
    }

    private static String buildCallerTag() {
        // Frame 4 skips getStackTrace, buildCallerTag, getTag and the logging method that called
        // it, reaching that method's caller.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        String fullName = element.getClassName();
        String className = fullName.substring(fullName.lastIndexOf(".") + 1);
        String formatStr = String.format(Locale.getDefault(), "%s.%s(L:%d)",
                className, element.getMethodName(), element.getLineNumber());
        return BuildConfig.APPLICATION_ID + formatStr;
    }

    /**
     * Debug message log info.
     */
    public static void logDebug(String msg) {
    }


    /**
     * Debug message log info.
     */
    public static void logDebug(String tag, String msg) {
    }

    /**
     * Debug message log info.
     */
    public static void logDebug(String tag, String msg, Throwable tr) {
    }

    /**
     * Information message log info.
     */
    public static void logInfo(String msg) {
    }

    /**
     * Information message log info.
     */
    public static void logInfo(String tag, String msg) {
    }


    /**
     * Information message log info.
     */
    public static void logInfo(String tag, String msg, Throwable tr) {
    }

    /**
     * Warning message log info.
     */
    public static void logWarning(String msg) {
    }


    /**
     * Warning message log info.
     */
    public static void logWarning(String tag, String msg) {
    }


    /**
     * Warning message log info.
     */
    public static void logWarning(String tag, String msg, Throwable tr) {
    }

    /**
     * Error message log info.
     */
    public static void logError(String msg) {
    }

    /**
     * Error message log info.
     */
    public static void logError(String tag, String msg) {
    }

    /**
     * Error message log info.
     */
    public static void logError(String tag, String msg, Throwable tr) {
    }

    /**
     * Fatal message log info.
     */
    public static void logFatal(String msg) {
    }

    private static String messageOrDefault(String message) {
        // Null and empty messages both become "msg is null".
        return TextUtils.isEmpty(message) ? "msg is null" : message;
    }
}
