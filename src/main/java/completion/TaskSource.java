/*
 * A CompletableFuture with setter-style methods. Only the first completion counts.
 */
package completion;

import java.util.concurrent.CompletableFuture;

public class TaskSource extends CompletableFuture {

    public void setResult(Object result) {
        complete(result);
    }

    public void setException(Exception exception) {
        completeExceptionally(exception);
    }
}
