/*
 * Holds the ReportController it was built with.
 */
package crash;

public class CrashReporter {

    public final ReportController controller;

    public CrashReporter(ReportController controller) {
        this.controller = controller;
    }
}
