// Stand-in for androidx.core's WindowInsetsCompat: wraps the real class.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsSnapshot {
    final WindowInsetsCompat compat;

    InsetsSnapshot(WindowInsetsCompat compat) {
        this.compat = compat;
    }

    public static InsetsSnapshot wrap(View view, WindowInsets insets) {
        return new InsetsSnapshot(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }

    public int getLeft() {
        return compat.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return compat.getSystemWindowInsetTop();
    }

    public int getRight() {
        return compat.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return compat.getSystemWindowInsetBottom();
    }

    public WindowInsets toWindowInsets() {
        return compat.toWindowInsets();
    }
}
