// Adapter: AndroidX viewbinding's ViewBindings.findChildViewById under its R8 name (viewbinding is not served, so written here).
package F2;

import android.view.View;
import android.view.ViewGroup;

public class h {
    public static View i(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int index = 0; index < group.getChildCount(); index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
