/*
 * Robolectric tests for the camera kinds of DispatchTask: focus and metering (25), zoom (26),
 * screen flash (24), surface preparation (27), capture callback removal (8) and the default kind,
 * which forgets a request. Before each test, fresh characteristics allow one AF, AE and AWB
 * region, a zoom controller covers a 4000x3000 sensor, and focus metering posts to the main
 * looper, whose clock the tests advance by hand.
 */
package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.*;
import android.hardware.camera2.*;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.*;
import android.view.Surface;
import androidx.camera.core.FocusMeteringAction;
import completer.*;
import executors.SchedulingExecutor;
import internal.*;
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
    ResultSink sink;
    SafeFuture future;

    @Before
    public void camera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        // With at most one region for each of AF, AE and AWB, every metering rect array can hold
        // at most one entry, and the first test checks this.
        for (CameraCharacteristics.Key<Integer> key : List.of(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, CameraCharacteristics.CONTROL_MAX_REGIONS_AE, CameraCharacteristics.CONTROL_MAX_REGIONS_AWB)) {
            shadow.set(key, 1);
        }
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1});
        controller = new CameraController(characteristics);
        zoom = new ZoomController(new ZoomHandler(new Rect(0, 0, 4000, 3000)), controller);
        metering = new FocusMetering(controller, new SchedulingExecutor(new Handler(Looper.getMainLooper())));
        metering.active = true;
        request();
    }

    void request() {
        // Each call makes a new future and captures its completer into sink, so the next focus()
        // or dispatched task completes the latest future.
        future = adapter.FutureAdapter.getFuture(s -> sink = s);
    }

    void focus(long autoCancel, PointF... points) {
        FocusMeteringAction action = new FocusMeteringAction();
        action.pointsAf = action.pointsAe = action.pointsAwb = List.of(points);
        action.autoCancelDurationInMillis = autoCancel;
        // Kind 25 receives the metering object, the current sink and the action, and it settles
        // the future through that sink.
        new DispatchTask(metering, sink, action, 25).run();
    }

    /**
     * Waits at most five seconds and returns the failure cause, or null on success. A timeout
     * throws TimeoutException instead.
     */
    static Throwable failure(Future future) throws Exception {
        try {
            future.get(5, TimeUnit.SECONDS);
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void kind25StartsMeteringAndTimesOut() throws Exception {
        SafeFuture earlier = future;
        // Installing the old sink as metering.completer stands for a request already in progress,
        // which the new start must fail with a cancellation message.
        metering.completer = sink;
        request();
        // Two points are given, yet each rect array ends up with one entry centered at (2000,
        // 1500), the middle of the 4000x3000 sensor for point (0.5, 0.5).
        focus(0, new PointF(0.5f, 0.5f), new PointF(1.5f, 0.5f));
        assertEquals("Cancelled by another startFocusAndMetering()", failure(earlier).getMessage());
        for (MeteringRectangle[] rects : List.of(metering.afRects, metering.aeRects, metering.awbRects)) {
            assertEquals(1, rects.length);
            assertEquals(new Point(2000, 1500), new Point(rects[0].getRect().centerX(), rects[0].getRect().centerY()));
        }
        assertTrue(metering.afTriggered);
        // With autoCancel 0 the future is still pending at 4999 ms and completes with false at
        // exactly 5000 ms.
        idleMainLooper(4999, TimeUnit.MILLISECONDS);
        assertFalse(future.isDone());
        idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(false, future.get());
    }

    @Test
    public void kind25RejectsThenCompletesAndAutoCancels() throws Exception {
        // A single point at (2, 2) is rejected with IllegalArgumentException, and an inactive
        // camera fails even an empty point list with "Camera is not active.".
        focus(0, new PointF(2, 2));
        assertTrue(failure(future) instanceof IllegalArgumentException);
        metering.active = false;
        request();
        focus(0);
        assertEquals("Camera is not active.", failure(future).getMessage());

        metering.active = true;
        request();
        focus(100, new PointF(0, 0));
        CaptureResult focused = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED).build();
        // The same focused-locked result is delivered with 0 and then 1; only the second delivery
        // completes the future with true and clears the timeout future.
        controller.onCaptureResult(focused, 0);
        assertFalse(future.isDone());
        controller.onCaptureResult(focused, 1);
        assertEquals(true, future.get());
        assertNull(metering.timeoutFuture);

        request();
        focus(100, new PointF(0, 0));
        // Without a focused result, the 100 ms auto-cancel clears the AF rects and fails the
        // future with CanceledOperationException.
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, metering.afRects.length);
        assertTrue(failure(future) instanceof CanceledOperationException);
    }

    @Test
    public void kind26SetsZoomOrResets() throws Exception {
        zoom.active = true;
        // Ratio 2 halves each sensor side, so the crop is (1000, 750, 3000, 2250), the future
        // succeeds and the synchronous session config update returns 2.
        new DispatchTask(zoom, sink, new ZoomSnapshot(2f), 26).run();
        assertEquals(new Rect(1000, 750, 3000, 2250), zoom.zoomHandler.getCropSensorRegion());
        assertNull(failure(future));
        assertEquals(2, controller.updateSessionConfigSynchronous());

        zoom.active = false;
        // Even though the stored ratio is 3 and ratio 2 is requested, the inactive controller
        // publishes a live ratio of 1 and fails the future.
        zoom.zoomState.zoomRatio = 3f;
        request();
        new DispatchTask(zoom, sink, new ZoomSnapshot(2f), 26).run();
        assertEquals(1f, zoom.liveState.zoomRatio, 0);
        assertEquals("Camera is not active.", failure(future).getMessage());
    }

    @Test
    public void kind24AppliesScreenFlash() throws Exception {
        List<Object> applied = new ArrayList<>();
        FlashListener listener = new FlashListener() {};
        long now = System.currentTimeMillis();
        // The expiration time handed over must fall 3000 to 3999 ms after now, and the listener
        // must be the one held in the AtomicReference.
        new DispatchTask(new ScreenFlashStep((time, l) -> applied.addAll(List.of(time - now >= 3000 && time - now < 4000, l))), new AtomicReference<>(listener), sink, 24).run();
        assertEquals(List.of(true, listener), applied);
        assertNull(failure(future));
    }

    @Test
    public void kind27PreparesSurface() {
        Surface surface = new Surface(new SurfaceTexture(1));
        List<Surface> prepared = new ArrayList<>();
        // Kind 27 forwards the surface to the wrapped callback's onSurfacePrepared exactly once.
        new DispatchTask(new StateCallbackWrapper(new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession s) {}
            public void onConfigureFailed(CameraCaptureSession s) {}
            public void onSurfacePrepared(CameraCaptureSession s, Surface surface) { prepared.add(surface); }
        }), null, surface, 27).run();
        assertEquals(List.of(surface), prepared);
    }

    @Test
    public void defaultKindForgetsRequest() {
        RequestTracker tracker = new RequestTracker();
        tracker.requestFutures.add(future);
        // Kind 99 reaches the default branch, which removes the future from the tracker's list.
        new DispatchTask(tracker, new CaptureRequestListener(), future, 99).run();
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
        // Run on a worker thread, kind 8 fails with IllegalStateException. Run on the test thread,
        // it sets the cancelled flag and removes the callback from both lists.
        assertTrue(failure(Executors.newSingleThreadExecutor().submit(task)) instanceof IllegalStateException);
        task.run();
        assertTrue(cancelled.get() && builder.captureBuilder.callbacks.isEmpty() && builder.repeatingCallbacks.isEmpty());
    }
}
