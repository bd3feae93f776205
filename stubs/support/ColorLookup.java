// Stand-in for androidx.core's ContextCompat.getColor.
package support;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorLookup {
    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
