/*
 * An immutable record of a non-fatal event's session id, timestamp and custom keys.
 */
package crashmeta;

import java.util.Map;

public class NonFatalEventInfo {

    public final String sessionId;
    public final long timestampSeconds;
    /**
     * The map is stored as given, not copied.
     */
    public final Map customKeys;

    public NonFatalEventInfo(String sessionId, long timestampSeconds, Map customKeys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.customKeys = customKeys;
    }
}
