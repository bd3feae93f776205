// Stand-in for emoji2's EmojiCompat.handleDeleteSurroundingText (R8-merged class, hence the kind).
package textinput;

import android.text.Editable;
import android.view.inputmethod.InputConnection;

public final class EmojiInputHelper {
    public EmojiInputHelper(int kind) {
    }

    /** Deletes whole emoji around the cursor; with no emoji spans served here, nothing is handled. */
    public boolean deleteSurrounding(InputConnection connection, Editable editable, int beforeLength, int afterLength,
            boolean inCodePoints) {
        return false;
    }
}
