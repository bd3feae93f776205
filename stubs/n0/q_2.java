// Adapter: AndroidX PreferenceFragmentCompat under its R8 name; onCreatePreferences hands the root key to M.
package n0;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public abstract class q_2 extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        M(rootKey);
    }

    public abstract void M(String rootKey);
}
