/*
 * Wraps android.util.Log with static helpers and adds a check that throws on a false condition.
 */
package core;

import android.util.Log;

public final class Logs {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * The message string is built by the caller even when the check passes.
     */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
