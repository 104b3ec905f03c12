/*
 * Shared mutable state for one encoder setup: an integer lifecycle state, the surface request,
 * ready and release futures with their sinks, and the encoder once it has been made.
 * SessionFutureResolver fills the sinks. ConfigureResolver later builds the encoder and moves the
 * state to 4, so the ready sink must be in place before then.
 */
package media;

import completer.ResultSink;
import completer.SafeFuture;
import core.SurfaceRequestHandle;
import encoder.MediaEncoder;
import executors.SerialExecutor;
import factory.EncoderMaker;

import java.util.concurrent.Executor;

public class EncoderSession {

    /** 1 NOT_INITIALIZED, 2 INITIALIZING, 3 PENDING_RELEASE, 4 READY, 5 RELEASED. */
    public int state = 1;
    public SurfaceRequestHandle surfaceRequest;
    public SafeFuture readyFuture;
    public SafeFuture releaseFuture;
    public ResultSink readySink;
    public ResultSink releaseSink;
    public MediaEncoder videoEncoder;
    public final EncoderMaker encoderMaker;
    public final SerialExecutor sequentialExecutor;
    public final Executor executor;

    public EncoderSession(EncoderMaker encoderMaker, SerialExecutor sequentialExecutor, Executor executor) {
        this.encoderMaker = encoderMaker;
        this.sequentialExecutor = sequentialExecutor;
        this.executor = executor;
    }
}
