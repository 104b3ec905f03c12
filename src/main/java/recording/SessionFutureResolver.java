package recording;

import adapter.FutureAdapter;
import completer.ResultSink;
import media.EncoderSession;

/** Keeps the completer of the session's ready (0) or release (1) future. */
public class SessionFutureResolver implements FutureAdapter.Resolver {

    final EncoderSession session;
    final int which;

    public SessionFutureResolver(EncoderSession session, int which) {
        this.session = session;
        this.which = which;
    }

    @Override
    public Object attach(ResultSink sink) {
        if (which == 0) {
            session.readySink = sink;
            return "ReadyFuture " + session;
        }
        session.releaseSink = sink;
        return "ReleaseFuture " + session;
    }
}
