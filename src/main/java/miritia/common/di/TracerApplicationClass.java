/*
 * Application whose b() returns componentManager.b(), a g_2 built around a j_2 of this instance;
 * onCreate fetches that result once, cast to h, before the framework's own setup runs.
 */
package miritia.common.di;

import M0.j_2;

import W4.g_2;

import Y4.b_2;

import android.app.Application;

import f1.h;

/**
 * Application class that serves as the application-level dependency container
 */
public final class TracerApplicationClass extends Application implements b_2 {

    public boolean initialized = false;
    public final g_2 componentManager = new g_2(new j_2(this));

    @Override
    public final Object b() {
        return componentManager.b();
    }

    @Override
    public final void onCreate() {
        if (!initialized) {
            initialized = true;
            ((h) componentManager.b()).getClass();
        }
        super.onCreate();
    }
}
