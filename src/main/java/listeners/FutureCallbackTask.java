package listeners;

import futures.FutureUtils;
import media.EncoderSession;

/** Releases the session when configuring it fails. */
public class FutureCallbackTask implements FutureUtils.Callback {

    final EncoderSession session;

    public FutureCallbackTask(EncoderSession session, int kind) {
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable throwable) {
        session.state = 5;
        session.releaseSink.set(null);
    }
}
