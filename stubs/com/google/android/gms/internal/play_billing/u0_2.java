// Stand-in for Google Play Billing's internal failure-event message under its R8 name: n() = builder; p/m/q set result, operation, extra info.
package com.google.android.gms.internal.play_billing;

public final class u0_2 {
    private z0_2 result;
    private int operation;
    private F0_2 extra;

    public static u_2 n() {
        return new u_2(new u0_2());
    }

    public static void p(u0_2 message, z0_2 result) {
        message.result = result;
    }

    public static void m(u0_2 message, int operation) {
        message.operation = operation;
    }

    public static void q(u0_2 message, F0_2 extra) {
        message.extra = extra;
    }

    @Override
    public String toString() {
        return "operation=" + operation + " " + result + (extra != null ? " " + extra : "");
    }
}
