// Stand-in for androidx.core's ContentInfoCompat.Compat31Impl: holds a platform ContentInfo.
package contentcompat;

import android.view.ContentInfo;

public final class PlatformContentInfo {
    private final ContentInfo info;

    public PlatformContentInfo(ContentInfo info) {
        this.info = info;
    }
}
