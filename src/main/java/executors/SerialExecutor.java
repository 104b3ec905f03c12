/*
 * Runs submitted commands one at a time, in submission order, on an underlying executor.
 */
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

    final Executor executor;
    final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // Each command is wrapped so that next() runs after it finishes, even if it throws. This
        // keeps the chain going.
        queue.add(() -> {
            try {
                command.run();
            } finally {
                next();
            }
        });
        // Starts the chain only when nothing is active. Example: A runs at once, and B, submitted
        // meanwhile, waits until A's finally polls it.
        if (active == null) {
            next();
        }
    }

    synchronized void next() {
        // A null poll ends the chain; the next execute call starts it again.
        active = queue.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
