// Stand-in for emoji2's EmojiInputFilter: typed text gets emoji processing once EmojiCompat has loaded.
package emoji;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter {
    public EmojiInputFilter(TextView textView) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Until loaded, text passes unchanged; emoji2 would also register a callback to reprocess
        // it.
        if (b0.j_2.k == null || b0.j_2.a().b() != 1) {
            return null;
        }
        return b0.j_2.a().e(source.subSequence(start, end), 0, end - start);
    }
}
