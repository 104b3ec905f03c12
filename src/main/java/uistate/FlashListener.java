/*
 * Marker interface with no methods, passed along with screen flash requests.
 */
package uistate;

public interface FlashListener {
}
