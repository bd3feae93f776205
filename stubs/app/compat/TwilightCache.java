// Stand-in for appcompat's TwilightManager.TwilightState: the cached night flag and when to recheck it.
package app.compat;

public class TwilightCache {
    public long nextUpdate;
    public boolean isNight;
}
