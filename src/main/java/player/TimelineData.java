/*
 * Keeps the raw period list given at construction by reference.
 */
package player;

import java.util.List;

public class TimelineData {

    public final List periods;

    public TimelineData(List periods) {
        this.periods = periods;
    }
}
