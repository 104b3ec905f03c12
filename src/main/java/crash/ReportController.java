package crash;

import reports.SessionCoordinator;

public class ReportController {

    public UncaughtHandler uncaughtHandler;
    public final SessionCoordinator reportingCoordinator = new SessionCoordinator();
    /** The open session, or null when none is open. */
    public volatile String openSessionId;

    public String getCurrentSessionId() {
        return openSessionId;
    }
}
