/*
 * A Runnable that signals an encoder callback that encoding has started.
 */
package encoder;

public class CallbackTask implements Runnable {

    final EncoderCallback callback;

    public CallbackTask(EncoderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onEncodeStart();
    }
}
