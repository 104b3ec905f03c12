/*
 * Tracks the media period queue, the playing, reading and current periods, and the timeline, and
 * finds the queued period that matches the player's current period index.
 */
package internal;

import collect.FrozenList;
import player.MediaPlayerApi;
import player.TimelineData;
import source.PeriodId;

public class PeriodQueueTracker {

    public FrozenList mediaPeriodQueue;
    public PeriodId playingPeriod;
    public PeriodId readingPeriod;
    public PeriodId currentPeriod;
    public TimelineData timeline;

    public static PeriodId findCurrentPeriod(MediaPlayerApi player, FrozenList queue, PeriodId playingPeriod, TimelineData timeline) {
        int index = player.getCurrentPeriodIndex();
        // Returns null when there is no timeline or the index falls outside its periods.
        if (timeline == null || index < 0 || index >= timeline.periods.size()) {
            return null;
        }
        Object uid = timeline.periods.get(index);
        // Returns the first queued period whose uid equals the timeline's uid at that index; null
        // if none matches.
        for (Object period : queue) {
            if (((PeriodId) period).periodUid.equals(uid)) {
                return (PeriodId) period;
            }
        }
        return null;
    }

    public void update(TimelineData timeline) {
        // Only stores the timeline. The period fields are not recomputed here.
        this.timeline = timeline;
    }
}
