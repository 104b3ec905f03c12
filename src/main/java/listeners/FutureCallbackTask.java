/*
 * Future callback that does nothing on success. On failure it sets the session state to 5
 * (RELEASED) and completes the session's release sink with null.
 */
package listeners;

import futures.FutureUtils;
import media.EncoderSession;

public class FutureCallbackTask implements FutureUtils.Callback {

    final EncoderSession session;

    public FutureCallbackTask(EncoderSession session) {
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
