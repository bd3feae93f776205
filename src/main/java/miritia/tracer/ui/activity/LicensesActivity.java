package miritia.tracer.ui.activity;

import F2.h;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.j1_2;

import donate.billing.BaseActivity;

/**
 * Activity that shows the open source licenses in a web view
 */
public final class LicensesActivity extends BaseActivity {

    public j1_2 binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(2131558431, null, false);
        // id of the view that is reported when it is missing from the layout
        int missingId = 2131362323;
        final Toolbar toolbar = (Toolbar) h.i(view, 2131362323);
        if (toolbar != null) {
            missingId = 2131362405;
            final WebView webView = (WebView) h.i(view, 2131362405);
            if (webView != null) {
                final LinearLayout layout = (LinearLayout) view;
                binding = new j1_2(layout, toolbar, webView);
                this.setContentView(layout);

                this.setSupportActionBar((Toolbar) binding.v);

                final ActionBar ab = getSupportActionBar();
                // The up arrow is shown only when the toolbar was set as the action bar.
                if (ab != null)
                    ab.setDisplayHomeAsUpEnabled(true);

                ((WebView) binding.w).loadUrl("file:///android_asset/Licenses.html");
                return;
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
