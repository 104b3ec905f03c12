package internal;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;

import zoom.ZoomController;

import java.util.ArrayList;
import java.util.List;

public class CameraController {

    public interface ResultListener {
        /** True when the listener is done and leaves the controller. */
        boolean onCaptureResult(CaptureResult result, long sessionUpdateId);
    }

    public ZoomController zoomControl;
    public final CameraCharacteristics characteristics;
    final List<ResultListener> listeners = new ArrayList<>();
    long sessionUpdateId;

    public CameraController(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public synchronized void addCaptureResultListener(ResultListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeCaptureResultListener(ResultListener listener) {
        listeners.remove(listener);
    }

    /** Hands a capture result of the given session update to each listener. */
    public void onCaptureResult(CaptureResult result, long resultSessionUpdateId) {
        List<ResultListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (ResultListener listener : current) {
            if (listener.onCaptureResult(result, resultSessionUpdateId)) {
                removeCaptureResultListener(listener);
            }
        }
    }

    public synchronized long updateSessionConfigSynchronous() {
        return ++sessionUpdateId;
    }

    /** The preferred AF mode when the camera lists it, else continuous picture, auto or off. */
    public int getSupportedAfMode(int preferred) {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes == null) {
            return CameraCharacteristics.CONTROL_AF_MODE_OFF;
        }
        for (int candidate : new int[] {preferred, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE, CameraCharacteristics.CONTROL_AF_MODE_AUTO}) {
            for (int mode : modes) {
                if (mode == candidate) {
                    return mode;
                }
            }
        }
        return CameraCharacteristics.CONTROL_AF_MODE_OFF;
    }
}
