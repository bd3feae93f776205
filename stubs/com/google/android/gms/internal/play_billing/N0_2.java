// Stand-in for the Google Play Billing internal holder of an L0_2 constant, under its R8 name.
package com.google.android.gms.internal.play_billing;

public final class N0_2 {
    private N0_2() {
    }

    public static final L0_2 v = new L0_2();
}
