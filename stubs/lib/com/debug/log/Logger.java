// Stand-in for the unserved debug-logging library the app imports under several names: writes through android.util.Log.
package com.debug.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logObject(Object obj) {
        log(obj);
    }

    public static void logJson(String json) {
        log(json);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void logString(String msg) {
        log(msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }
}
