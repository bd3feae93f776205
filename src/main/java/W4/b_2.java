package W4;

import android.app.Activity;

/**
 * Activity component manager: the activities are served by the application's component.
 */
public final class b_2 implements Y4.b_2 {

    public final Activity activity;

    public b_2(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object b() {
        // Throws ClassCastException unless the application class implements Y4.b_2.
        return ((Y4.b_2) activity.getApplication()).b();
    }
}
