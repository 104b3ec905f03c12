/*
 * Checks how DispatchTask handles kinds 9 and 21. Kind 9 writes into the collector's queue
 * tracker: it copies the frozen period list into the tracker and sets its playing, reading and
 * current periods. Kind 21 passes an event's index, an event's period and a load info to a source
 * listener.
 */
package tasks;

import static org.junit.Assert.*;

import analytics.EventCollector;
import collect.FrozenCollection;
import events.Event;
import internal.PeriodQueueTracker;
import java.util.*;
import load.LoadInfo;
import org.junit.Test;
import playback.*;
import player.TimelineData;
import source.*;

public class PlaybackTest {

    @Test
    public void kind9UpdatesQueueTracker() {
        // r has the same name as q1 but is built as a separate object.
        PeriodId q0 = new PeriodId("p0"), q1 = new PeriodId("p1"), r = new PeriodId("p1");
        EventCollector collector = new EventCollector();
        PlayerImpl player = new PlayerImpl();
        collector.player = player;
        player.timeline = new TimelineData(List.of("p0", "p1"));
        player.currentPeriodIndex = 1;
        PeriodQueueTracker tracker = collector.queueTracker;
        tracker.timeline = new TimelineData(List.of("p0", "p1"));
        AnalyticsHub hub = new AnalyticsHub(collector);
        new DispatchTask(hub, new FrozenCollection(List.of(q1, q0)), r, 9).run();
        assertEquals(List.of(q1, q0), tracker.mediaPeriodQueue);
        assertThrows(UnsupportedOperationException.class, () -> tracker.mediaPeriodQueue.add(q0));
        // The first queued id becomes both the playing and the current period, and r becomes the
        // reading period.
        assertEquals(Arrays.asList(q1, r, q1, player.timeline), Arrays.asList(tracker.playingPeriod, tracker.readingPeriod, tracker.currentPeriod, tracker.timeline));

        tracker.currentPeriod = q0;
        new DispatchTask(hub, new FrozenCollection(List.of()), null, 9).run();
        // An empty queue with a null reading period leaves all three periods as they were,
        // including the current period set by hand.
        assertEquals(List.of(q1, r, q0), Arrays.asList(tracker.playingPeriod, tracker.readingPeriod, tracker.currentPeriod));
        // A non-empty queue with a null reading period throws.
        assertThrows(NullPointerException.class, () -> new DispatchTask(hub, new FrozenCollection(List.of(q0)), null, 9).run());
    }

    @Test
    public void kind21HandsLoadEventToListener() {
        PeriodId period = new PeriodId("p");
        LoadInfo info = new LoadInfo();
        List<Object> seen = new ArrayList<>();
        // The listener gets the event's index 3 and its period, followed by the load info, in that
        // order.
        new DispatchTask(new Event(3, period), (SourceListener) (i, p, l) -> seen.addAll(List.of(i, p, l)), info, 21).run();
        assertEquals(List.of(3, period, info), seen);
    }
}
