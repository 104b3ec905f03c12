/*
 * Reads a font file's bytes from a content provider, building a content URI from the authority it
 * is given. The read runs on an executor set in the executor field, and the result goes to a
 * LoaderCallbackWrapper.
 */
package emojisupport;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.concurrent.Executor;

public class FontMetadataLoader {

    /**
     * Guards reads of the executor field, so load sees the latest assigned executor.
     */
    public final Object lock = new Object();
    public Executor executor;
    final Context context;
    final Uri uri;

    public FontMetadataLoader(Context context, String authority) {
        this.context = context;
        this.uri = new Uri.Builder().scheme("content").authority(authority).build();
    }

    public void load(LoaderCallbackWrapper callback) {
        Executor target;
        // The executor is read under the lock, but the work is submitted outside it, so the lock
        // is never held during I/O.
        synchronized (lock) {
            target = executor;
        }
        target.execute(() -> {
            byte[] font;
            // The stream is closed by try-with-resources whether the read succeeds or fails.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                font = in.readAllBytes();
            } catch (Throwable t) {
                callback.onFailed(t);
                return;
            }
            // Called outside the try, so an exception thrown by onLoaded is not turned into an
            // onFailed call.
            callback.onLoaded(font);
        });
    }
}
