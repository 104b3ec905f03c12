/*
 * Wraps a capture session StateCallback so that dispatched tasks can forward session events, such
 * as a prepared surface, to it.
 */
package sessions;

import android.hardware.camera2.CameraCaptureSession;

public class StateCallbackWrapper {

    public final CameraCaptureSession.StateCallback callback;

    public StateCallbackWrapper(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
