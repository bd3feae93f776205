// Stand-in for a play-services-ads internal callback interface (obfuscated); play-services-ads is not served.
package com.google.android.gms.internal.ads;

public interface bf {
    void q(String first, int code, String second, boolean flag);
}
