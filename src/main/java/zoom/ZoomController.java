/*
 * Zoom state for one camera: an active flag, the current zoom values, a handler that turns ratios
 * into crop regions, and the last published snapshot. The constructor registers this object on the
 * camera controller, so the controller refers to the zoom controller built most recently.
 */
package zoom;

import internal.CameraController;
import internal.ZoomHandler;
import internal.ZoomValues;
import uistate.ZoomSnapshot;

public class ZoomController {

    public boolean active;
    public final ZoomValues zoomState = new ZoomValues();
    public final ZoomHandler zoomHandler;
    public final CameraController cameraController;
    public ZoomSnapshot liveState;

    public ZoomController(ZoomHandler zoomHandler, CameraController cameraController) {
        this.zoomHandler = zoomHandler;
        this.cameraController = cameraController;
        cameraController.zoomControl = this;
    }

    public void updateLiveState(ZoomSnapshot snapshot) {
        liveState = snapshot;
    }
}
