// Stand-in for a play-services-ads internal holder of an ad view.
package adsupport;

import com.google.android.gms.internal.ads.Ke;

public class AdViewHolder {
    public Ke adView;
}
