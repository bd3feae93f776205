package app.compat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import twilight.LocationState;

/** Night mode from the last known location: the answer, and when it is worked out again. */
@RunWith(RobolectricTestRunner.class)
public class NightModeMonitorTest {

    @Test
    public void nextCheckIsTheComingSunsetByDayAndSunriseByNight() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        LocationState state = new LocationState();
        state.context = app;
        state.locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(state.locationManager).setProviderEnabled("network", true);
        long now = System.currentTimeMillis();
        // Hours since UTC midnight: for example, 43200000 ms into the day gives 12.0.
        double utcHours = (now % 86400000L) / 3600000.0;
        // On the equator the sun sets near 18:00 and rises near 06:00 local solar time.
        double[][] cases = {{12, 1, 6}, {21, 2, 9}}; // local hour, state (1 day, 2 night), hours to the next check
        for (double[] c : cases) {
            Location location = new Location("network");
            // 15 degrees per hour. Adding 540 keeps the operand positive before %, which gives a
            // range of [-180, 180). Local 12 at UTC 3 gives (9*15+540) % 360 - 180 = 135.
            location.setLongitude(((c[0] - utcHours) * 15 + 540) % 360 - 180);
            location.setTime(now);
            shadowOf(state.locationManager).simulateLocation(location);
            // A fresh cache per case makes each case be worked out anew.
            state.cache = new TwilightCache();
            assertEquals((int) c[1], new NightModeMonitor((WindowDelegate) null, state).getNightModeState());
            // The next check may be off by up to half an hour.
            assertEquals(c[2], (state.cache.nextUpdate - now) / 3600000.0, 0.5);
        }
    }
}
