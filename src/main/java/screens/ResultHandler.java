package screens;

import playback.ValueHolder;

public class ResultHandler {

    /** Holds the PendingRequest that a result is for. */
    public final ValueHolder owner = new ValueHolder();
}
