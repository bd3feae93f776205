// Adapter: AndroidX ResourcesCompat.getColor under its R8 name, for colour 0x7f060083 (the id was inlined).
package B0;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public class c_2 {
    public static int b(Resources resources, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, 0x7f060083, theme);
    }
}
