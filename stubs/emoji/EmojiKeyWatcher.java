// Stand-in for emoji2's EmojiTextWatcher.InitCallbackImpl, registered for one editor; no member is used.
package emoji;

import android.widget.EditText;

public final class EmojiKeyWatcher {
    public EmojiKeyWatcher(EditText editText) {
    }
}
