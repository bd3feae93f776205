/*
 * Decorates another KeyListener, passing every call straight through except onKeyDown. For the
 * delete and forward-delete keys it first tries location.LocationState.handleDelete, with false
 * for a backward delete and true for a forward one. If that handles the key, the event is consumed
 * and the delegate never sees it; otherwise the delegate handles it as usual.
 */
package emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final keyinput.EmojiKeyHelper helper;

    public EmojiKeyListener(KeyListener keyListener) {
        keyinput.EmojiKeyHelper emojiKeyHelper = new keyinput.EmojiKeyHelper(12);
        this.delegate = keyListener;
        this.helper = emojiKeyHelper;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.delegate.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        this.helper.getClass();
        // 67 is the delete key, 112 the forward delete key
        int handled = keyCode != 67 ? (keyCode != 112 ? 0 : (location.LocationState.handleDelete(editable, keyEvent, true) ? 1 : 0)) : (location.LocationState.handleDelete(editable, keyEvent, false) ? 1 : 0);
        if (handled != 0) {
            // After a key has been handled, the platform helper resets one-shot meta states such
            // as a single Shift press, as the delegate would have done itself.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        // Every other key, and any delete that handleDelete does not handle, goes to the wrapped
        // listener.
        return this.delegate.onKeyDown(view, editable, keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
