/*
 * Ends a focus request when a capture result shows autofocus has settled for a current session
 * configuration.
 */
package internal;

import android.hardware.camera2.CaptureResult;

import completer.ResultSink;

public class MeteringResultListener implements CameraController.ResultListener {

    final FocusMetering focusMetering;
    /**
     * In auto mode, only a locked autofocus state counts as done; otherwise any current result
     * counts.
     */
    final boolean isAfAutoMode;
    /**
     * Results tagged with an earlier session update id predate this request's configuration and
     * are ignored.
     */
    final long sessionUpdateId;

    public MeteringResultListener(FocusMetering focusMetering, boolean isAfAutoMode, long sessionUpdateId) {
        this.focusMetering = focusMetering;
        this.isAfAutoMode = isAfAutoMode;
        this.sessionUpdateId = sessionUpdateId;
    }

    @Override
    public boolean onCaptureResult(CaptureResult result, long resultSessionUpdateId) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        boolean locked = afState != null && (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED);
        if (resultSessionUpdateId < sessionUpdateId || (isAfAutoMode && !locked)) {
            // Returning false keeps the listener registered for later results.
            return false;
        }
        focusMetering.focusCompleted = true;
        // Cancels the pending timeout so it cannot also finish this request.
        if (focusMetering.timeoutFuture != null) {
            focusMetering.timeoutFuture.cancel(true);
            focusMetering.timeoutFuture = null;
        }
        ResultSink completer = focusMetering.completer;
        if (completer != null) {
            // True only for FOCUSED_LOCKED. NOT_FOCUSED_LOCKED or a missing state, possible
            // outside auto mode, gives false.
            completer.set(afState != null && afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
            focusMetering.completer = null;
        }
        // True makes CameraController remove this listener, so the request is handled once.
        return true;
    }
}
