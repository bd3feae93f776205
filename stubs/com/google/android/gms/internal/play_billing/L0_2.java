// Stand-in for a Google Play Billing internal value type under its R8 name; DonateSkuLaunchLambda reads one instance (N0_2.v) and ignores it.
package com.google.android.gms.internal.play_billing;

public class L0_2 {
}
