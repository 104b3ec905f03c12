/*
 * The checked exception reported through onEncodeError.
 */
package encoder;

public class EncodeFailure extends Exception {

    public EncodeFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
