// Stand-in for Google Play Billing's internal failure-event factory under an invented name (also a.a_2.u0).
package events;

import G1.e_2;

import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.z0_2;

public final class EventFactory {
    private EventFactory() {
    }

    public static u0_2 create(int reason, int operation, e_2 result) {
        u_2 resultBuilder = z0_2.m();
        z0_2.n((z0_2) resultBuilder.v, result.a);
        z0_2.o((z0_2) resultBuilder.v, result.b);
        z0_2.p((z0_2) resultBuilder.v, reason);
        u_2 eventBuilder = u0_2.n();
        u0_2.p((u0_2) eventBuilder.v, (z0_2) resultBuilder.a());
        u0_2.m((u0_2) eventBuilder.v, operation);
        return (u0_2) eventBuilder.a();
    }
}
