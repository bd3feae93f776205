// Stand-in for emoji2's EmojiTextViewHelper.HelperInternal (obfuscated).
package D2;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/**
 * All methods are abstract here, unlike emoji2's HelperInternal, whose base methods have
 * pass-through bodies.
 */
public abstract class b_2 {
    public b_2() {
    }

    public abstract InputFilter[] h(InputFilter[] filters);

    public abstract boolean j();

    public abstract void q(boolean refresh);

    public abstract void r(boolean enabled);

    public abstract TransformationMethod t(TransformationMethod method);
}
