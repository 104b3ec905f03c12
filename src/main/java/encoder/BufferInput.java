package encoder;

import codec.InputState;

import java.util.LinkedHashMap;
import java.util.Map;

/** Input that is queued into the codec's buffers; observers learn its state on their executors. */
public class BufferInput {

    public final Map observers = new LinkedHashMap();
    public volatile InputState state = InputState.INACTIVE;
}
