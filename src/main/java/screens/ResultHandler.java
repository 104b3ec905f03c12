/*
 * Keeps its owner in a ValueHolder; the tests put a PendingRequest there.
 */
package screens;

import playback.ValueHolder;

public class ResultHandler {

    public final ValueHolder owner = new ValueHolder();
}
