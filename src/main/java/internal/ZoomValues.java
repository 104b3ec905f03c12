/*
 * Holds a mutable zoom ratio that starts at 1; reset() sets it back to 1.
 */
package internal;

public class ZoomValues {

    public float zoomRatio = 1f;

    public void reset() {
        zoomRatio = 1f;
    }
}
