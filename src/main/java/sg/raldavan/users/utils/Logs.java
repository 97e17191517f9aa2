package sg.raldavan.users.utils;

import android.util.Log;

import sg.raldavan.users.BuildConfig;

/**
 * Log wrappers that write only in debug builds.
 */
public class Logs {
    public static void e(String tag, String data) {
        if (BuildConfig.DEBUG)
            Log.e(tag, data);
    }

    public static void d(String tag, String data) {
        if (BuildConfig.DEBUG)
            Log.d(tag, data);
    }

    public static void i(String tag, String data) {
        if (BuildConfig.DEBUG)
            Log.i(tag, data);
    }
}
