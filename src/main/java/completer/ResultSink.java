/*
 * Completes a SafeFuture with a value or an exception.
 */
package completer;

public class ResultSink {

    public final SafeFuture future;

    public ResultSink(SafeFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        // Returns false when the future was already done; the new value is then ignored.
        return future.complete(value);
    }

    public boolean setException(Throwable throwable) {
        return future.completeExceptionally(throwable);
    }
}
