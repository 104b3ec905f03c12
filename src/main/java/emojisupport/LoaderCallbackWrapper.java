/*
 * Forwards a font load result to another callback, then shuts down the executor, so the wrapper
 * serves exactly one load.
 */
package emojisupport;

import common.LoadCallback;

import java.util.concurrent.ThreadPoolExecutor;

public class LoaderCallbackWrapper extends LoadCallback {

    final LoadCallback callback;
    final ThreadPoolExecutor executor;

    public LoaderCallbackWrapper(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(byte[] font) {
        try {
            callback.onLoaded(font);
        } finally {
            // In finally, so the executor shuts down even if the callback throws. Tasks already
            // submitted still finish.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
