/*
 * Holds one MediaEncoder.
 */
package encoder;

public class EncoderHandle {

    public final MediaEncoder encoder;

    public EncoderHandle(MediaEncoder encoder) {
        this.encoder = encoder;
    }
}
