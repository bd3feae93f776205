// Stand-in for Play in-app update's InstallState (its implementation class zza), as its readers use it.
package com.google.android.play.core.install;

public final class zza {
    /** Install status, see model.InstallStatus. */
    public final int a;
    /** Bytes downloaded. */
    public final long b;
    /** Total bytes to download. */
    public final long c;

    public zza(int status, long bytesDownloaded, long totalBytes) {
        this.a = status;
        this.b = bytesDownloaded;
        this.c = totalBytes;
    }
}
