/*
 * Wraps a MediaCodec with an integer state machine whose codes are listed on the state field.
 * Transitions go through setState, which logs the old and new code. Work deferred while the
 * encoder is busy is kept in pendingActions and run later by processPendingActions.
 */
package encoder;

import android.media.MediaCodec;
import android.os.Bundle;

import core.Logs;

import java.util.ArrayList;
import java.util.List;

public class MediaEncoder {

    /** 1 configured, 2 started, 3 paused, 4 stopping, 5 pending start, 6 pending start paused, 7 pending release, 8 error, 9 released. */
    public int state = 1;
    public final String tag;
    public final MediaCodec codec;
    public final Object input;
    public boolean sourceStopped;
    public boolean flushed;
    public final List<Runnable> pendingActions = new ArrayList<>();

    public MediaEncoder(String tag, MediaCodec codec, Object input) {
        this.tag = tag;
        this.codec = codec;
        this.input = input;
    }

    public void setState(int state) {
        Logs.debug(tag, "Transitioning encoder internal state: " + this.state + " --> " + state);
        this.state = state;
    }

    public void start() {
        // Only a configured encoder, state 1, starts the codec; any other state makes this a
        // no-op.
        if (state == 1) {
            codec.start();
            setState(2);
        }
    }

    public void pause() {
        // Only a started encoder, state 2, is paused. Setting the suspend parameter to 1 stops the
        // codec from taking input, then the state becomes 3.
        if (state == 2) {
            Bundle parameters = new Bundle();
            parameters.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 1);
            codec.setParameters(parameters);
            setState(3);
        }
    }

    /**
     * Releases the codec and moves to 9 from any state, with no guard.
     */
    public void releaseInternal() {
        codec.release();
        setState(9);
    }

    public void processPendingActions() {
        // Works on a copy and clears the list first, so actions queued while these run stay for
        // the next call instead of joining this loop.
        List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}
