// Stand-in for emoji2's EmojiKeyListener.EmojiCompatHandleKeyDownHelper (R8-merged class, hence the kind).
package keyinput;

public final class EmojiKeyHelper {
    public EmojiKeyHelper(int kind) {
    }
}
