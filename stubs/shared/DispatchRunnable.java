// Stand-in for play-services-measurement's event dispatch task; no measurement service runs here.
package shared;

import android.os.Bundle;
import android.util.Log;

import work.DelegateAdapter;

public final class DispatchRunnable implements Runnable {
    private final String name;

    public DispatchRunnable(DelegateAdapter source, String name, Bundle params, int origin, boolean fromApp) {
        this.name = name;
    }

    @Override
    public void run() {
        Log.d("Measurement", "No measurement service, event dropped: " + name);
    }
}
