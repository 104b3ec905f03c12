/*
 * Holds the recorder's state: the current surface request, timebase, settings holder, profiles and
 * encoder. The constructor wraps the given executor in one SerialExecutor and builds an
 * EncoderSession that shares the encoder maker and both executors. configure does not change state
 * directly: it queues a kind-7 DispatchTask, carrying the callbacks object, through the serial
 * executor.
 */
package recording;

import codec.ProfileSet;
import core.SurfaceRequestHandle;
import encoder.MediaEncoder;
import executors.SerialExecutor;
import factory.EncoderMaker;
import media.EncoderSession;
import playback.ValueHolder;
import tasks.ClockBase;
import tasks.DispatchTask;

import java.util.concurrent.Executor;

public class VideoRecorder {

    public SurfaceRequestHandle surfaceRequest;
    public ClockBase timebase;
    public EncoderSession encoderSession;
    public final EncoderMaker encoderFactory;
    public final Executor executor;
    public final SerialExecutor sequentialExecutor;
    public final ValueHolder mediaSpec = new ValueHolder();
    public ProfileSet encoderProfiles;
    public MediaEncoder videoEncoder;
    /**
     * Set in a field initializer, so the callbacks already refer to this recorder before the
     * constructor body runs.
     */
    public final RecorderCallbacks callbacks = new RecorderCallbacks(this);

    public VideoRecorder(EncoderMaker encoderFactory, Executor executor) {
        this.encoderFactory = encoderFactory;
        this.executor = executor;
        this.sequentialExecutor = new SerialExecutor(executor);
        this.encoderSession = new EncoderSession(encoderFactory, sequentialExecutor, executor);
    }

    /**
     * Returns the holder's current value, which is null if none was set.
     */
    public static Object currentValue(ValueHolder holder) {
        return holder.value;
    }

    public void configure(SurfaceRequestHandle request, ClockBase timebase, boolean newRequest) {
        sequentialExecutor.execute(new DispatchTask(callbacks, request, timebase, 7));
    }
}
