// Stand-in for Play in-app update's InstallStateUpdatedListener, with the method its implementer declares.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onInstallStateChanged(zza state);
}
