// Stand-in for androidx.fragment's FragmentManager: its queue of launched requests and its fragment store.
package fragments;

import java.util.ArrayDeque;

public class FragmentController {
    public final ArrayDeque<LaunchedRequest> pendingRequests = new ArrayDeque<>();
    public FragmentStore fragmentStore;

    /** Stand-in for androidx.fragment's FragmentStore: finds an active fragment by its who id. */
    public interface FragmentStore {
        HostedFragment f(String who);
    }
}
