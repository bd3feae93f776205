// Adapter: AndroidX viewbinding's ViewBindings.findChildViewById under an invented name; hands on to F2.h.i.
package app.trace.view;

import android.view.View;

public class ViewLookup {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return (T) F2.h.i(rootView, id);
    }
}
