/*
 * A PendingResult that is already failed with the given cause.
 */
package futures;

import async.PendingResult;

public class ImmediateFailure extends PendingResult {

    public ImmediateFailure(Throwable cause) {
        completeExceptionally(cause);
    }
}
