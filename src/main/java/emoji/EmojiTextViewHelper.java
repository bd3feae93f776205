/*
 * Keeps a TextView's input filters and transformation method in step with the enabled flag. When
 * enabled, h appends this helper's EmojiInputFilter if it is missing and t wraps the
 * transformation in EmojiTransformationMethod. When disabled, h strips every EmojiInputFilter and
 * t unwraps one level. r sets the flag and applies both to the view at once; q reapplies only the
 * transformation, and only when asked.
 */
package emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends D2.b_2 {
    public boolean enabled;
    /**
     * One filter instance per helper; the enabled branch of h checks for it by identity.
     */
    public final EmojiInputFilter filter;

    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.filter = new EmojiInputFilter(textView);
    }

    @Override
    public final InputFilter[] h(InputFilter[] inputFilterArr) {
        block1: {
            int index;
            int i;
            if (this.enabled) break block1;
            // Records the position of every EmojiInputFilter, not only this helper's own instance.
            SparseArray sparseArray = new SparseArray(1);
            for (index = 0; index < inputFilterArr.length; ++index) {
                InputFilter inputFilter = inputFilterArr[index];
                if (!(inputFilter instanceof EmojiInputFilter)) continue;
                sparseArray.put(index, (Object)inputFilter);
            }
            // With none present the same array is returned, so setFilters receives an unchanged
            // list.
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            // Example: [A, E, B] with E at index 1 gives a two-slot array filled as [A, B],
            // keeping the order of the remaining filters.
            InputFilter[] inputFilterArray = new InputFilter[inputFilterArr.length - sparseArray.size()];
            index = 0;
            for (i = 0; i < length; ++i) {
                if (sparseArray.indexOfKey(i) >= 0) continue;
                inputFilterArray[index] = inputFilterArr[i];
                ++index;
            }
            return inputFilterArray;
        }
        // Appends only if this exact instance is missing: [A] becomes [A, filter], while an array
        // already holding it is returned as is. A different EmojiInputFilter instance does not
        // prevent the append.
        int length = inputFilterArr.length;
        for (int i = 0; i < length; ++i) {
            if (inputFilterArr[i] == this.filter) return inputFilterArr;
        }
        InputFilter[] inputFilterArray = new InputFilter[inputFilterArr.length + 1];
        System.arraycopy(inputFilterArr, 0, inputFilterArray, 0, length);
        inputFilterArray[length] = this.filter;
        return inputFilterArray;
    }

    @Override
    public final boolean j() {
        return this.enabled;
    }

    @Override
    public final void q(boolean refresh) {
        // With refresh false nothing changes; filters are never touched here.
        if (refresh) {
            TextView textView = this.textView;
            textView.setTransformationMethod(this.t(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void r(boolean enabled) {
        // The flag must be set before t and h run, since both branch on it.
        this.enabled = enabled;
        TextView textView = this.textView;
        textView.setTransformationMethod(this.t(textView.getTransformationMethod()));
        textView.setFilters(this.h(textView.getFilters()));
    }

    @Override
    public final TransformationMethod t(TransformationMethod transformationMethod) {
        if (this.enabled) {
            TransformationMethod transformationMethod2 = transformationMethod;
            if (!(transformationMethod instanceof EmojiTransformationMethod)) {
                transformationMethod2 = transformationMethod;
                // A password transformation is left unwrapped; an existing emoji wrapper is not
                // wrapped twice.
                if (!(transformationMethod instanceof PasswordTransformationMethod)) {
                    transformationMethod2 = new EmojiTransformationMethod(transformationMethod);
                }
            }
            return transformationMethod2;
        }
        TransformationMethod transformationMethod3 = transformationMethod;
        if (transformationMethod instanceof EmojiTransformationMethod) {
            // Unwraps a single level, restoring the transformation that was wrapped.
            transformationMethod3 = ((EmojiTransformationMethod) transformationMethod).original;
        }
        return transformationMethod3;
    }
}
