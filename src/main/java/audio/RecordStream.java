/*
 * Holds an AudioRecord with its started and released flags and the callback objects used to report
 * recording changes.
 */
package audio;

import android.media.AudioRecord;

import recording.AudioCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordStream {

    /**
     * Atomic flags, so these can be set and read from different threads without a lock.
     */
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean released = new AtomicBoolean();
    public AudioCallback callback;
    public Executor callbackExecutor;
    public RecordingCallback recordingCallback;
    public final AudioRecord audioRecord;

    public RecordStream(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    /**
     * Every operation that must not run after release calls this first; it throws
     * IllegalStateException once released is true.
     */
    public void checkNotReleased() {
        if (released.get()) {
            throw new IllegalStateException("AudioStream has been released.");
        }
    }
}
