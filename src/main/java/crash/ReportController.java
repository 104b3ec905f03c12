/*
 * Holds the uncaught-exception handler, a session coordinator and the id of the open session.
 */
package crash;

import reports.SessionCoordinator;

public class ReportController {

    public UncaughtHandler uncaughtHandler;
    public final SessionCoordinator reportingCoordinator = new SessionCoordinator();
    public String openSessionId;

    public String getCurrentSessionId() {
        // Null until a session id has been set.
        return openSessionId;
    }
}
