/*
 * Helpers for CompletableFuture: run success or failure callbacks on a chosen executor, and make a
 * copy whose cancellation does not reach the source.
 */
package futures;

import async.PendingResult;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class FutureUtils {

    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable throwable);
    }

    public static void addCallback(CompletableFuture future, Callback callback, Executor executor) {
        // The callback always goes through the executor rather than the completing thread. Exactly
        // one of onSuccess or onFailure runs.
        future.whenComplete((result, failure) -> executor.execute(() -> {
            // A null failure means success, even when the result is null.
            if (failure == null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure((Throwable) failure);
            }
        }));
    }

    // The new future only mirrors the source, so cancelling it leaves the source running.
    public static PendingResult nonCancellationPropagating(CompletableFuture future) {
        PendingResult result = new PendingResult();
        // If the source is cancelled, the copy completes exceptionally with the source's
        // CancellationException.
        future.whenComplete((value, failure) -> {
            if (failure == null) {
                result.complete(value);
            } else {
                result.completeExceptionally((Throwable) failure);
            }
        });
        return result;
    }
}
