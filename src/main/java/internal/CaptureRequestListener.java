package internal;

/** Listens for the end of a capture request. */
public class CaptureRequestListener {
}
