/*
 * Holds the EventCollector given at construction and nothing else.
 */
package playback;

import analytics.EventCollector;

public class AnalyticsHub {

    public final EventCollector collector;

    public AnalyticsHub(EventCollector collector) {
        this.collector = collector;
    }
}
