// Stand-in for emoji2's EmojiTransformationMethod: the original method, then emoji processing once loaded.
package emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Unlike emoji2's, getTransformation makes no isInEditMode check, so edit-mode text is not
 * returned untouched.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod original;

    public EmojiTransformationMethod(TransformationMethod original) {
        this.original = original;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        CharSequence text = original == null ? source : original.getTransformation(source, view);
        if (text == null || b0.j_2.k == null || b0.j_2.a().b() != 1) {
            return text;
        }
        return b0.j_2.a().e(text, 0, text.length());
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (original != null) {
            original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
