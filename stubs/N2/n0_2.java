// Adapter: AndroidX PreferenceManager's default shared-preferences name under its R8 name (private in preference 1.1.1).
package N2;

import android.content.Context;

public class n0_2 {
    public static String a(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
