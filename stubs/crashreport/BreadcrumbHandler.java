// Stand-in for Crashlytics' breadcrumb handler, which writes analytics events into the crash log.
package crashreport;

public class BreadcrumbHandler {
    public CrashReporter reporter;
}
