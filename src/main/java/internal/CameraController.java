/*
 * Passes capture results to registered listeners and keeps a counter of session-configuration
 * updates. A listener leaves the list by returning true from onCaptureResult, which lets one-shot
 * waiters such as the focus metering listener remove themselves. It also picks an autofocus mode
 * the camera supports.
 */
package internal;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;

import zoom.ZoomController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraController {

    public interface ResultListener {
        boolean onCaptureResult(CaptureResult result, long sessionUpdateId);
    }

    public ZoomController zoomControl;
    public final CameraCharacteristics characteristics;
    /**
     * Copy-on-write, so listeners can be added or removed from other threads while results are
     * being delivered.
     */
    final List<ResultListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Ids grow by one with each update; listeners compare a result's id against theirs to ignore
     * results from older configurations.
     */
    long sessionUpdateId;

    public CameraController(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public void addCaptureResultListener(ResultListener listener) {
        listeners.add(listener);
    }

    public void removeCaptureResultListener(ResultListener listener) {
        listeners.remove(listener);
    }

    public void onCaptureResult(CaptureResult result, long resultSessionUpdateId) {
        // Every listener sees the result. Those returning true are removed in the same pass.
        listeners.removeIf(listener -> listener.onCaptureResult(result, resultSessionUpdateId));
    }

    public synchronized long updateSessionConfigSynchronous() {
        // Synchronized, so concurrent callers get distinct ids. The first call returns 1.
        return ++sessionUpdateId;
    }

    public int getSupportedAfMode(int preferred) {
        // A null list is treated as no autofocus support.
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes == null) {
            return CameraCharacteristics.CONTROL_AF_MODE_OFF;
        }
        // Candidates are tried in priority order, whatever order the camera lists modes in.
        // Example: available modes AUTO and OFF with a preferred CONTINUOUS_VIDEO gives AUTO.
        for (int candidate : new int[] {preferred, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE, CameraCharacteristics.CONTROL_AF_MODE_AUTO}) {
            for (int mode : modes) {
                if (mode == candidate) {
                    return mode;
                }
            }
        }
        // Reached when none of the three candidates is available.
        return CameraCharacteristics.CONTROL_AF_MODE_OFF;
    }
}
