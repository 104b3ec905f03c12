/*
 * Holds the player reference and a queue tracker for collected playback events.
 */
package analytics;

import internal.PeriodQueueTracker;
import player.MediaPlayerApi;

/**
 * Each collector builds its own PeriodQueueTracker, so trackers are never shared between
 * collectors.
 */
public class EventCollector {

    public MediaPlayerApi player;
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
}
