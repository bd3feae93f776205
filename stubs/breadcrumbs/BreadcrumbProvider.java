// Stand-in for Crashlytics' BreadcrumbSource; no member of it is used.
package breadcrumbs;

public interface BreadcrumbProvider {
}
