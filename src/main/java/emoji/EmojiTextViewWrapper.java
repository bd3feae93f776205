/*
 * Forwards each call to an EmojiTextViewHelper, but only once the static b0.j_2.k is set. Before
 * that, filters and transformation methods pass through unchanged, q does nothing, and r only
 * records the flag in the helper, so later calls apply the chosen state. j is always forwarded.
 */
package emoji;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextViewWrapper extends D2.b_2 {

    public final EmojiTextViewHelper helper;

    public EmojiTextViewWrapper(TextView textView) {
        this.helper = new EmojiTextViewHelper(textView);
    }

    @Override
    public final InputFilter[] h(InputFilter[] inputFilterArr) {
        boolean loaded = b0.j_2.k != null;
        if (!loaded) {
            return inputFilterArr;
        }
        return this.helper.h(inputFilterArr);
    }

    @Override
    public final boolean j() {
        return this.helper.j();
    }

    @Override
    public final void q(boolean refresh) {
        boolean loaded = b0.j_2.k != null;
        if (!loaded) {
            return;
        }
        this.helper.q(refresh);
    }

    @Override
    public final void r(boolean enabled) {
        boolean loaded = b0.j_2.k != null;
        if (!loaded) {
            // Stores the flag without touching the view; a later h, t or q call applies it once
            // b0.j_2.k is set.
            this.helper.enabled = enabled;
            return;
        }
        this.helper.r(enabled);
    }

    @Override
    public final TransformationMethod t(TransformationMethod transformationMethod) {
        boolean loaded = b0.j_2.k != null;
        if (!loaded) {
            return transformationMethod;
        }
        return this.helper.t(transformationMethod);
    }
}
