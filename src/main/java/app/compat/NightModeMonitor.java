/*
 * Decides whether a WindowDelegate's window should be in night mode, in one of two modes fixed at
 * construction: mode 0 follows the system power-saver state through a PowerManager, and mode 1
 * follows sunrise and sunset at the device's last known location. createIntentFilter lists the
 * broadcast actions that matter for each mode, and refreshNightMode hands a change back to the
 * delegate. getNightModeState answers 2 for night and 1 for day. In mode 1 that answer is cached
 * in the LocationState's TwilightCache until its nextUpdate time, so the location lookup and sun
 * calculation run only near day boundaries.
 */
package app.compat;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.util.Log;

import daynight.NightModeWatcher;

import permission.PermissionChecker;

import twilight.LocationState;

import java.util.Calendar;

public final class NightModeMonitor extends NightModeWatcher {
    public final WindowDelegate delegate;
    /**
     * Holds a PowerManager in mode 0 and a LocationState in mode 1; getNightModeState casts it by
     * mode, so source and mode must be set together, as both constructors do.
     */
    public final Object source;
    /**
     * 0 selects power-saver tracking and 1 location-based twilight; any other value takes the
     * twilight branches.
     */
    public final int mode;

    public NightModeMonitor(final WindowDelegate host, LocationState location) {
        super(host);
        this.mode = 1;
        this.delegate = host;
        this.source = location;
    }

    public NightModeMonitor(final WindowDelegate host, final Context context) {
        super(host);
        this.mode = 0;
        this.delegate = host;
        this.source = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    /**
     * Both modes make the same call, asking the delegate to reapply night mode with both flags
     * set.
     */
    @Override
    public final void refreshNightMode() {
        switch (this.mode) {
            case 0:
                this.delegate.applyNightMode(true, true);
                return;
            default:
                this.delegate.applyNightMode(true, true);
        }
    }

    /**
     * Mode 0 listens for power-saver changes; mode 1 listens for clock and time-zone changes plus
     * the per-minute time tick, so a crossed boundary or a changed clock is noticed.
     */
    @Override
    public final IntentFilter createIntentFilter() {
        switch (this.mode) {
            case 0:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return intentFilter;
            default:
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("android.intent.action.TIME_SET");
                intentFilter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                intentFilter2.addAction("android.intent.action.TIME_TICK");
                return intentFilter2;
        }
    }

    @Override
    public final int getNightModeState() {
        switch (this.mode) {
            case 0:
                boolean powerSaveMode = PowerSaveChecker.isPowerSaveMode((PowerManager) this.source);
                return powerSaveMode ? 2 : 1;
            default:
                LocationState locationState = (LocationState) this.source;
                TwilightCache twilightCache = (TwilightCache) locationState.cache;
                boolean b = false;
                // The cached answer is reused while now is before nextUpdate; once that time
                // passes, the location is looked up again.
                if (twilightCache.nextUpdate > System.currentTimeMillis()) {
                    b = twilightCache.isNight;
                } else {
                    final Context context = (Context) locationState.context;
                    final LocationManager locationManager = (LocationManager) locationState.locationManager;
                    Location lastKnownLocationForProvider;
                    // A check result of 0 is taken as granted. The network provider needs coarse
                    // permission and GPS needs fine permission; a disabled provider or an
                    // exception from the location service leaves that provider's fix null, so a
                    // failure never stops the method.
                    if (PermissionChecker.check(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("network")) {
                                lastKnownLocationForProvider = locationManager.getLastKnownLocation("network");
                            } else {
                                lastKnownLocationForProvider = null;
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                            lastKnownLocationForProvider = null;
                        }
                    }
                    else {
                        lastKnownLocationForProvider = null;
                    }
                    Location lastKnownLocationForProvider2 = null;
                    if (PermissionChecker.check(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("gps")) {
                                lastKnownLocationForProvider2 = locationManager.getLastKnownLocation("gps");
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                        }
                    }
                    // When both fixes exist the one with the later timestamp wins, e.g. a GPS fix
                    // at time 2000 beats a network fix at 1500; otherwise whichever one is
                    // non-null is used.
                    if (lastKnownLocationForProvider2 != null && lastKnownLocationForProvider != null) {
                        if (lastKnownLocationForProvider2.getTime() > lastKnownLocationForProvider.getTime()) {
                            lastKnownLocationForProvider = lastKnownLocationForProvider2;
                        }
                    }
                    else if (lastKnownLocationForProvider2 != null) {
                        lastKnownLocationForProvider = lastKnownLocationForProvider2;
                    }
                    if (lastKnownLocationForProvider == null) {
                        Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                        // Field 11 is Calendar.HOUR_OF_DAY; night runs from 22:00 through 05:59,
                        // so hour 23 or 5 gives night and hour 6 gives day. This branch leaves the
                        // cache untouched, so the next call tries the location again.
                        final int int1 = Calendar.getInstance().get(11);
                        if (int1 < 6 || int1 >= 22) {
                            b = true;
                        }
                    }
                    else {
                        final long currentTimeMillis = System.currentTimeMillis();
                        // One lazily created shared instance whose fields each calculate call
                        // overwrites, so every result is read right after the call that produced
                        // it.
                        if (TwilightState.instance == null) {
                            TwilightState.instance = new TwilightState();
                        }
                        final TwilightState twilightState = TwilightState.instance;
                        // The three calls use now minus one day, now, and now plus one day
                        // (86400000 ms); state, sunset and sunrise are read from today's call
                        // before tomorrow's call overwrites them, and only sunrise2 comes from
                        // tomorrow.
                        twilightState.calculate(currentTimeMillis - 86400000L, lastKnownLocationForProvider.getLatitude(), lastKnownLocationForProvider.getLongitude());
                        twilightState.calculate(currentTimeMillis, lastKnownLocationForProvider.getLatitude(), lastKnownLocationForProvider.getLongitude());
                        // A state of 1 counts as night.
                        final boolean b2 = twilightState.state == 1;
                        final long sunset = twilightState.sunset;
                        final long sunrise = twilightState.sunrise;
                        twilightState.calculate(currentTimeMillis + 86400000L, lastKnownLocationForProvider.getLatitude(), lastKnownLocationForProvider.getLongitude());
                        final long sunrise2 = twilightState.sunrise;
                        long n;
                        if (sunset != -1L && sunrise != -1L) {
                            // -1 means no sunrise or sunset for the day. The next check is
                            // tomorrow's sunrise once now is past sunset, else today's sunset if
                            // past sunrise, else today's sunrise. The extra 60000 ms (one minute)
                            // makes sure the boundary has passed when the check runs again.
                            n = (currentTimeMillis > sunset ? sunrise2 : (currentTimeMillis > sunrise ? sunset : sunrise)) + 60000L;
                        } else {
                            // no usable times: check again in twelve hours
                            n = currentTimeMillis + 43200000L;
                        }
                        // Storing both fields lets later calls skip the lookup until time n.
                        twilightCache.isNight = b2;
                        twilightCache.nextUpdate = n;
                        b = b2;
                    }
                }
                return b ? 2 : 1;
        }
    }
}
