/*
 * Static one-line wrappers for platform methods that exist only from API 28, so callers must check
 * the SDK version before using them.
 */
package app.trace.ui;

import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;

/** Helpers for platform calls added in API 28. */
public abstract class ViewUtils {
    public static void setHeading(final View view) {
        view.setAccessibilityHeading(true);
    }

    public static void setCutoutMode(
            final WindowManager.LayoutParams params, final int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }

    public static int getMinStreamVolume(final AudioManager am) {
        // Always queries the music stream.
        return am.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }
}
