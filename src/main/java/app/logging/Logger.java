package app.logging;

import android.util.Log;

/**
 * Writes the app's caught errors to the error log under the caller's tag.
 */
public final class Logger {

    public static void logException(String tag, Exception e) {
        // String.valueOf makes a null message log as the text "null", and the exception's stack
        // trace is logged too.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void logError(String tag, Exception e) {
        // Gives the same output as logException.
        logException(tag, e);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
