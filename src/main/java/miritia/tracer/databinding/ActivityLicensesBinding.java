package miritia.tracer.databinding;

import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

/**
 * View binding of the licenses layout: the toolbar and the web view.
 */
public final class ActivityLicensesBinding {
    public final Toolbar toolbar;
    public final WebView webView;

    /**
     * Holds the given toolbar and web view as they are, with no lookup or null check.
     */
    public ActivityLicensesBinding(final Toolbar toolbar, final WebView webView) {
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
