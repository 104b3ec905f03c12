package encoder;

import android.view.Surface;

/** Input that reaches the codec through its input surface. */
public class SurfaceEncoderInput {

    public final Surface surface;

    public SurfaceEncoderInput(Surface surface) {
        this.surface = surface;
    }
}
