// Stand-in for Play in-app update's AppUpdateManagerFactory under its R8 name.
package P5;

import android.content.Context;

public final class l_2 {
    private l_2() {
    }

    /**
     * The context is ignored here, unlike Play's real factory, which builds its manager from it.
     */
    public static y3.e_2 l(Context context) {
        return new y3.e_2();
    }
}
