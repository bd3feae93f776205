// Stand-in for appcompat's TwilightManager: its cached state, context and location manager.
package twilight;

import android.content.Context;
import android.location.LocationManager;

import app.compat.TwilightCache;

public class LocationState {
    public TwilightCache cache;
    public Context context;
    public LocationManager locationManager;
}
