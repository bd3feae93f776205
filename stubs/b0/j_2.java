// Stand-in for emoji2's EmojiCompat (obfuscated): the configured singleton and the calls used here.
package b0;

import emoji.EmojiKeyWatcher;

public abstract class j_2 {
    /** The configured instance; null until EmojiCompat is set up. */
    public static volatile j_2 k;

    public f_2 e;

    public static j_2 a() {
        j_2 instance = k;
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized");
        }
        return instance;
    }

    /** Load state: 0 loading, 1 loaded, 2 failed, 3 not started. */
    public abstract int b();

    /** Adds emoji spans to text between start and end. */
    public abstract CharSequence e(CharSequence text, int start, int end);

    /** Registers a callback for the end of loading. */
    public abstract void f(EmojiKeyWatcher callback);
}
