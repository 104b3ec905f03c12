/*
 * Immutable copy of a zoom ratio. of() reads ZoomValues once, so later changes to those values are
 * not reflected.
 */
package uistate;

import internal.ZoomValues;

public class ZoomSnapshot {

    public final float zoomRatio;

    public ZoomSnapshot(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public static ZoomSnapshot of(ZoomValues values) {
        return new ZoomSnapshot(values.zoomRatio);
    }
}
