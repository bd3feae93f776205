// Stand-in for a play-services-ads internal ad view interface (obfuscated); play-services-ads is not served.
package com.google.android.gms.internal.ads;

public interface Ke {
    void f0();
}
