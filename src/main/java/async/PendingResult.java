package async;

import java.util.concurrent.CompletableFuture;

/** Base type of the project's futures. */
public class PendingResult extends CompletableFuture {
}
