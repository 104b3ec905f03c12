/*
 * Schedules runnables on an Android Handler and returns a cancellable future.
 */
package executors;

import android.os.Handler;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class SchedulingExecutor {

    final Handler handler;

    public SchedulingExecutor(Handler handler) {
        this.handler = handler;
    }

    // A cancelled FutureTask does nothing when the handler runs it.
    public Future schedule(Runnable command, long delay, TimeUnit unit) {
        // Wrapping in a FutureTask makes get() return null once the command has run.
        FutureTask task = new FutureTask(command, null);
        // The delay is truncated to whole milliseconds, so sub-millisecond delays post with 0.
        handler.postDelayed(task, unit.toMillis(delay));
        return task;
    }
}
