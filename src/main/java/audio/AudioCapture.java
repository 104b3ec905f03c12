/*
 * Holds an audio capture's state code with its callback and callback executor.
 */
package audio;

import callbacks.MultiCallback;
import executors.SerialExecutor;

public class AudioCapture {

    /** 1 configured, 2 started, 3 released. */
    public int state = 1;
    /**
     * A serial executor, so callbacks posted to it run one at a time in order.
     */
    public SerialExecutor callbackExecutor;
    public MultiCallback callback;
}
