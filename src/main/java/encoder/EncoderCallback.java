/*
 * Receives encoder start and error notices.
 */
package encoder;

public interface EncoderCallback {

    void onEncodeStart();

    void onEncodeError(EncodeFailure failure);
}
