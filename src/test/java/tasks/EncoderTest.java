/*
 * Robolectric tests for the encoder and recorder kinds of DispatchTask: request replacement (6),
 * session configuration (7), error reporting (13), stop handling (14), buffer observers (15) and
 * start posting (16). The helpers build a recorder with 640x480 video/avc settings and encoders
 * forced into a given state with one pending action. events collects callback calls and stop
 * results in the order they happen.
 */
package tasks;

import static org.junit.Assert.*;

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import codec.InputState;
import core.SurfaceRequestHandle;
import encoder.*;
import factory.EncoderMaker;
import java.util.*;
import java.util.concurrent.*;
import media.EncoderSession;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quirks.QuirkRegistry;
import recording.*;

@RunWith(RobolectricTestRunner.class)
public class EncoderTest {

    /**
     * Runs each task inline, so its effects are visible as soon as execute returns.
     */
    final Executor direct = Runnable::run;
    final List<Object> events = new ArrayList<>();
    final EncoderCallback callback = new EncoderCallback() {
        public void onEncodeStart() { events.add("start"); }
        public void onEncodeError(EncodeFailure failure) { events.add(failure); }
    };

    /**
     * Builds a recorder whose mediaSpec holds a 640x480, 30 fps, 1000000 bit/s video/avc setting.
     */
    static VideoRecorder recorder(Executor executor) {
        VideoRecorder recorder = new VideoRecorder(new EncoderMaker(), executor);
        MediaSettings settings = new MediaSettings();
        settings.mimeType = "video/avc";
        settings.width = 640;
        settings.height = 480;
        settings.bitRate = 1000000;
        settings.frameRate = 30;
        recorder.mediaSpec.value = settings;
        return recorder;
    }

    static MediaEncoder encoder(int state, boolean surface) throws Exception {
        MediaEncoder made = new EncoderMaker().make((MediaSettings) recorder(null).mediaSpec.value);
        // When surface is false, the encoder reuses the made codec but takes a fresh BufferInput
        // in place of the made input.
        MediaEncoder encoder = surface ? made : new MediaEncoder("test", made.codec, new BufferInput());
        encoder.state = state;
        // One no-op pending action lets the stop tests tell whether pending actions were kept or
        // drained.
        encoder.pendingActions.add(() -> {});
        return encoder;
    }

    void stop(MediaEncoder encoder) {
        // Kind 14 receives the encoder, an empty list and a runnable that records how many pending
        // actions remain when it runs.
        new DispatchTask(encoder, new ArrayList<>(), (Runnable) () -> events.add(encoder.pendingActions.size()), 14).run();
    }

    @After
    public void clearQuirks() {
        // Quirks live in a static map, so each test clears them to keep them from reaching later
        // tests.
        QuirkRegistry.quirks.clear();
    }

    @Test
    public void kind6ReplacesRequestAndConfigures() {
        VideoRecorder recorder = recorder(direct);
        SurfaceRequestHandle old = new SurfaceRequestHandle(), request = new SurfaceRequestHandle();
        recorder.surfaceRequest = old;
        // Kind 6 must mark the old request serviced, hand the new one to the session, store the
        // timebase and copy the session's encoder to the recorder.
        new DispatchTask(recorder, request, ClockBase.UPTIME, 6).run();
        assertTrue(old.isServiced());
        assertSame(request, recorder.encoderSession.surfaceRequest);
        assertEquals(ClockBase.UPTIME, recorder.timebase);
        assertSame(recorder.encoderSession.videoEncoder, recorder.videoEncoder);
    }

    @Test
    public void kind7ConfiguresSessionOrKeepsIt() {
        List<Runnable> queued = new ArrayList<>();
        VideoRecorder recorder = recorder(queued::add);
        SurfaceRequestHandle request = new SurfaceRequestHandle();
        new DispatchTask(recorder.callbacks, request, ClockBase.REALTIME, 7).run();
        EncoderSession session = recorder.encoderSession;
        assertSame(request, session.surfaceRequest);
        // State 4 and a done readyFuture already hold before the queued work runs. Only after the
        // queue is drained does the recorder get the session's surface-input encoder.
        assertEquals(4, session.state);
        assertTrue(session.readyFuture.isDone());
        while (!queued.isEmpty()) queued.remove(0).run();
        assertTrue(recorder.videoEncoder.input instanceof SurfaceEncoderInput);
        assertSame(session.videoEncoder, recorder.videoEncoder);

        // Running again with the same request keeps the existing session, while an unhandled state
        // 6 makes the task throw with that number in the message.
        new DispatchTask(recorder.callbacks, request, ClockBase.REALTIME, 7).run();
        assertSame(session, recorder.encoderSession);
        session.state = 6;
        assertEquals("State 6 is not handled", assertThrows(IllegalStateException.class,
                () -> new DispatchTask(recorder.callbacks, new SurfaceRequestHandle(), ClockBase.REALTIME, 7).run()).getMessage());
    }

