package structures;

import java.util.ArrayList;
import java.util.List;

public class RequestTracker {

    /** The futures of the capture requests still in flight. */
    public final List requestFutures = new ArrayList();
}
