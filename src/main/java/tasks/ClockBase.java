/*
 * The two time bases a recorder can be given: uptime or realtime.
 */
package tasks;

public enum ClockBase {
    UPTIME,
    REALTIME
}
