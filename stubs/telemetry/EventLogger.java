// Stand-in for Google Play Billing's internal event logger under an invented name (R8 name in G1.b_2.f); it writes the events to the Android log.
package telemetry;

import android.util.Log;

import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.internal.play_billing.x0_2;

public class EventLogger {
    public void log(u0_2 failure) {
        Log.d("BillingClient", "failure event: " + failure);
    }

    public void l(u0_2 failure) {
        log(failure);
    }

    public void m(x0_2 success) {
        Log.d("BillingClient", "success event: " + success);
    }
}
