/*
 * Finishes a focus request when its timer fires, either with a false result on timeout or with a
 * cancellation error after clearing the metering regions. It acts only while its id still matches
 * the current request.
 */
package internal;

import completer.ResultSink;
import tasks.CanceledOperationException;

/** The timeout (1) or the auto-cancel (2) of the focus request with the given id. */
public class MeteringTimeoutTask implements Runnable {

    final FocusMetering metering;
    final long id;
    final int kind;

    public MeteringTimeoutTask(FocusMetering focusMetering, long id, int kind) {
        this.metering = focusMetering;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A later request has taken over.
        if (metering.focusTimeoutCounter != id) {
            return;
        }
        // The listener is removed first, so a late capture result cannot complete the request too.
        metering.cameraController.removeCaptureResultListener(metering.resultListener);
        ResultSink completer = metering.completer;
        // Taken and cleared before completing, so only one of this task and the listener delivers
        // a result.
        metering.completer = null;
        // A timeout keeps the current regions and reports that focus did not lock.
        if (kind == 1) {
            metering.focusCompleted = true;
            if (completer != null) {
                completer.set(false);
            }
            return;
        }
        // Auto-cancel clears all three region sets, then bumps the session update id so the
        // cleared regions are applied.
        metering.afRects = FocusMetering.EMPTY_RECTANGLES;
        metering.aeRects = FocusMetering.EMPTY_RECTANGLES;
        metering.awbRects = FocusMetering.EMPTY_RECTANGLES;
        metering.cameraController.updateSessionConfigSynchronous();
        if (completer != null) {
            completer.setException(new CanceledOperationException("Cancelled by cancelFocusAndMetering()"));
        }
    }
}
