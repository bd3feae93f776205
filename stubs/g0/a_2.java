// Adapter: AndroidX FragmentTransaction (BackStackRecord) under its R8 name; wraps a real transaction.
package g0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(F_2 manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    public final void g(Fragment fragment) {
        transaction.remove(fragment);
    }

    public final void e(int containerViewId, Fragment fragment, String tag, int op) {
        switch (op) {
            case 1:
                transaction.add(containerViewId, fragment, tag);
                break;
            case 2:
                transaction.replace(containerViewId, fragment, tag);
                break;
            default:
                throw new IllegalArgumentException("Unknown op " + op);
        }
    }

    public final int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
