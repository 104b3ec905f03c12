/*
 * Delivers the future that built a video encoder back to the recorder that asked for it, taking
 * the result only if that request is still current.
 */
package callbacks;

import core.Logs;
import encoder.MediaEncoder;
import futures.FutureUtils;
import recording.RecorderCallbacks;
import recording.VideoRecorder;

/** The outcome of configuring an encoder session, for the recorder that asked for it. */
public class MultiCallback implements FutureUtils.Callback {

    final RecorderCallbacks callbacks;
    final Object session;

    public MultiCallback(RecorderCallbacks callbacks, Object session) {
        this.callbacks = callbacks;
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
        VideoRecorder recorder = callbacks.recorder;
        // A session that the recorder has replaced meanwhile is not taken.
        if (recorder.encoderSession == session) {
            recorder.videoEncoder = (MediaEncoder) result;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failure is only logged, and the recorder's encoder fields stay unchanged.
        Logs.warn("Recorder", "VideoEncoder Setup error: " + throwable);
    }
}
