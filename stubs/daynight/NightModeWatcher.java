// Stand-in for appcompat's AppCompatDelegateImpl.AutoNightModeManager: a source of day/night state.
package daynight;

import android.content.IntentFilter;

import app.compat.WindowDelegate;

public abstract class NightModeWatcher {
    public NightModeWatcher(WindowDelegate delegate) {
    }

    public abstract void refreshNightMode();

    public abstract IntentFilter createIntentFilter();

    public abstract int getNightModeState();
}
