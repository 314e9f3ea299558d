/*
 * Static logging helper over android.util.Log with verbose, debug, info, warn and error levels.
 * Each level has three overloads, and each logs only while enabled is true. The tag is the
 * argument if it is non-empty, else the configured tag, else one built from the calling stack
 * frame. setConfig, which HttpClient.setLogConfig calls, sets both values for all callers at once.
 */
package com.melnomex.okhttplibrary.client;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LogUtils {
    /**
     * Shared by all callers. When null or empty, each message gets a tag derived from its caller.
     */
    private static String tag;
    /**
     * 是否开启log日志,
     * 默认开启
     */
    private static boolean enabled = true;

    /**
     * Walks the thread's stack on every log call that has no configured or passed tag.
     */
    private static String getDefaultTag() {
        if (TextUtils.isEmpty(tag)) {
            String defaultTag = getCallerTag();
            return defaultTag;
        } else {
            return tag;
        }
    }

    public static void verbose(String msg) {
        if (enabled) {
            Log.v(getDefaultTag(), formatMessage(msg));
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            // Reassigns only the local parameter, so the configured static tag is unchanged.
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.v(tag, formatMessage(msg));
        }
    }

    public static void verbose(String tag, String msg, Throwable tr) {

        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.v(tag, formatMessage(msg), tr);
        }
    }

    /**
     * @param tag     log标签
     * @param enabled 是否开启log
     */
    public static void setConfig(String tag, boolean enabled) {
        // A null tag turns caller-derived tags back on, and enabled false silences every level.
        LogUtils.tag = tag;
        LogUtils.enabled = enabled;
    }

    private static String getCallerTag() {
        // On Android frames 0 and 1 are VMStack.getThreadStackTrace and Thread.getStackTrace, so the
        // fixed index 5 skips getCallerTag, getDefaultTag and the log method, reaching their caller.
        // Adding or removing a frame on that path changes which frame names the tag.
        StackTraceElement innerMostStackTraceElement = Thread.currentThread().getStackTrace()[5];
        String simpleClassName = innerMostStackTraceElement.getClassName();
        // For example, "com.example.MainActivity" becomes "MainActivity". A name without a dot is
        // kept whole because lastIndexOf gives -1, and inner classes keep their "$" part.
        simpleClassName = simpleClassName.substring(simpleClassName.lastIndexOf(".") + 1);
        // For example, "OkHttpLibrary-->MainActivity.onCreate(L:42)". The default locale can
        // change the digits used for the line number.
        return "OkHttpLibrary-->" + String.format(Locale.getDefault(), "%s.%s(L:%d)",
                simpleClassName,
                innerMostStackTraceElement.getMethodName(),
                innerMostStackTraceElement.getLineNumber());
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(getDefaultTag(), formatMessage(msg));
        }
    }


    public static void debug(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.d(tag, formatMessage(msg));
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.d(tag, formatMessage(msg), tr);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(getDefaultTag(), formatMessage(msg));
        }
    }


    public static void info(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.i(tag, formatMessage(msg));
        }
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.i(tag, formatMessage(msg), tr);
        }
    }


    public static void warn(String msg) {
        if (enabled) {
            Log.w(getDefaultTag(), formatMessage(msg));
        }
    }


    public static void warn(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.w(tag, formatMessage(msg));
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.w(tag, formatMessage(msg), tr);
        }
    }

    /**
     * HttpClient calls this when a request cannot be built. The frame at index 5 is then the
     * HttpClient request method.
     */
    public static void error(String msg) {
        if (enabled) {
            Log.e(getDefaultTag(), formatMessage(msg));
        }
    }


    public static void error(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.e(tag, formatMessage(msg));
        }
    }

    /**
     * The Throwable's stack trace is logged along with the message.
     */
    public static void error(String tag, String msg, Throwable tr) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = getDefaultTag();
            }
            Log.e(tag, formatMessage(msg), tr);
        }
    }

    /**
     * Both null and "" become "msg is null", so Log always receives a non-empty message.
     */
    private static String formatMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "msg is null";
        }
        return msg;
    }
}
