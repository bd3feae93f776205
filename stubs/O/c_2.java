// Adapter: AndroidX HtmlCompat.fromHtml under its R8 name.
package O;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class c_2 {
    public static Spanned a(String source, int flags) {
        return HtmlCompat.fromHtml(source, flags);
    }
}
