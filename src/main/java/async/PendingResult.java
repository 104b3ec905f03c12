/*
 * A CompletableFuture subtype that the futures and completer code build on.
 */
package async;

import java.util.concurrent.CompletableFuture;

public class PendingResult extends CompletableFuture {
}
