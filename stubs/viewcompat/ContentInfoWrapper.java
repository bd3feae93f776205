// Stand-in for androidx.core's ContentInfoCompat, built around its API 31 implementation.
package viewcompat;

import contentcompat.PlatformContentInfo;

public final class ContentInfoWrapper {
    private final PlatformContentInfo compat;

    public ContentInfoWrapper(PlatformContentInfo compat) {
        this.compat = compat;
    }
}
