/*
 * Wraps the Surface an encoder takes its input from.
 */
package encoder;

import android.view.Surface;

public class SurfaceEncoderInput {

    public final Surface surface;

    public SurfaceEncoderInput(Surface surface) {
        this.surface = surface;
    }
}
