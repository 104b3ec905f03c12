/*
 * Resolver that only stores the sink of a newly made future on the session, then returns the
 * session. With which 0 the sink becomes readySink, and with any other value it becomes
 * releaseSink.
 */
package recording;

import adapter.FutureAdapter;
import completer.ResultSink;
import media.EncoderSession;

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
        } else {
            session.releaseSink = sink;
        }
        return session;
    }
}
