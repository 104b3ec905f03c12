/*
 * Blocks until a Future completes and rethrows its cause directly when that cause is an Exception.
 * Error causes stay wrapped in ExecutionException.
 */
package taskutil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskWaiter {

    public static Object await(Object task) throws Exception {
        try {
            return ((Future) task).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
