// Stand-in for Google Play Billing's internal event message "billing result" under its R8 name: m() = builder; n/o/p set code, debug message, reason.
package com.google.android.gms.internal.play_billing;

public final class z0_2 {
    private int responseCode;
    private String debugMessage = "";
    private int reason;

    public static u_2 m() {
        return new u_2(new z0_2());
    }

    public static void n(z0_2 message, int responseCode) {
        message.responseCode = responseCode;
    }

    public static void o(z0_2 message, String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public static void p(z0_2 message, int reason) {
        message.reason = reason;
    }

    @Override
    public String toString() {
        return "code=" + responseCode + " reason=" + reason + " message=" + debugMessage;
    }
}
