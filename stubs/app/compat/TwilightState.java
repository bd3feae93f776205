// Stand-in for appcompat's TwilightCalculator: sunrise and sunset for a time and place.
package app.compat;

public final class TwilightState {
    private static final long J2000_MILLIS = 946728000000L;
    private static final double DAY_MILLIS = 86400000.0;

    public static TwilightState instance;

    /** 0 for day, 1 for night, at the time given to calculate. */
    public int state;
    /** That solar day's sunset and sunrise in epoch ms, -1 when the sun does not set or rise. */
    public long sunset;
    public long sunrise;

    /** Sunrise equation, the sun's centre 0.83 degrees below the horizon at sunrise and sunset. */
    public void calculate(long time, double latitude, double longitude) {
        double days = (time - J2000_MILLIS) / DAY_MILLIS;
        double meanNoon = Math.round(days + longitude / 360.0) - longitude / 360.0;
        double anomaly = Math.toRadians(357.5291 + 0.98560028 * meanNoon);
        double centre = 1.9148 * Math.sin(anomaly) + 0.02 * Math.sin(2 * anomaly) + 0.0003 * Math.sin(3 * anomaly);
        double eclipticLongitude = anomaly + Math.toRadians(centre + 282.9372);
        double noon = meanNoon + 0.0053 * Math.sin(anomaly) - 0.0069 * Math.sin(2 * eclipticLongitude);
        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(Math.toRadians(23.44)));
        double lat = Math.toRadians(latitude);
        // Appcompat's own calculator puts the horizon at -6 degrees (civil twilight), so its days
        // run longer than these.
        double cosHourAngle = (Math.sin(Math.toRadians(-0.83)) - Math.sin(lat) * Math.sin(declination))
                / (Math.cos(lat) * Math.cos(declination));
        if (cosHourAngle >= 1 || cosHourAngle <= -1) {
            // Polar night (the sun stays down) or midnight sun (it stays up).
            state = cosHourAngle >= 1 ? 1 : 0;
            sunset = -1;
            sunrise = -1;
            return;
        }
        double halfDay = Math.acos(cosHourAngle) / (2 * Math.PI);
        sunrise = J2000_MILLIS + Math.round((noon - halfDay) * DAY_MILLIS);
        sunset = J2000_MILLIS + Math.round((noon + halfDay) * DAY_MILLIS);
        state = time > sunrise && time < sunset ? 0 : 1;
    }
}
