/*
 * An empty class with no members.
 */
package internal;

public class CaptureRequestListener {
}
