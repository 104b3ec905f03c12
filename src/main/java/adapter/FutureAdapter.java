/*
 * Builds a future and hands the resolver a sink that completes it. If attach throws, the exception
 * fails the future, but only when the resolver has not already completed it, since a second
 * completion is ignored.
 */
package adapter;

import completer.ResultSink;
import completer.SafeFuture;

public final class FutureAdapter {

    public interface Resolver {
        Object attach(ResultSink sink) throws Exception;
    }

    public static SafeFuture getFuture(Resolver resolver) {
        SafeFuture future = new SafeFuture();
        ResultSink sink = new ResultSink(future);
        try {
            resolver.attach(sink);
        } catch (Exception e) {
            sink.setException(e);
        }
        return future;
    }
}
