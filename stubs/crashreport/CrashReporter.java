// Stand-in for Crashlytics' core: its start time and its controller.
package crashreport;

public class CrashReporter {
    public long startTime;
    public ReportController controller;
}
