// Adapter: AndroidX FragmentManager under its R8 name (wraps the real one); A = findFragmentByTag.
package g0;

import androidx.fragment.app.FragmentManager;

public class F_2 {
    public final FragmentManager manager;

    public F_2(FragmentManager manager) {
        this.manager = manager;
    }

    public final o_2 A(String tag) {
        return (o_2) manager.findFragmentByTag(tag);
    }
}
