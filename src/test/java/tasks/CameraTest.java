package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.hardware.camera2.*;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.*;
import android.view.Surface;
import completer.*;
import executors.SchedulingExecutor;
import internal.*;
import io.flutter.view.s_2;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import recording.CaptureCallback;
import sessions.StateCallbackWrapper;
import structures.RequestTracker;
import uistate.*;
import zoom.ZoomController;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    CameraController controller;
    ZoomController zoom;
    FocusMetering metering;

    @Before
    public void camera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 1);
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1});
        controller = new CameraController(characteristics);
        zoom = new ZoomController(new ZoomHandler(new Rect(0, 0, 4000, 3000)), controller);
        metering = new FocusMetering(controller, new SchedulingExecutor(new Handler(Looper.getMainLooper())));
        metering.active = true;
    }

    static SafeFuture future(ResultSink[] sink) {
        return adapter.FutureAdapter.getFuture(s -> sink[0] = s);
    }

    static s_2 action(long autoCancel, List points) {
        s_2 action = new s_2();
        action.a = autoCancel;
        action.b = action.c = action.d = points;
        return action;
    }

    static Throwable failure(Future future) {
        try {
            future.get(5, TimeUnit.SECONDS);
            return null;
        } catch (Exception e) {
            return e.getCause();
        }
    }

    @Test
    public void kind25StartsMeteringAndTimesOut() throws Exception {
        ResultSink[] earlier = new ResultSink[1], sink = new ResultSink[1];
        SafeFuture earlierFuture = future(earlier), result = future(sink);
        metering.completer = earlier[0];
        new DispatchTask(metering, sink[0], action(0, List.of(new PointF(0.5f, 0.5f), new PointF(1.5f, 0.5f))), 25).run();
        assertEquals("Cancelled by another startFocusAndMetering()", failure(earlierFuture).getMessage());
        for (MeteringRectangle[] rects : List.of(metering.afRects, metering.aeRects, metering.awbRects)) {
            assertEquals(1, rects.length);
            assertEquals(new Point(2000, 1500), new Point(rects[0].getRect().centerX(), rects[0].getRect().centerY()));
        }
        assertTrue(metering.afTriggered);
        assertNull(metering.autoCancelFuture);
        ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS);
        assertFalse(result.isDone());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(false, result.get());
    }

    @Test
    public void kind25ResultCompletesAndAutoCancelClears() throws Exception {
        ResultSink[] sink = new ResultSink[1];
        SafeFuture result = future(sink);
        new DispatchTask(metering, sink[0], action(100, List.of(new PointF(0, 0))), 25).run();
        CaptureResult focused = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED).build();
        controller.onCaptureResult(focused, 0);
        assertFalse(result.isDone());
        controller.onCaptureResult(focused, 1);
        assertEquals(true, result.get());
        assertNull(metering.timeoutFuture);

        SafeFuture pending = future(sink);
        new DispatchTask(metering, sink[0], action(100, List.of(new PointF(0, 0))), 25).run();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, metering.afRects.length);
        assertTrue(failure(pending) instanceof CanceledOperationException);
    }

    @Test
    public void kind25Rejects() {
        ResultSink[] sink = new ResultSink[1];
        SafeFuture noPoints = future(sink);
        new DispatchTask(metering, sink[0], action(0, List.of(new PointF(2, 2))), 25).run();
        assertTrue(failure(noPoints) instanceof IllegalArgumentException);
        metering.active = false;
        SafeFuture inactive = future(sink);
        new DispatchTask(metering, sink[0], action(0, List.of()), 25).run();
        assertEquals("Camera is not active.", failure(inactive).getMessage());
    }

    @Test
    public void supportedAfModeFallsBack() {
        assertEquals(1, controller.getSupportedAfMode(1));
        assertEquals(1, controller.getSupportedAfMode(4));
    }

    @Test
    public void kind26SetsZoomOrResets() {
        ResultSink[] sink = new ResultSink[1];
        zoom.active = true;
        SafeFuture done = future(sink);
        new DispatchTask(zoom, sink[0], new ZoomSnapshot(2f), 26).run();
        assertEquals(new Rect(1000, 750, 3000, 2250), zoom.zoomHandler.getCropSensorRegion());
        assertTrue(done.isDone() && !done.isCompletedExceptionally());
        assertEquals(1, controller.updateSessionConfigSynchronous() - 1);

        zoom.active = false;
        zoom.zoomState.zoomRatio = 3f;
        SafeFuture failed = future(sink);
        new DispatchTask(zoom, sink[0], new ZoomSnapshot(2f), 26).run();
        assertEquals(1f, zoom.liveState.zoomRatio, 0);
        assertEquals("Camera is not active.", failure(failed).getMessage());
    }

    @Test
    public void kind24AppliesScreenFlash() {
        long[] deadline = new long[1];
        FlashListener listener = () -> {};
        ResultSink[] sink = new ResultSink[1];
        SafeFuture done = future(sink);
        long now = System.currentTimeMillis();
        new DispatchTask(new ScreenFlashStep((time, l) -> { assertSame(listener, l); deadline[0] = time; }), new AtomicReference<>(listener), sink[0], 24).run();
        assertTrue(deadline[0] - now >= 3000 && deadline[0] - now < 4000);
        assertTrue(done.isDone());
    }

    @Test
    public void kind27PreparesSurface() {
        Surface surface = new Surface(new SurfaceTexture(1));
        List<Surface> prepared = new ArrayList<>();
        CameraCaptureSession.StateCallback callback = new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession s) {}
            public void onConfigureFailed(CameraCaptureSession s) {}
            public void onSurfacePrepared(CameraCaptureSession s, Surface prepared1) { prepared.add(prepared1); }
        };
        new DispatchTask(new StateCallbackWrapper(callback), null, surface, 27).run();
        assertEquals(List.of(surface), prepared);
    }

    @Test
    public void defaultKindForgetsRequest() {
        RequestTracker tracker = new RequestTracker();
        SafeFuture request = new SafeFuture();
        tracker.requestFutures.add(request);
        new DispatchTask(tracker, new CaptureRequestListener(), request, 99).run();
        assertTrue(tracker.requestFutures.isEmpty());
    }

    @Test
    public void kind8RemovesCallbackOnMainThreadOnly() throws Exception {
        ConfigBuilder builder = new ConfigBuilder();
        CaptureCallback callback = new CaptureCallback();
        builder.captureBuilder.callbacks.add(callback);
        builder.repeatingCallbacks.add(callback);
        AtomicBoolean cancelled = new AtomicBoolean();
        DispatchTask task = new DispatchTask(cancelled, builder, callback, 8);
        FutureTask off = new FutureTask(task, null);
        new Thread(off).start();
        assertTrue(failure(off) instanceof IllegalStateException);
        task.run();
        assertTrue(cancelled.get());
        assertTrue(builder.captureBuilder.callbacks.isEmpty() && builder.repeatingCallbacks.isEmpty());
    }
}
