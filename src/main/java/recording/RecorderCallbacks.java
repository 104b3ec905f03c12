/*
 * Holds a back reference to its VideoRecorder and is passed to dispatched tasks.
 */
package recording;

public class RecorderCallbacks {

    public final VideoRecorder recorder;

    public RecorderCallbacks(VideoRecorder recorder) {
        this.recorder = recorder;
    }
}
