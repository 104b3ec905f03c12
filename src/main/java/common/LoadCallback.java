/*
 * Callback for the result of a font load, plus a check for whether the current thread is the main
 * thread.
 */
package common;

import android.os.Looper;

public abstract class LoadCallback {

    public abstract void onLoaded(byte[] font);

    public abstract void onFailed(Throwable throwable);

    public static boolean isMainThread() {
        // False on threads without a Looper, since myLooper returns null there.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
