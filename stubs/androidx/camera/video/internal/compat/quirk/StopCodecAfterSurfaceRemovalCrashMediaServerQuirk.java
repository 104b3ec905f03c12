// Stand-in for the camera library's device quirk: on such devices the codec is stopped, not flushed, once its surface is gone.
package androidx.camera.video.internal.compat.quirk;

/**
 * Unlike the library's quirk, this implements no Quirk interface.
 */
public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
