/*
 * Text watcher that processes emoji as text is typed into an EditText. For each change that does
 * not shrink the text, it checks b0.j_2.a().b(). A state of 1 sends the inserted range to e(); a
 * state of 0 or 3 registers, through f(), an EmojiKeyWatcher that is created on first need and
 * then reused; any other state does nothing. The static updateSelection processes the whole text
 * at once and keeps the user's selection.
 */
package emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled;
    public EmojiKeyWatcher watcher;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    /**
     * Does nothing unless loadState is 1 and the EditText is non-null and attached to a window.
     */
    public static void updateSelection(EditText editText, int loadState) {
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editable = editText.getEditableText();
            // The selection is read before e() runs over the whole text and set again afterwards.
            // Example: start 3 and end -1 puts a collapsed caret at 3.
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            b0.j_2 emojiCompat = b0.j_2.a();
            int length;
            if (editable == null) {
                length = 0;
            } else {
                emojiCompat.getClass();
                length = editable.length();
            }
            emojiCompat.e(editable, 0, length);
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editable, selectionStart, selectionEnd);
                return;
            }
            if (selectionStart >= 0) {
                Selection.setSelection(editable, selectionStart);
                return;
            }
            if (selectionEnd >= 0) {
                Selection.setSelection(editable, selectionEnd);
                return;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Skipped in layout-editor preview, where the processing is not run.
        if (!this.editText.isInEditMode()) {
            if (!this.enabled) {
                return;
            }
            boolean loaded = b0.j_2.k != null;
            if (!loaded) {
                return;
            }
            // before > count means a net deletion, e.g. three chars replaced by one, so it is
            // skipped; typing a single char (before 0, count 1) goes on.
            if (before > count) {
                return;
            }
            if (!(charSequence instanceof Spannable)) return;
            int loadState = b0.j_2.a().b();
            if (loadState != 0) {
                if (loadState != 1) {
                    if (loadState != 3) return;
                } else {
                    b0.j_2 emojiCompat = b0.j_2.a();
                    Spannable spannable = (Spannable)charSequence;
                    // The range end is start + count, e.g. start 5 and count 2 gives 5 to 7,
                    // covering only the inserted text.
                    emojiCompat.e(spannable, start, count + start);
                    return;
                }
            }
            b0.j_2 emojiCompat = b0.j_2.a();
            // Created once and reused, so each registration passes the same watcher object to f().
            if (this.watcher == null) {
                this.watcher = new EmojiKeyWatcher(this.editText);
            }
            emojiCompat.f(this.watcher);
        }
    }
}
