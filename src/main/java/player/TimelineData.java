package player;

import java.util.List;

public class TimelineData {

    /** The ids of the timeline's periods, in order. */
    public final List periods;

    public TimelineData(List periods) {
        this.periods = periods;
    }
}
