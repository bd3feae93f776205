// Stand-in for a play-services-ads internal interface (obfuscated); no member of it is used.
package com.google.android.gms.internal.ads;

public interface Es {
}
