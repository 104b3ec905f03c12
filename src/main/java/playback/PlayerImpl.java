package playback;

import player.MediaPlayerApi;
import player.TimelineData;

public class PlayerImpl implements MediaPlayerApi {

    public volatile TimelineData timeline;
    public volatile int currentPeriodIndex;

    public TimelineData getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return currentPeriodIndex;
    }
}
