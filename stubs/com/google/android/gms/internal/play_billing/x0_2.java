// Stand-in for Google Play Billing's internal success-event message under its R8 name: m() = builder; o/n set operation, extra info.
package com.google.android.gms.internal.play_billing;

public final class x0_2 {
    private int operation;
    private F0_2 extra;

    public static u_2 m() {
        return new u_2(new x0_2());
    }

    public static void o(x0_2 message, int operation) {
        message.operation = operation;
    }

    public static void n(x0_2 message, F0_2 extra) {
        message.extra = extra;
    }

    @Override
    public String toString() {
        return "operation=" + operation + (extra != null ? " " + extra : "");
    }
}
