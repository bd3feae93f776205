// Stand-in for Play in-app update's InstallStatus constants (the values the library publishes).
package com.google.android.play.core.install.model;

public final class InstallStatus {
    private InstallStatus() {
    }

    public static final int DOWNLOADING = 2;
    public static final int INSTALLED = 4;
    public static final int DOWNLOADED = 11;
}
