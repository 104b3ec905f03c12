/*
 * Collects reported events in memory, grouped by the session id taken from each event's info.
 */
package reports;

import crashmeta.NonFatalEventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionCoordinator {

    public record Event(String type, Thread thread, Throwable exception, NonFatalEventInfo info) {
    }

    public final Map<String, List<Event>> events = new HashMap<>();

    /**
     * Synchronized because the shared map is a plain HashMap. The first event for a session
     * creates its list, and a null info throws NullPointerException.
     */
    public synchronized void persistEvent(Throwable exception, Thread thread, String type, NonFatalEventInfo info, boolean fatal) {
        events.computeIfAbsent(info.sessionId, id -> new ArrayList<>()).add(new Event(type, thread, exception, info));
    }
}
