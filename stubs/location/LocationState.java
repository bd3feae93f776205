// Stand-in for an R8-merged class: play-services-appset's fallback client and emoji2's key delete.
package location;

import android.text.Editable;
import android.view.KeyEvent;

import tasks.PendingTask;

public abstract class LocationState {
    /** Asks this client for the app set id. */
    public abstract PendingTask request();

    /** Deletes a whole emoji at the cursor; with no emoji spans served here, nothing is handled. */
    public static boolean handleDelete(Editable editable, KeyEvent event, boolean forward) {
        return false;
    }
}
