// Stand-in for Google Play Billing's internal event factory under its R8 name (static u0, v0).
package a;

import G1.e_2;
import events.EventFactory;

import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.x0_2;

public class a_2 {
    /** Failure event: reason, operation, result. */
    public static u0_2 u0(int reason, int operation, e_2 result) {
        return EventFactory.create(reason, operation, result);
    }

    /** Success event for an operation. */
    public static x0_2 v0(int operation) {
        u_2 builder = x0_2.m();
        x0_2.o((x0_2) builder.v, operation);
        return (x0_2) builder.a();
    }
}
