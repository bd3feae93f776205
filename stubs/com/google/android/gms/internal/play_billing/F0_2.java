// Stand-in for Google Play Billing's internal event message "extra info" under its R8 name: m() = builder; n sets its value.
package com.google.android.gms.internal.play_billing;

public final class F0_2 {
    private int value;

    public static u_2 m() {
        return new u_2(new F0_2());
    }

    public static void n(F0_2 message, int value) {
        message.value = value;
    }

    @Override
    public String toString() {
        return "extra=" + value;
    }
}
