/*
 * Holds the input's observers and its current state.
 */
package encoder;

import codec.InputState;

import java.util.LinkedHashMap;
import java.util.Map;

public class BufferInput {

    /**
     * A LinkedHashMap keeps observers in the order they were added.
     */
    public final Map observers = new LinkedHashMap();
    public InputState state = InputState.INACTIVE;
}
