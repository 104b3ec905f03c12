/*
 * Computes a centered crop rectangle inside the sensor area for a zoom ratio and keeps the latest
 * one for callers to read.
 */
package internal;

import android.graphics.Rect;

import completer.ResultSink;

public class ZoomHandler {

    final Rect sensorRect;
    Rect cropRegion;

    public ZoomHandler(Rect sensorRect) {
        this.sensorRect = sensorRect;
        // Starts as the whole sensor rectangle, so the region means no zoom until a ratio is set.
        this.cropRegion = sensorRect;
    }

    public Rect getCropSensorRegion() {
        return cropRegion;
    }

    /**
     * Divides both sensor sides by the ratio and centers the result. Ratio 2 on a 4000x3000 sensor
     * gives width 2000 and height 1500 at (1000, 750), so the region is Rect(1000, 750, 3000,
     * 2250). Float edges are truncated to int, and the sink is completed with null only after the
     * region is stored.
     */
    public void setZoomRatio(float ratio, ResultSink completer) {
        float width = sensorRect.width() / ratio;
        float height = sensorRect.height() / ratio;
        float left = (sensorRect.width() - width) / 2;
        float top = (sensorRect.height() - height) / 2;
        cropRegion = new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
        completer.set(null);
    }
}
