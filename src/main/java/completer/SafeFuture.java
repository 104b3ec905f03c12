package completer;

import async.PendingResult;

/** A future that only its ResultSink completes. */
public class SafeFuture extends PendingResult {
}
