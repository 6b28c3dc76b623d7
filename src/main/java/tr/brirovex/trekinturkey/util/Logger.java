/*
 * Writes debug messages to logcat under the app's single tag.
 */
package tr.brirovex.trekinturkey.util;

import android.util.Log;

import tr.brirovex.trekinturkey.Constants;

/**
 * Debug log of the whole app, under the one tag Constants.LOG_NAME.
 */
public class Logger {

    public static void L(String message) {
        // Log refuses a null message, so it is written as the text "null".
        Log.d(Constants.LOG_NAME, String.valueOf(message));
    }
}
