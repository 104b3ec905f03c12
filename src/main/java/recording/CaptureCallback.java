/*
 * Empty callback type, compared by identity when it is removed from callback lists.
 */
package recording;

public class CaptureCallback {
}
