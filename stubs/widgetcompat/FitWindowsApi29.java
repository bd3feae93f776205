// Stand-in for appcompat's ViewUtils.computeFitSystemWindows on API 29+: hands on to the real class.
package widgetcompat;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.ViewUtils;

public final class FitWindowsApi29 {
    public static void compute(View view, Rect inoutInsets, Rect outLocalInsets) {
        ViewUtils.computeFitSystemWindows(view, inoutInsets, outLocalInsets);
    }
}
