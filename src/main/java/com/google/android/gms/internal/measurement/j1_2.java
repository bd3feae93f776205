package com.google.android.gms.internal.measurement;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * View binding of the licenses layout: v toolbar, w web view.
 */
public final class j1_2 {
    public final LinearLayout u;
    public final Object v;
    public final Object w;

    public j1_2(final LinearLayout root, final Toolbar toolbar, final WebView webView) {
        this.u = root;
        this.v = toolbar;
        this.w = webView;
    }
}
