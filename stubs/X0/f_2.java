// Adapter: R8's API-30 outlines of Window.setDecorFitsSystemWindows(false) and WindowInsetsController.setSystemBarsBehavior (show transient bars by swipe).
package X0;

import android.view.Window;
import android.view.WindowInsetsController;

public class f_2 {
    public static void r(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void s(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
