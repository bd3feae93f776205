// Stand-in for a play-services-ads internal exception class (obfuscated), used as a plain Exception with a message.
package com.google.android.gms.internal.ads;

public class ma extends Exception {
    public ma(String message) {
        super(message);
    }
}
