/*
 * Marker observer interface with no methods, registered on live data.
 */
package tasks;

public interface LiveObserver {
}