    @Test
    public void kind7ReleasesSessionWhenEncoderFails() {
        VideoRecorder recorder = recorder(direct);
        // Null settings make encoder creation fail, and the session then ends in state 5 with
        // releaseFuture done and no encoder on the recorder.
        recorder.mediaSpec.value = null;
        new DispatchTask(recorder.callbacks, new SurfaceRequestHandle(), ClockBase.UPTIME, 7).run();
        assertEquals(5, recorder.encoderSession.state);
        assertTrue(recorder.encoderSession.releaseFuture.isDone());
        assertNull(recorder.videoEncoder);
    }

    @Test
    public void kind13AndConstructorReportError() {
        Throwable cause = new RuntimeException();
        // This constructor form takes the callback, a number, a message and a cause, and running
        // it reports one EncodeFailure that carries the same message and cause.
        new DispatchTask(callback, 5, "broken", cause).run();
        EncodeFailure failure = (EncodeFailure) events.get(0);
        assertEquals("broken", failure.getMessage());
        assertSame(cause, failure.getCause());
    }

    @Test
    public void kind14FlushesOrStopsOrReleases() throws Exception {
        // A surface encoder in state 6 is flushed and moves to state 3, and its pending action is
        // kept.
        MediaEncoder flushing = encoder(6, true);
        stop(flushing);
        assertTrue(flushing.flushed && flushing.pendingActions.size() == 1);
        assertEquals(3, flushing.state);

        // With the stop quirk registered, a surface encoder in state 4 is not flushed, ends in
        // state 1 and loses its pending actions, and events then equals [1, 1].
        QuirkRegistry.quirks.put(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class, new StopCodecAfterSurfaceRemovalCrashMediaServerQuirk());
        MediaEncoder stopping = encoder(4, true);
        stop(stopping);
        assertFalse(stopping.flushed);
        assertEquals(1, stopping.state);
        assertEquals(List.of(1, 1), events);
        assertTrue(stopping.pendingActions.isEmpty());

        // An encoder in state 7 with a buffer input moves to state 9.
        MediaEncoder releasing = encoder(7, false);
        stop(releasing);
        assertEquals(9, releasing.state);
    }

    @Test
    public void kind15RegistersObserverAndPostsState() {
        BufferInput input = new BufferInput();
        input.state = InputState.ACTIVE;
        List<Runnable> posted = new ArrayList<>();
        BufferStateObserver observer = events::add, other = events::add;
        Executor executor = posted::add;
        // Kind 15 maps the observer to its executor and posts the current state through that
        // executor. A null executor throws NullPointerException and does not add the second
        // observer.
        new DispatchTask(input, observer, executor, 15).run();
        assertEquals(Map.of(observer, executor), input.observers);
        posted.get(0).run();
        assertEquals(List.of(InputState.ACTIVE), events);
        assertThrows(NullPointerException.class, () -> new DispatchTask(input, other, null, 15).run());
        assertEquals(1, input.observers.size());
    }

    @Test
    public void kind16PostsUnlessError() throws Exception {
        // From state 2, the inline executor reports start and a rejecting executor is absorbed
        // without a report. After the move to state 8 nothing is posted, so events holds a single
        // start.
        EncoderHandle handle = new EncoderHandle(encoder(2, false));
        new DispatchTask(handle, direct, callback, 16).run();
        new DispatchTask(handle, (Executor) r -> { throw new RejectedExecutionException(); }, callback, 16).run();
        handle.encoder.state = 8;
        new DispatchTask(handle, direct, callback, 16).run();
        assertEquals(List.of("start"), events);
    }
}
