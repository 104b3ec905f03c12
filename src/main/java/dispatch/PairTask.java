/*
 * A Runnable that passes a fixed input state to a buffer-state observer.
 */
package dispatch;

import codec.InputState;
import tasks.BufferStateObserver;

public class PairTask implements Runnable {

    final BufferStateObserver observer;
    final InputState state;

    public PairTask(BufferStateObserver observer, InputState state) {
        this.observer = observer;
        // The state is fixed at construction, so running the task later still reports this value.
        this.state = state;
    }

    @Override
    public void run() {
        observer.onStateChanged(state);
    }
}
