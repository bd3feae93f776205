/*
 * Wraps an EditText's InputConnection so deletions requested by the keyboard are first offered to
 * an emoji helper, falling back to the wrapped connection when the helper returns false. When
 * b0.j_2.k is set and b0.j_2.a().b() returns 1, the constructor also writes into the EditorInfo
 * extras a metadata version number and a replace-all flag set to false, under the
 * android.support.text.emoji keys.
 */
package emoji;

import Q.D_2;

import W0.n_2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final textinput.EmojiInputHelper helper;
    public final EditText editText;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // mutable false makes InputConnectionWrapper.setTarget throw, so this wrapper stays bound
        // to the connection it was built with.
        super(inputConnection, false);
        this.editText = editText;
        this.helper = new textinput.EmojiInputHelper(12);
        if (b0.j_2.k != null) {
            b0.j_2 compat = b0.j_2.a();
            if (compat.b() == 1 && editorInfo != null) {
                // extras may be null on a fresh EditorInfo; a bundle is created so the puts below
                // have somewhere to go.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                b0.f_2 emojiCompatConfig = compat.e;
                emojiCompatConfig.getClass();
                BaseBundle bundle = editorInfo.extras;
                // Version field of the loaded emoji metadata, 0 when absent
                D_2 metadata = (c0.b_2) ((n_2) emojiCompatConfig.b).v;
                int offset = metadata.a(4);
                int version = offset != 0 ? ((ByteBuffer) metadata.d).getInt(offset + metadata.a) : 0;
                bundle.putInt("android.support.text.emoji.emojiCompat_metadataVersion", version);
                ((b0.j_2) emojiCompatConfig.c).getClass();
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The helper gets false here, so the lengths are taken as char counts, matching the
        // platform method; super runs only when the helper returns false.
        return this.helper.deleteSurrounding(this, this.editText.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same as above, but the helper gets true because the platform method counts these lengths
        // in code points.
        return this.helper.deleteSurrounding(this, this.editText.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
