/*
 * Shows the bundled license page: onCreate checks that the toolbar and web view exist, makes the
 * toolbar the action bar with an up arrow, and loads an HTML file from the app's assets.
 */
package miritia.tracer.ui.activity;

import miritia.tracer.R;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import donate.billing.BaseActivity;

import miritia.tracer.databinding.ActivityLicensesBinding;

/**
 * Activity that shows the open source licenses in a web view
 */
public final class LicensesActivity extends BaseActivity {

    public ActivityLicensesBinding binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(R.layout.activity_licenses, null, false);
        // id of the view that is reported when it is missing from the layout
        int missingId = R.id.toolbar;
        // missingId is moved ahead of each lookup so the exception names the view that was not
        // found.
        final Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar != null) {
            missingId = R.id.web_view;
            final WebView webView = ViewBindings.findChildViewById(view, R.id.web_view);
            if (webView != null) {
                // The layout root must be a LinearLayout or this cast throws ClassCastException.
                final LinearLayout layout = (LinearLayout) view;
                binding = new ActivityLicensesBinding(toolbar, webView);
                this.setContentView(layout);

                this.setSupportActionBar(binding.toolbar);

                final ActionBar ab = getSupportActionBar();
                // getSupportActionBar can return null, so the up arrow is set only when a bar
                // exists.
                if (ab != null)
                    ab.setDisplayHomeAsUpEnabled(true);

                binding.webView.loadUrl("file:///android_asset/Licenses.html");
                return;
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
