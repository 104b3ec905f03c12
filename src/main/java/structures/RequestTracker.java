/*
 * Raw list of request futures; the default dispatched kind removes entries from it.
 */
package structures;

import java.util.ArrayList;
import java.util.List;

public class RequestTracker {

    public final List requestFutures = new ArrayList();
}
