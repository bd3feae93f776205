// Stand-in for Firebase's analytics event receiver interface.
package analytics;

import android.os.Bundle;

public interface EventReceiver {
    void onAnalyticsEvent(String name, Bundle params);
}
