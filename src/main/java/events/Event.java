/*
 * Pairs an index with a media period id.
 */
package events;

import source.PeriodId;

public class Event {

    public final int index;
    public final PeriodId mediaPeriodId;

    public Event(int index, PeriodId mediaPeriodId) {
        this.index = index;
        this.mediaPeriodId = mediaPeriodId;
    }
}
