package tasks;

/** The time base of a video source's timestamps. */
public enum ClockBase {
    UPTIME,
    REALTIME
}
