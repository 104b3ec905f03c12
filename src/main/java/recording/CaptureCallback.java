package recording;

/** A callback of the capture requests of a session config. */
public class CaptureCallback {
}
