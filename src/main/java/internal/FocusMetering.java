/*
 * Holds the state of one focus and metering request, shared by the result listener and the timeout
 * tasks. The listener completes the completer when focus settles. A MeteringTimeoutTask finishes
 * it instead on timeout or auto-cancel, and focusTimeoutCounter tells it whether it still belongs
 * to the current request. This class also turns normalized touch points into metering rectangles
 * within the crop region.
 */
package internal;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import completer.ResultSink;
import executors.SchedulingExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class FocusMetering {

    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];
    /**
     * The side of each metering rectangle as a fraction of the crop region's width and height.
     */
    static final float POINT_SIZE = 0.15f;

    public boolean active;
    public final CameraController cameraController;
    public final SchedulingExecutor scheduler;
    public Rational customRatio;
    public MeteringResultListener resultListener;
    /**
     * Set to null by whichever of the listener or timeout task finishes first, so the request
     * completes only once.
     */
    public ResultSink completer;
    /**
     * Scheduled futures for the auto-cancel and timeout tasks; the listener cancels the timeout
     * when focus settles first.
     */
    public Future autoCancelFuture;
    public Future timeoutFuture;
    public MeteringRectangle[] afRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRects = EMPTY_RECTANGLES;
    public boolean waitingForAf;
    public boolean focusCompleted;
    public boolean afTriggered;
    public int afState;
    /**
     * Compared by MeteringTimeoutTask with its own id; a mismatch makes the task do nothing.
     */
    public long focusTimeoutCounter;

    public FocusMetering(CameraController cameraController, SchedulingExecutor scheduler) {
        this.cameraController = cameraController;
        this.scheduler = scheduler;
    }

    // Points run from 0 to 1 across the centred part of the crop region with the aspect ratio ratio.
    public List getMeteringRectangles(List points, int maxRegions, Rational ratio, Rect cropRect, int mode) {
        List rectangles = new ArrayList();
        float width = cropRect.width();
        float height = cropRect.height();
        // The largest frame with the aspect ratio ratio that fits the crop. Example: a 4000x3000
        // crop with 16:9 gives 4000x2250.
        float frameWidth = Math.min(width, height * ratio.floatValue());
        float frameHeight = Math.min(height, width / ratio.floatValue());
        // Centres the frame. In the example, left is 0 and top is 375.
        float left = cropRect.left + (width - frameWidth) / 2;
        float top = cropRect.top + (height - frameHeight) / 2;
        // Sized from the whole crop, not the frame. In the example, the half sizes are 300 and
        // 225.
        int halfWidth = (int) (width * POINT_SIZE / 2);
        int halfHeight = (int) (height * POINT_SIZE / 2);
        for (Object item : points) {
            // The limit counts only added rectangles, so with maxRegions 0 the list is empty.
            if (rectangles.size() >= maxRegions) {
                break;
            }
            PointF point = (PointF) item;
            // Points outside 0 to 1 are skipped without using up a region.
            if (point.x < 0 || point.x > 1 || point.y < 0 || point.y > 1) {
                continue;
            }
            int x = (int) (left + point.x * frameWidth);
            // Example: point (0.5, 0.5) maps to (2000, 1500), giving the rectangle 1700,1275 to
            // 2300,1725.
            int y = (int) (top + point.y * frameHeight);
            Rect rect = new Rect(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
            // Clips rectangles at the edges. Example: point (0, 0) gives -300,150 to 300,600,
            // which is clipped to 0,150 to 300,600.
            rect.intersect(cropRect);
            rectangles.add(new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return rectangles;
    }

    public void triggerAf(boolean overrideAeMode) {
        // Only the flag is set here.
        afTriggered = true;
    }
}
