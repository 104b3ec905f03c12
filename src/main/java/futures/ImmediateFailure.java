package futures;

import async.PendingResult;

public class ImmediateFailure extends PendingResult {

    public ImmediateFailure(Throwable cause, int kind) {
        completeExceptionally(cause);
    }
}
