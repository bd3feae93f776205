// Stand-in for androidx.core's ViewCompat: root insets lookup and its static per-view map.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    public static InsetsSnapshot getRootInsets(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets == null ? null : new InsetsSnapshot(insets);
    }
}
