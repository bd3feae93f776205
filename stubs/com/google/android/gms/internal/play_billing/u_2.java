// Stand-in for Google Play Billing's internal event-message builder under its R8 name: v = the message being built, c() = prepare to write, a() = build.
package com.google.android.gms.internal.play_billing;

public final class u_2 {
    public Object v;

    u_2(Object message) {
        v = message;
    }

    public void c() {
    }

    public Object a() {
        return v;
    }
}
