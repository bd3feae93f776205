// Adapter: AppCompat's ActionBar under its R8 name; R8 merged Google Play Billing's event factory into this name too (static u0, v0).
package a;

import androidx.appcompat.app.ActionBar;

import G1.e_2;
import events.EventFactory;

import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.x0_2;

public class a_2 {
    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void l0(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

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
