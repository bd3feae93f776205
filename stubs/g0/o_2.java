// Adapter: AndroidX Fragment under its R8 name; built on DialogFragment so that g0.k can extend it (h = requireContext).
package g0;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

public class o_2 extends DialogFragment {

    public final Context h() {
        return requireContext();
    }
}
