package encoder;

/** Tells an encoder callback that encoding has started. */
public class CallbackTask implements Runnable {

    final EncoderCallback callback;

    public CallbackTask(EncoderCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onEncodeStart();
    }
}
