/*
 * A PendingResult subtype that ResultSink completes.
 */
package completer;

import async.PendingResult;

public class SafeFuture extends PendingResult {
}
