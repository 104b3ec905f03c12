/*
 * MediaPlayerApi implementation backed by two public fields, a timeline and a current period
 * index, which the getters return as set.
 */
package playback;

import player.MediaPlayerApi;
import player.TimelineData;

public class PlayerImpl implements MediaPlayerApi {

    public TimelineData timeline;
    public int currentPeriodIndex;

    public TimelineData getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return currentPeriodIndex;
    }
}
